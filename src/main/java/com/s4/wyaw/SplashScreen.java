package com.s4.wyaw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.s4.wyaw.exercise.Trainer;

/**
 * Shows the splash for three seconds, or until the image is tapped, then opens the dashboard.
 */
public class SplashScreen extends Activity {

	/**
	 * Whichever path opens the dashboard first sets this, so the other path does not open a second
	 * one.
	 */
	boolean displayFinished_ = false;

	private final Handler mHandler = new Handler();
	
	private OnClickListener onClickListener_ = new OnClickListener() { 
		/*
		 * Skip the splash and go straight to the dashboard when the image is tapped.
		 */
		@Override
		public void onClick(View v) {

			// Both paths call this before the dashboard starts.
			Trainer.getTrainer(getBaseContext());
			
			SplashScreen.this.finish();

			displayFinished_ = true;

			Intent intent = new Intent();
			intent.setClass(SplashScreen.this, DashboardActivity.class);
			startActivity(intent);
			
		}
};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("SplashScreen", "Displaying Splash");
		Time now = new Time();
		now.setToNow();
		Log.i("SplashScreen on create", "DATE = " + now);
		Time time2 = new Time();
		time2.parse3339(experiationDate);

		setContentView(R.layout.splash);	
		final ImageView splashImageView = (ImageView) findViewById(R.id.splashImageView);
        splashImageView.setOnClickListener(onClickListener_);
  
		// Runs once after 3000 ms unless onDestroy removed it; a tap also sets the flag.
		mHandler.postDelayed( new Runnable() {
			@Override
			public void run() {
				Trainer.getTrainer(getBaseContext());
				if (displayFinished_ == false) {
					
					displayFinished_ = true;

					Intent mainIntent = new Intent(SplashScreen.this,	DashboardActivity.class);

					SplashScreen.this.startActivity(mainIntent);
					SplashScreen.this.finish();
				}

			}
		}, 3000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash, by back or a tap, cancels the timed start of the dashboard.
		mHandler.removeCallbacksAndMessages(null);
	}
	// Beta Information
	
	String experiationDate = "2011-12-01";
}
