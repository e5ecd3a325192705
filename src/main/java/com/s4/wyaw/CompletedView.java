/*
 * Shows a completion message built from the name and level extras of its starting intent; its
 * return button closes it.
 */
package com.s4.wyaw;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Shown when a routine is finished: names the routine and its level.
 */
public class CompletedView extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.completed);

		// The intent must carry extras; a missing name or level key prints as null in the message.
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.completed_body_name)).setText("Well done! You completed "
				+ extras.getString("name") + " (" + extras.getString("level") + ")");

		findViewById(R.id.completed_returnbutton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
