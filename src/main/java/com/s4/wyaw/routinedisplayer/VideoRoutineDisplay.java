/*
 * Plays the raw video of the routine held in the static RoutineDisplay.routine_, starting as soon
 * as the activity is created.
 */
package com.s4.wyaw.routinedisplayer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.s4.wyaw.R;

/**
 * Plays the video of the routine handed over in RoutineDisplay.routine_.
 */
public class VideoRoutineDisplay extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoroutinedisplay);

		VideoView video = (VideoView) findViewById(R.id.routinevideo);
		// Builds an android.resource URI from the package name and the raw resource id; routine_
		// must be set first.
		video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/"
				+ RoutineDisplay.routine_.getVideo()));
		video.start();
	}
}
