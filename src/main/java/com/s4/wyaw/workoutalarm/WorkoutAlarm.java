/*
 * Rebuilds the alarm list from the default preferences on creation. On submit it stores a new time
 * key, shows it, and schedules a daily repeating wakeup alarm that opens the splash screen. Each
 * alarm's PendingIntent uses the key's hash as its request code, so deleteAlarm can rebuild the
 * same intent to cancel it. Deleting from the list goes through DeleteConfirmDialog.
 */
package com.s4.wyaw.workoutalarm;

import android.app.AlarmManager;
import android.app.ListActivity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TimePicker;

import com.s4.wyaw.R;
import com.s4.wyaw.SplashScreen;
import com.s4.wyaw.dialogs.DeleteConfirmDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Lists the saved daily workout alarms and adds new ones. Each alarm is a default
 * SharedPreferences key, "Workout alarm HH:MM", which is also what the list shows.
 */
public class WorkoutAlarm extends ListActivity {

	private static final String KEY_PREFIX = "Workout alarm ";

	/**
	 * The list is static and shared, so each onCreate clears and reloads it; the adapter shows
	 * this same list.
	 */
	public static ArrayList<String> alarms_ = new ArrayList<String>();

	private ArrayAdapter<String> adapter_;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routinescheduler);

		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		alarms_.clear();
		for (String key : settings.getAll().keySet()) {
			if (key.startsWith(KEY_PREFIX)) {
				alarms_.add(key);
			}
		}
		// Sorting the zero-padded keys puts them in time order, e.g. 07:05 before 13:00.
		Collections.sort(alarms_);
		adapter_ = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, alarms_);
		setListAdapter(adapter_);

		final TimePicker time = (TimePicker) findViewById(R.id.alarm_time);
		findViewById(R.id.scheduleSubmitButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int hour = time.getCurrentHour();
				int minute = time.getCurrentMinute();
				// %02d pads each field to two digits, e.g. hour 7, minute 5 gives "Workout alarm
				// 07:05", so equal times always make equal keys.
				String key = KEY_PREFIX + String.format("%02d:%02d", hour, minute);
				// A time already in the list is ignored, so no duplicate key and no second alarm
				// is created.
				if (alarms_.contains(key)) {
					return;
				}
				settings.edit().putString(key, "daily").commit();
				alarms_.add(key);
				adapter_.notifyDataSetChanged();

				Calendar start = Calendar.getInstance();
				start.set(Calendar.HOUR_OF_DAY, hour);
				start.set(Calendar.MINUTE, minute);
				start.set(Calendar.SECOND, 0);
				// If today's time has already passed, the first trigger moves to tomorrow;
				// otherwise AlarmManager would fire the alarm at once.
				if (start.getTimeInMillis() < System.currentTimeMillis()) {
					start.add(Calendar.DAY_OF_MONTH, 1);
				}
				getAlarmManager().setRepeating(AlarmManager.RTC_WAKEUP, start.getTimeInMillis(),
						AlarmManager.INTERVAL_DAY, alarmIntent(key));
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View view, int position, long id) {
		super.onListItemClick(l, view, position, id);
		DeleteConfirmDialog.launch_dialog(view, position, adapter_, this);
	}

	/**
	 * Cancels the alarm saved under key; the dialog has already removed the key and the row.
	 */
	public void deleteAlarm(String key, int pos) {
		getAlarmManager().cancel(alarmIntent(key));
	}

	private AlarmManager getAlarmManager() {
		return (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * The alarm opens the app; the key's hash tells the alarms apart.
	 */
	private PendingIntent alarmIntent(String key) {
		return PendingIntent.getActivity(this, key.hashCode(), new Intent(this, SplashScreen.class), 0);
	}
}
