package com.s4.wyaw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.s4.wyaw.list.RoutineSelectorActivity;

/**
 * Offers the workout categories and sets up the sound manager that RoutineSounds plays through.
 */
public class DashboardActivity extends Activity {

	public static SoundManager soundManager_ = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		soundManager_ = new SoundManager(getApplicationContext());

		setCategoryButton(R.id.office_button, R.string.office_workout);
		setCategoryButton(R.id.travel_workout_button, R.string.travel_workout);
		setCategoryButton(R.id.minutes_workout_button, R.string.minutes_workout);
		setCategoryButton(R.id.someequipement_workout_button, R.string.someequipement_workout);
	}

	/**
	 * The category's name is its button label, which Trainer files the routines under too.
	 */
	private void setCategoryButton(int buttonId, final int categoryId) {
		findViewById(buttonId).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DashboardActivity.this, RoutineSelectorActivity.class);
				intent.putExtra("category", getString(categoryId));
				startActivity(intent);
			}
		});
	}
}
