/*
 * Robolectric tests that launch the activity through the package's launch intent and check,
 * through log output and live thread names, that creating it leaves exactly one ANR watcher thread
 * and that destroying it stops that thread. They also check when reports are made. Robolectric's
 * main looper runs posted work only when a test idles it. So a test that sleeps without idling
 * leaves the watcher's tick unrun, and the watcher treats that as a blocked main thread.
 */
package com.quarovio.shared.junglefrogactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.quarovio.shared.anrwatcher.ANRWatcher;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class QuaroVioActivityTest {
	private static final long ANR_LIMIT_MS = 5000;

	/**
	 * Joining the watcher after each test keeps its daemon thread from living on into the next
	 * test, where watcherThreads() would count it.
	 */
	@After
	public void stopWatcher() throws InterruptedException {
		try {
			ANRWatcher.getInstance().shutdown();
		} catch (IllegalStateException alreadyStopped) {
			// the test destroyed the activity itself
		}
	}

	/** Launches the activity that the package manager's launch intent names, as Android does. */
	private static ActivityController<QuaroVioActivity> launch() {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		// A launcher entry that names another activity fails here, before anything is built.
		assertEquals(QuaroVioActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(QuaroVioActivity.class, intent).setup();
	}

	/**
	 * The watcher names its thread "ANRWatcher", so this counts live watchers across the whole
	 * JVM.
	 */
	private static long watcherThreads() {
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getName().equals("ANRWatcher") && t.isAlive()).count();
	}

	private static List<LogItem> logs(String tag, int type) {
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.type == type).collect(Collectors.toList());
	}

	/** Waits up to two ANR limits, with the main thread blocked, for the n-th ANR report. */
	private static void awaitReports(int n) throws InterruptedException {
		// The first report comes after one 5000 ms sleep, but after an idle the watcher may first
		// finish its current sleep, then post a new tick and sleep again. That makes 2 × 5000 ms
		// plus 2000 ms of slack, a 12000 ms deadline.
		long deadline = System.currentTimeMillis() + 2 * ANR_LIMIT_MS + 2000;
		while (logs("ANRWatcher", Log.ERROR).size() < n && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
		assertEquals(n, logs("ANRWatcher", Log.ERROR).size());
	}

	@Test
	public void launchStartsOneWatcher() {
		assertEquals("com.NordeRen.OfflineGames", RuntimeEnvironment.getApplication().getPackageName());
		launch();
		assertEquals("QuaroVioActivity onCreate()", ShadowLog.getLogsForTag("QuaroVioActivity").get(0).msg);
		assertEquals(1, watcherThreads());
		// a second create while the watcher runs keeps that one
		launch();
		assertEquals(1, watcherThreads());
	}

	@Test
	public void blockedMainThreadIsReportedOncePerBlock() throws InterruptedException {
		launch();
		awaitReports(1);
		LogItem report = logs("ANRWatcher", Log.ERROR).get(0);
		assertTrue(report.msg, report.msg.contains("not responded for 5000 ms"));
		// The report carries the main thread's stack, which here is the test thread sleeping
		// inside this method.
		assertTrue(Arrays.stream(report.throwable.getStackTrace())
				.anyMatch(e -> e.getMethodName().equals("blockedMainThreadIsReportedOncePerBlock")));
		// recordException logs the same Throwable object at WARN, so reference equality ties the
		// two reports together.
		assertEquals(report.throwable, logs("FirebaseCrashlytics", Log.WARN).get(0).throwable);

		// The tick is still pending but already reported, so a further full cycle must pass with
		// no second report.
		Thread.sleep(ANR_LIMIT_MS + 1000);
		assertEquals(1, logs("ANRWatcher", Log.ERROR).size());
		assertEquals(1, logs("FirebaseCrashlytics", Log.WARN).size());

		// once the main thread has run the tick, a new block is reported again
		shadowOf(Looper.getMainLooper()).idle();
		awaitReports(2);
	}

	@Test
	public void responsiveMainThreadIsNotReported() throws InterruptedException {
		launch();
		// 7500 ms spans more than one watch cycle, and idling every 50 ms runs each tick long
		// before the 5000 ms limit.
		long end = System.currentTimeMillis() + ANR_LIMIT_MS * 3 / 2;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(logs("ANRWatcher", Log.ERROR).isEmpty());
		assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());
	}

	@Test
	public void destroyStopsTheWatcherThread() {
		launch().pause().stop().destroy();
		// Index 1 is used because index 0 holds the onCreate line.
		assertEquals("QuaroVioActivity onDestroy()", ShadowLog.getLogsForTag("QuaroVioActivity").get(1).msg);
		assertEquals(0, watcherThreads());
	}

	@Test
	public void failedShutdownIsLoggedAndDestroyStillCompletes() throws InterruptedException {
		ActivityController<QuaroVioActivity> controller = launch();
		// With no instance left, the activity's destroy meets getInstance()'s
		// IllegalStateException. The test expects it to be logged at ERROR and recorded, and the
		// destroy to complete anyway.
		ANRWatcher.getInstance().shutdown();
		controller.pause().stop().destroy();

		LogItem error = logs("QuaroVioActivity", Log.ERROR).get(0);
		assertTrue(error.msg, error.msg.startsWith("QuaroVioActivity: java.lang.IllegalStateException"));
		assertTrue(logs("FirebaseCrashlytics", Log.WARN).get(0).throwable instanceof IllegalStateException);
		assertTrue(controller.get().isDestroyed());
	}
}
