/*
 * Shows the routines of one category as a list grouped under Beginner, Intermediate and Advanced
 * headers, with the category read from the launching intent's "category" extra. onCreate gets the
 * routines from the Trainer and splits them by level. It then adds SectionItem and EntryItem rows,
 * through setNewEntry, to the shared items list that backs the EntryAdapter. Tapping an entry
 * hands its routine to a display activity through the static RoutineDisplay.routine_ field and
 * starts that activity.
 */
package com.s4.wyaw.list;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.s4.wyaw.exercise.Routine;
import com.s4.wyaw.exercise.Trainer;
import com.s4.wyaw.list.item.EntryAdapter;
import com.s4.wyaw.list.item.EntryItem;
import com.s4.wyaw.list.item.Item;
import com.s4.wyaw.list.item.SectionItem;
import com.s4.wyaw.routinedisplayer.RoutineDisplay;
import com.s4.wyaw.routinedisplayer.VideoRoutineDisplay;
import com.s4.wyaw.workoutalarm.WorkoutAlarm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public class RoutineSelectorActivity extends ListActivity {

	/**
	 * Rows in display order; onListItemClick indexes this list directly with the clicked position,
	 * so rows must be added in the order the adapter shows them.
	 */
	ArrayList<Item> items = new ArrayList<Item>();

	/**
	 * Routines of the current category as returned by the trainer, set in onCreate and read again
	 * on each click.
	 */
	Vector<Routine> routines_ = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d("RoutineSelectorActivity", "Enter Constructor");

		// Kept as the title text only when the intent carries no extras at all.
		String category = "ERROR";

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			category = extras.getString("category");
		}

		Log.d("CategorySelectorList routine names setup - category = ", category);

		Trainer trainer = Trainer.getTrainer(this);
		// Loads the second group of routines before getRoutines below reads the category from the
		// trainer.
		trainer.loadSecondGroupOfRoutines(this);

		setTitle("Category: " + category);

		routines_ = trainer.getRoutines(category);

		// When the trainer has no routines for the category, no adapter is set and the screen
		// stays empty apart from the title.
		if (routines_ != null) {
			// setup beginner list
			Iterator<Routine> iter = routines_.iterator();
			// Each of the three passes keeps routines whose level matches case-insensitively, so
			// "beginner" counts as Beginner; a level matching none of the three words appears in
			// no section.
			LinkedList<Routine> begginerList = new LinkedList<Routine>();
			while (iter.hasNext()) {
				Routine curRoutine = iter.next();
				if (curRoutine.getLevel().equalsIgnoreCase("Beginner"))
					begginerList.add(curRoutine);
			}

			// setup intermediate list
			iter = routines_.iterator();
			LinkedList<Routine> intermediateList = new LinkedList<Routine>();
			while (iter.hasNext()) {
				Routine curRoutine = iter.next();
				if (curRoutine.getLevel().equalsIgnoreCase("Intermediate"))
					intermediateList.add(curRoutine);
			}

			// setup Advanced list
			iter = routines_.iterator();
			LinkedList<Routine> advancedList = new LinkedList<Routine>();
			while (iter.hasNext()) {
				Routine curRoutine = iter.next();
				if (curRoutine.getLevel().equalsIgnoreCase("Advanced"))
					advancedList.add(curRoutine);
			}

			// A header is added only when its level has at least one routine, so empty levels show
			// no header.
			if (begginerList.size() > 0) {
				// add beginner section
				items.add(new SectionItem("Beginner"));

				iter = begginerList.iterator();
				// Restarts at 0 in every section, so the second Intermediate entry gets 1 just
				// like the second Beginner entry.
				int routineNum = 0;
				while (iter.hasNext()) {
					Routine curRoutine = iter.next();
					String name = curRoutine.getName();
					String time = curRoutine.getTime();
					String required = curRoutine.getRequired();
					int image = curRoutine.getImage();
					setNewEntry(name, time, required, image, routineNum++,
							curRoutine);
				}
			}

			if (intermediateList.size() > 0) {
				// add intermediate section
				items.add(new SectionItem("Intermediate"));

				iter = intermediateList.iterator();
				int routineNum = 0;
				while (iter.hasNext()) {
					Routine curRoutine = iter.next();
					String name = curRoutine.getName();
					String time = curRoutine.getTime();
					String required = curRoutine.getRequired();
					int image = curRoutine.getImage();
					setNewEntry(name, time, required, image, routineNum++,
							curRoutine);
				}
			}

			if (advancedList.size() > 0) {
				// add advanced section
				items.add(new SectionItem("Advanced"));

				iter = advancedList.iterator();
				int routineNum = 0;
				while (iter.hasNext()) {
					Routine curRoutine = iter.next();
					String name = curRoutine.getName();
					String time = curRoutine.getTime();
					String required = curRoutine.getRequired();
					int image = curRoutine.getImage();
					setNewEntry(name, time, required, image, routineNum++,
							curRoutine);
				}
			}
			EntryAdapter adapter = new EntryAdapter(this, items);
			setListAdapter(adapter);
			Log.d("RoutineSelectorActivity", "Exit Constructor");
		} else {
			Log.e("RoutineSelectorActivity::onCreate", "routines NULL");
		}
	}

	/**
	 * Appends one entry row; callers add it right after its section header so it shows under that
	 * header.
	 */
	public void setNewEntry(String routineName, String time,
			String requirments, int image, int routineNum, Routine routine) {
		items.add(new EntryItem(routineName, time, requirments, image,
				routineNum, routine));
	}

	@Override
	protected void onListItemClick(ListView l, View view, int position, long id) {
		super.onListItemClick(l, view, position, id);

		// section headers are not clickable; entries past the routine count open the workout alarm
		if (!items.get(position).isSection()) {
			EntryItem item = (EntryItem) items.get(position);
			// With 3 routines in the category, a routineNum of 4 or more opens WorkoutAlarm, and
			// smaller values go to the lookup below.
			if (routines_.size() < item.routineNum) {
				Intent i = new Intent(this, WorkoutAlarm.class);
				startActivity(i);

			} else if (routines_.get(item.routineNum) != null) {
				// The routine shown comes from the entry itself, not from routines_ at routineNum,
				// which the preceding condition only checks against null.
				Routine routine = item.routine;
				
				Intent intent;
				if(!routine.isVideo_)
				{
					intent = new Intent(view.getContext(), RoutineDisplay.class);
	
					// The routine is passed through this static field rather than as an intent
					// extra, so it is set before startActivity; the video branch sets the same
					// field.
					RoutineDisplay.routine_ = routine;
				}
				else
				{
					intent = new Intent(view.getContext(), VideoRoutineDisplay.class);
					RoutineDisplay.routine_ = routine;
				}
				
				startActivity(intent);
			}
		}
	}
}
