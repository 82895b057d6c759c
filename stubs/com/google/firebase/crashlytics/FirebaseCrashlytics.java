/*
 * Stand-in for Firebase Crashlytics, which no reachable registry serves. It has only the members the
 * app calls and records each non-fatal, with its stack trace, to the Android log under its own tag.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
	private static final String LOG_TAG = "FirebaseCrashlytics";
	private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

	public static FirebaseCrashlytics getInstance() {
		return INSTANCE;
	}

	public void recordException(Throwable throwable) {
		Log.w(LOG_TAG, "Non-fatal recorded", throwable);
	}
}
