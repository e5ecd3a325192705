/*
 * Checks the exercise and routine data read from XML resources. It covers every field
 * ExercisesBuilder fills for one exercise, and that repeated steps of a routine are separate
 * Exercise objects. It also checks that Trainer is a singleton whose second routine group loads
 * only once and that it files routines by category name.
 */
package com.s4.wyaw.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.s4.wyaw.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExerciseDataTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void exercisesBuilderReadsEveryPartOfAnExercise() {
		ExercisesBuilder builder = new ExercisesBuilder();
		builder.buildExercises(context);
		assertEquals(4, builder.exercises_.size());

		Exercise corkscrew = builder.getExercise("corkscrewpushup");
		assertEquals("Corkscrew Push Up", corkscrew.getName());
		assertEquals(4, corkscrew.getTimeActive());
		assertEquals(2, corkscrew.getRestTime());
		assertEquals("Push up, then twist one knee across.", corkscrew.getShortDescription_());
		assertTrue(corkscrew.getDescription().startsWith("Do a push up;"));
		assertEquals(R.drawable.corkscrewpushup1, corkscrew.getPicture());
		assertEquals(Arrays.asList(R.drawable.corkscrewpushup1, R.drawable.corkscrewpushup2,
				R.drawable.corkscrewpushup3, R.drawable.corkscrewpushup4), corkscrew.pictureList_);
		assertEquals(R.raw.corkscrewpushup, corkscrew.getNextMaleSound());
		assertEquals(R.raw.startbeep, corkscrew.getNextFemaleSound());
		assertEquals(R.raw.corkscrew, (int) corkscrew.getPreparedMaleSound());
		assertEquals(R.raw.preparebeep, (int) corkscrew.getPreparedFemaleSound());
		// An exercise without pictures has a null list, not an empty one.
		assertEquals(null, builder.getExercise("marchinginplace").pictureList_);
	}

	@Test
	public void routineStepsAreSeparateCopies() {
		Routine routine = Trainer.getTrainer(context).getRoutines("Office Workout").get(0);
		assertEquals("Beginner Workaholic", routine.getName());
		assertEquals(3, routine.getNumberExercises());
		Iterator<Exercise> steps = routine.getExerciseIterator();
		Exercise first = steps.next();
		steps.next();
		Exercise third = steps.next();
		// The first and third steps name the same exercise yet are distinct objects, because
		// Routine copies each step.
		assertEquals(first.getName(), third.getName());
		assertNotSame(first, third);

		// Changing one copy's rested flag must leave the other unchanged; the flag is reset
		// afterward so the shared routine is left as it was found.
		first.setRested(true);
		assertFalse(third.isRested());
		first.setRested(false);
	}

	@Test
	public void trainerLoadsTheSecondGroupOnceAndFilesRoutinesByCategory() {
		Trainer trainer = Trainer.getTrainer(context);
		assertSame(trainer, Trainer.getTrainer(context));
		// The second call checks the loaded flag: the travel category must still hold one routine,
		// not two.
		trainer.loadSecondGroupOfRoutines(context);
		trainer.loadSecondGroupOfRoutines(context);
		Vector<Routine> travel = trainer.getRoutines("Travel Workout");
		assertEquals(1, travel.size());
		assertEquals(4, trainer.getRoutines("Office Workout").size());
		// An unknown category gives null rather than an empty vector.
		assertEquals(null, trainer.getRoutines("ERROR"));

		// Index 3 is the desk stretch routine, loaded fourth; its video attribute sets isVideo_
		// and the raw id.
		Routine video = trainer.getRoutines("Office Workout").get(3);
		assertTrue(video.isVideo_);
		assertEquals(R.raw.deskstretchroutine, video.getVideo());
		assertFalse(trainer.getRoutines("Office Workout").get(2).hasWarmup);
		assertTrue(travel.get(0).hasWarmup);
	}
}
