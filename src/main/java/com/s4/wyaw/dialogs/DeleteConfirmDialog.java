/*
 * Asks yes or no before deleting one alarm; on YES it removes the alarm's key from the default
 * shared preferences, drops the entry from WorkoutAlarm.alarms_, refreshes the list adapter and
 * passes the key and position to deleteAlarm. launch_dialog keeps its arguments in static fields
 * that the YES handler reads later, so a second launch before the first dialog is answered changes
 * what the first one deletes.
 */
package com.s4.wyaw.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.s4.wyaw.workoutalarm.WorkoutAlarm;

public class DeleteConfirmDialog {

	public static Context mContext = null;
	public static View mView = null;
	public static int mPos = 0;
	public static BaseAdapter mBa = null;
	public static WorkoutAlarm mWorkoutAlarm = null;
	public static boolean mComfirm = false;

	public static void launch_dialog(final View view, int pos, BaseAdapter ba,
			WorkoutAlarm workoutAlarm) {

		mContext = view.getContext();
		mView = view;
		mPos = pos;
		mBa = ba;
		mWorkoutAlarm = workoutAlarm;

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("Delete Confirmation");
		builder.setMessage("Would you like to delete this event?");

		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(mContext);
				SharedPreferences.Editor editor = settings.edit();
				// The key is read before the list entry is removed, because removal shifts later
				// entries; with alarms_ [a, b, c] and mPos 1 the key is b and the list becomes [a,
				// c].
				String keyString = WorkoutAlarm.alarms_.get(mPos);
				// Delete a particular key
				editor.remove(WorkoutAlarm.alarms_.get(mPos));
				// Commit the changes
				editor.commit();
				WorkoutAlarm.alarms_.remove(mPos);
				mBa.notifyDataSetChanged();
				mComfirm = true;
				mWorkoutAlarm.deleteAlarm(keyString, mPos);
				Toast.makeText(mContext, "Alarm Deleted", Toast.LENGTH_SHORT)
						.show();
			}
		});
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();

			}
		});
		builder.create().show();
	}

}
