package com.quarovio.shared.anrwatcher;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Watches the main thread for hangs: a background thread posts a tick to the main looper and reports
 * an ANR (Application Not Responding) when the tick has not run within the ANR limit.
 */
public class ANRWatcher {
	private static final String LOG_TAG = "ANRWatcher";
	/** Android's own ANR limit for input events. */
	private static final long ANR_TIMEOUT_MS = 5000;

	private static ANRWatcher instance;

	private volatile boolean tickPending;
	private final Runnable tick = () -> tickPending = false;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Thread thread = new Thread(this::watch, LOG_TAG);

	private ANRWatcher() {
		thread.setDaemon(true);
	}

	/** Creates the watcher and starts its thread; a watcher that is already running is kept. */
	public static synchronized void initialize() {
		if (instance != null) {
			return;
		}
		instance = new ANRWatcher();
		instance.thread.start();
		Log.i(LOG_TAG, "ANR watcher started");
	}

	/** The running watcher; throws IllegalStateException when there is none. */
	public static synchronized ANRWatcher getInstance() {
		if (instance == null) {
			throw new IllegalStateException("ANRWatcher is not initialized");
		}
		return instance;
	}

	/** Stops the watcher's thread and clears it, so that a later initialize() starts a new one. */
	public void shutdown() throws InterruptedException {
		synchronized (ANRWatcher.class) {
			if (instance == this) {
				instance = null;
			}
		}
		thread.interrupt();
		thread.join();
		Log.i(LOG_TAG, "ANR watcher stopped");
	}

	private void watch() {
		boolean reported = false;
		while (true) {
			// A new tick goes out only once the last one has run, so one block gives one report.
			if (!tickPending) {
				tickPending = true;
				reported = false;
				mainHandler.post(tick);
			}
			try {
				Thread.sleep(ANR_TIMEOUT_MS);
			} catch (InterruptedException e) {
				// shutdown() interrupts the thread to end it
				return;
			}
			if (tickPending && !reported) {
				reported = true;
				reportAnr();
			}
		}
	}

	private void reportAnr() {
		Thread mainThread = Looper.getMainLooper().getThread();
		Throwable anr = new Throwable("ANR: main thread has not responded for " + ANR_TIMEOUT_MS + " ms");
		anr.setStackTrace(mainThread.getStackTrace());
		Log.e(LOG_TAG, anr.getMessage(), anr);
		FirebaseCrashlytics.getInstance().recordException(anr);
	}
}
