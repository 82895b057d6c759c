/*
 * Extends Unity's player activity to start an ANR watcher after the base activity is created and
 * stop it before the base activity is destroyed. Errors from starting or stopping the watcher are
 * logged and reported to Crashlytics instead of being thrown, so the activity lifecycle carries
 * on.
 */
package com.quarovio.shared.junglefrogactivity;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quarovio.shared.anrwatcher.ANRWatcher;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Custom Unity Player Activity with ANR (Application Not Responding) detection.
 */
public class QuaroVioActivity extends UnityPlayerActivity {
	private static final String LOG_TAG = "QuaroVioActivity";

	/** Logs an exception to Crashlytics and the console. */
    private void logException(Throwable e) {
        Log.e(LOG_TAG, "QuaroVioActivity: " + e);
        try {
            // Wrapped in its own try block, so a Crashlytics failure is only logged and never
            // escapes the lifecycle callback.
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception ex) {
            Log.e(LOG_TAG, "QuaroVioActivity: Error logging exception to Crashlytics", ex);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "QuaroVioActivity onCreate()");
        super.onCreate(savedInstanceState);
		try {
			ANRWatcher.initialize();
		} catch (Exception e) {
			logException(e);
		}
	}

	@Override
	protected void onDestroy() {
		Log.d(LOG_TAG, "QuaroVioActivity onDestroy()");
		try {
			ANRWatcher.getInstance().shutdown();
		} catch (Exception e) {
			logException(e);
		}
		// The watcher is shut down first, while the base activity is still alive.
		super.onDestroy();
	}
}
