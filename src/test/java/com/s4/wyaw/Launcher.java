package com.s4.wyaw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.s4.wyaw.list.RoutineSelectorActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its host does, under Robolectric: the manifest's MAIN/LAUNCHER activity,
 * then the 3 s of the splash, and prints the screen the user then sees. The tests walk the app
 * through its helpers. Run it with: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	/** Opens the launcher activity named in the manifest. */
	public static ActivityController<? extends Activity> launch() {
		Context context = RuntimeEnvironment.getApplication();
		return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Launches the app and lets the splash's 3 s pass; returns the screen then in front. */
	public static Activity start() {
		Activity splash = launch().get();
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		return next(splash).get();
	}

	/** Opens the activity that the app started last, as the host would. */
	public static ActivityController<? extends Activity> next(Activity from) {
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** Taps a category button on the dashboard and opens the routine list it starts. */
	public static RoutineSelectorActivity openCategory(int button) {
		Activity dashboard = start();
		dashboard.findViewById(button).performClick();
		return (RoutineSelectorActivity) next(dashboard).get();
	}

	/** Taps a row of the routine list; returns what that started, or null. */
	public static Intent tap(RoutineSelectorActivity list, int position) {
		ListView listView = list.getListView();
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, 0);
		return shadowOf(list).getNextStartedActivity();
	}

	public static ActivityController<? extends Activity> open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void run() {
		Activity front = start();
		System.out.println("Screen: " + front.getClass().getSimpleName());
		print(front.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
