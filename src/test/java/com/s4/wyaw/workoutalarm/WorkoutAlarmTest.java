/*
 * Robolectric tests for the workout alarm screen. Before each test, two alarms are scheduled
 * through the time picker. The tests then check the list rows, the preferences keyed by row text,
 * and the alarms held by the shadow AlarmManager. Each test taps a row and answers the confirm
 * dialog, then checks that only Yes removes the alarm from all three places.
 */
package com.s4.wyaw.workoutalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.s4.wyaw.R;
import com.s4.wyaw.SplashScreen;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkoutAlarmTest {

	private WorkoutAlarm screen;
	private ListView list;
	private ShadowAlarmManager alarms;
	private SharedPreferences settings;

	@Before
	public void addTwoAlarms() {
		screen = Robolectric.buildActivity(WorkoutAlarm.class).setup().get();
		list = screen.getListView();
		alarms = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE));
		settings = PreferenceManager.getDefaultSharedPreferences(screen);
		TimePicker time = (TimePicker) screen.findViewById(R.id.alarm_time);
		// The row text zero-pads hour and minute, so 7 and 30 appear as "07:30" and 18 and 5 as
		// "18:05".
		time.setCurrentHour(7);
		time.setCurrentMinute(30);
		screen.findViewById(R.id.scheduleSubmitButton).performClick();
		time.setCurrentHour(18);
		time.setCurrentMinute(5);
		screen.findViewById(R.id.scheduleSubmitButton).performClick();
		// Lets the main looper run any work the two clicks posted before the rows are read.
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);

		assertEquals("Workout alarm 07:30", rowText(0));
		assertEquals("Workout alarm 18:05", rowText(1));
		assertEquals(2, alarms.getScheduledAlarms().size());
		// A repeating interval of INTERVAL_DAY means each alarm fires again daily.
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).getIntervalMs());
		// The alarm's PendingIntent is expected to open SplashScreen.
		assertEquals(SplashScreen.class.getName(), shadowOf(alarms.getScheduledAlarms().get(0)
				.operation).getSavedIntent().getComponent().getClassName());
	}

	private String rowText(int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	private void tapAndAnswer(int position, int button) {
		// Clicks with a freshly rendered row view, then presses the given button on the newest
		// dialog.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
	}

	@Test
	public void yesDeletesTheTappedAlarmOnly() {
		tapAndAnswer(0, AlertDialog.BUTTON_POSITIVE);
		// Preference keys are the row texts themselves.
		assertFalse(settings.contains("Workout alarm 07:30"));
		assertTrue(settings.contains("Workout alarm 18:05"));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Workout alarm 18:05", rowText(0));
		assertEquals(1, alarms.getScheduledAlarms().size());
		Calendar left = Calendar.getInstance();
		left.setTimeInMillis(alarms.getScheduledAlarms().get(0).getTriggerAtMs());
		// The trigger hour confirms that the 18:05 alarm is the one left, not just any single
		// alarm.
		assertEquals(18, left.get(Calendar.HOUR_OF_DAY));
		assertEquals("Alarm Deleted", ShadowToast.getTextOfLatestToast());

		// Reopening lists the saved alarm again.
		Robolectric.buildActivity(WorkoutAlarm.class).setup();
		assertEquals(1, WorkoutAlarm.alarms_.size());
	}

	@Test
	public void noKeepsTheAlarm() {
		// Answering No on the 18:05 row must leave the list, the preferences and the scheduled
		// alarms unchanged.
		tapAndAnswer(1, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(settings.contains("Workout alarm 18:05"));
		assertEquals(2, alarms.getScheduledAlarms().size());
	}
}
