/*
 * Stand-in for the Flurry analytics library, which is not served with the calls this app makes.
 * It sends nothing anywhere: each call only logs what it was given.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "start session " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "end session " + context.getClass().getSimpleName());
	}

	public static void onEvent(String eventId) {
		Log.d(TAG, "event " + eventId);
	}

	public static void onEvent(String eventId, Map<String, ?> parameters) {
		Log.d(TAG, "event " + eventId + " " + parameters);
	}
}
