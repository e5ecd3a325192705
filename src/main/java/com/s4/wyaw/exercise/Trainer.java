package com.s4.wyaw.exercise;

import android.content.Context;

import com.s4.wyaw.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Holds the exercises and the routines of every category. The routines are filed under the
 * category's name, the label of its dashboard button.
 */
public class Trainer {

	private static Trainer trainer_ = null;

	private ExercisesBuilder exercisesBuilder_ = new ExercisesBuilder();
	private Map<String, Vector<Routine>> routines_ = new HashMap<String, Vector<Routine>>();
	private boolean secondGroupLoaded_ = false;

	/**
	 * The first call builds the exercises and loads the first group of routines.
	 */
	public static synchronized Trainer getTrainer(Context context) {
		if (trainer_ == null) {
			trainer_ = new Trainer(context);
		}
		return trainer_;
	}

	private Trainer(Context context) {
		exercisesBuilder_.buildExercises(context);
		addRoutine(context, R.string.office_workout, R.xml.officebeginnerworkaholic);
		addRoutine(context, R.string.office_workout, R.xml.officeintermediateworkaholic);
		addRoutine(context, R.string.office_workout, R.xml.officeletsmoveroutine);
		addRoutine(context, R.string.office_workout, R.xml.officedeskstretchroutine);
	}

	/**
	 * Loads the remaining routines on the first call; later calls do nothing.
	 */
	public synchronized void loadSecondGroupOfRoutines(Context context) {
		if (secondGroupLoaded_) {
			return;
		}
		secondGroupLoaded_ = true;
		addRoutine(context, R.string.travel_workout, R.xml.planebeginner);
		addRoutine(context, R.string.minutes_workout, R.xml.minutesfivewarmup);
		addRoutine(context, R.string.someequipement_workout, R.xml.equipintermediate);
	}

	private void addRoutine(Context context, int category, int routineRes) {
		String name = context.getString(category);
		Vector<Routine> routines = routines_.get(name);
		if (routines == null) {
			routines = new Vector<Routine>();
			routines_.put(name, routines);
		}
		routines.add(new Routine(context, routineRes, exercisesBuilder_));
	}

	/**
	 * Returns the category's routines in load order, or null when it has none.
	 */
	public Vector<Routine> getRoutines(String category) {
		return routines_.get(category);
	}
}
