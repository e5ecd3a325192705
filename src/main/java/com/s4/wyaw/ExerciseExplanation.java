package com.s4.wyaw;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Explains the exercise that RoutineDisplay paused on: its name, description and picture, and
 * each picture of its picture list (extras picture0 to picture(numpicts-1)). Resume goes back to
 * the routine.
 */
public class ExerciseExplanation extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explanation);

		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.explanation_title)).setText(extras.getString("name"));
		((TextView) findViewById(R.id.exercise_description)).setText(extras.getString("description"));
		((ImageView) findViewById(R.id.exercise_image)).setImageResource(extras.getInt("picture"));

		LinearLayout pictures = (LinearLayout) findViewById(R.id.image_scroll);
		int numPictures = extras.getInt("numpicts", 0);
		for (int i = 0; i < numPictures; i++) {
			ImageView picture = new ImageView(this);
			picture.setImageResource(extras.getInt("picture" + i));
			pictures.addView(picture);
		}

		findViewById(R.id.resumeButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
