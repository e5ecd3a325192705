package com.s4.wyaw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
  
		final Handler mHandler = new Handler();
		
		// Runs once after 3000 ms even if a tap already finished the activity, hence the flag
		// check.
		mHandler.postDelayed( new Runnable() {
			@Override
			public void run() {
				Trainer.getTrainer(getBaseContext());
				if (displayFinished_ == false) {
					
					// Only this path recycles the bitmap; the cast requires the background to be a
					// BitmapDrawable.
					BitmapDrawable drawable = (BitmapDrawable) splashImageView.getBackground();
					Bitmap b = drawable.getBitmap();
					b.recycle();
					
					displayFinished_ = true;

					Intent mainIntent = new Intent(SplashScreen.this,	DashboardActivity.class);

					SplashScreen.this.startActivity(mainIntent);
					SplashScreen.this.finish();
				}

			}
		}, 3000);
	}
	// Beta Information
	
	String experiationDate = "2011-12-01";
}
