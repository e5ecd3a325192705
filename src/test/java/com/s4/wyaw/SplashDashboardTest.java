/*
 * Checks the hand-off from splash to dashboard under Robolectric. The timer opens the dashboard
 * exactly once at 3 s, and a tap opens it at once with no second start from the timer. Back
 * cancels it, and a relaunch keeps its image. It also checks that each dashboard button sends its
 * category name to the routine list.
 */
package com.s4.wyaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.s4.wyaw.list.RoutineSelectorActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashDashboardTest {

	@Test
	public void splashOpensDashboardOnceAfterThreeSeconds() {
		Activity splash = Launcher.launch().get();
		assertTrue(splash instanceof SplashScreen);
		// 2.9 s is just short of the 3 s delay, so nothing may have started yet.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());

		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(DashboardActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// getNextStartedActivity consumes the intent it returns, so a second null means only one
		// start happened.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void tapOpensDashboardAtOnceAndTheTimerOpensNoSecond() {
		Activity splash = Launcher.launch().get();
		splash.findViewById(R.id.splashImageView).performClick();
		assertEquals(DashboardActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void splashShownAgainAfterItsTimeoutStillHasItsImage() {
		// The first launch runs past its timeout and opens the dashboard; the second splash must
		// still draw a bitmap that has not been recycled.
		Launcher.start();
		Activity again = Launcher.launch().get();
		BitmapDrawable image = (BitmapDrawable) again.findViewById(R.id.splashImageView).getBackground();
		assertFalse(image.getBitmap().isRecycled());
	}

	@Test
	public void backDuringTheSplashOpensNoDashboard() {
		ActivityController<? extends Activity> splash = Launcher.launch();
		splash.get().onBackPressed();
		// Destroying the splash before the delay passes must leave the pending timer with nothing
		// to start.
		splash.pause().stop().destroy();
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void categoryButtonsOpenTheRoutineListWithTheirCategory() {
		Activity dashboard = Launcher.start();
		assertNotNull(DashboardActivity.soundManager_);
		int[] buttons = { R.id.office_button, R.id.travel_workout_button, R.id.minutes_workout_button,
				R.id.someequipement_workout_button };
		// These are the expected button labels, which are also the names Trainer files routines
		// under.
		String[] categories = { "Office Workout", "Travel Workout", "Minutes to Spare", "Some Equipment" };
		for (int i = 0; i < buttons.length; i++) {
			dashboard.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(dashboard).getNextStartedActivity();
			assertEquals(RoutineSelectorActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(categories[i], intent.getStringExtra("category"));
		}
	}
}
