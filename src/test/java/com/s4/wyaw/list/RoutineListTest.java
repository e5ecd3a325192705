/*
 * Robolectric tests for the routine picker screen. Each test opens a category through Launcher,
 * then reads the list by rendering every adapter row itself. The checks cover the level headers
 * and entry rows, what tapping a header or a routine does, video playback for a video routine, and
 * an activity started with no category. Launcher's tap and open helpers link the list to the
 * display screens.
 */
package com.s4.wyaw.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.s4.wyaw.Launcher;
import com.s4.wyaw.R;
import com.s4.wyaw.routinedisplayer.RoutineDisplay;
import com.s4.wyaw.routinedisplayer.VideoRoutineDisplay;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class RoutineListTest {

	/** Each row's texts: a header's title, or an entry's name, time and equipment. */
	static List<String> rows(RoutineSelectorActivity list) {
		ListView listView = list.getListView();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			View row = listView.getAdapter().getView(i, null, listView);
			TextView section = (TextView) row.findViewById(R.id.list_item_section_text);
			rows.add(section != null ? section.getText().toString()
					: text(row, R.id.list_item_entry_title) + ", " + text(row, R.id.list_item_entry_summary)
							+ ", " + text(row, R.id.list_item_entry_requirments) + ", " + list.getResources()
							.getResourceEntryName(shadowOf(((ImageView) row.findViewById(
									R.id.list_item_entry_drawable)).getDrawable()).getCreatedFromResId()));
		}
		return rows;
	}

	/**
	 * Casts without a null check, so an entry row missing one of the requested views fails the
	 * test with an exception.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void routinesAreGroupedUnderLevelHeaders() {
		// The office list has seven rows: 0 Beginner, 1 Beginner Workaholic, 2 Desk Stretch Video,
		// 3 Intermediate, 4 Intermediate Workaholic, 5 Advanced and 6 Let's Move. The tap tests
		// below use these positions.
		RoutineSelectorActivity office = Launcher.openCategory(R.id.office_button);
		assertEquals("Category: Office Workout", office.getTitle().toString());
		assertEquals("[Beginner, Beginner Workaholic, 1 min, None, marchinginplace, "
				+ "Desk Stretch Video, 2 min, Chair, shoulder8s, Intermediate, "
				+ "Intermediate Workaholic, 1 min, None, corkscrewpushup1, Advanced, "
				+ "Let's Move, 1 min, None, jumpsquats]",
				rows(office).toString());

		// Each of the other categories shows exactly one header and one routine.
		assertEquals("[Beginner, Plane Seat Workout, 1 min, Seat, shoulder8s]",
				rows(Launcher.openCategory(R.id.travel_workout_button)).toString());
		assertEquals("[Beginner, 5 Minute Warmup, 1 min, None, marchinginplace]",
				rows(Launcher.openCategory(R.id.minutes_workout_button)).toString());
		assertEquals("[Intermediate, Dumbbell Power, 1 min, Dumbbells, jumpsquats]",
				rows(Launcher.openCategory(R.id.someequipement_workout_button)).toString());
	}

	@Test
	public void headerDoesNothingAndRoutineOpensThePlayer() {
		RoutineSelectorActivity office = Launcher.openCategory(R.id.office_button);
		// Position 3 is the Intermediate header, and tapping it is expected to give no intent.
		assertNull(Launcher.tap(office, 3));

		Intent intent = Launcher.tap(office, 4);
		assertEquals(RoutineDisplay.class.getName(), intent.getComponent().getClassName());
		// The chosen routine is read from RoutineDisplay's static routine_ field, not from the
		// intent.
		assertEquals("Intermediate Workaholic", RoutineDisplay.routine_.getName());
	}

	@Test
	public void videoRoutinePlaysItsVideo() {
		RoutineSelectorActivity office = Launcher.openCategory(R.id.office_button);
		// Position 2 is the desk stretch routine, which goes to the video display instead of
		// RoutineDisplay.
		Intent intent = Launcher.tap(office, 2);
		assertEquals(VideoRoutineDisplay.class.getName(), intent.getComponent().getClassName());

		Activity video = Launcher.open(intent).get();
		ShadowVideoView videoView = shadowOf((android.widget.VideoView) video.findViewById(R.id.routinevideo));
		// The expected URI joins the app package with the raw resource's numeric id.
		assertEquals("android.resource://com.s4.wyaw/" + R.raw.deskstretchroutine,
				videoView.getVideoURIString());
		assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
	}

	@Test
	public void noCategoryShowsAnEmptyList() {
		// Built without an intent from Launcher, so no category is given.
		RoutineSelectorActivity list = Robolectric.buildActivity(RoutineSelectorActivity.class).setup().get();
		assertEquals(0, list.getListView().getCount());
		assertTrue(list.getTitle().toString().endsWith("ERROR"));
	}
}
