package app.callbacks

import an.s_2

import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.media3.common.Metadata

import app.cache.p_2

import c7.n_2

import com.amazon.aps.ads.Aps
import com.amazon.aps.ads.listeners.ApsInitializationListener
import com.amazon.aps.ads.util.ApsMraidHandler
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.applovin.impl.j5_2
import com.applovin.impl.sdk.d_2
import com.applovin.impl.sdk.e_2
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.ndk.CrashlyticsNdkRegistrar
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.mbridge.msdk.config.component.vc.VCCpt
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.c0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.services.core.webview.WebView
import com.zmaticoo.sdk.flow.components.EndCardWebViewComponent
import com.zmaticoo.sdk.flow.model.c_2

import d4.a0_2
import d4.d0_2

import dq.h0_2
import dq.r1_2

import g2.i
import g2.j_2

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

import net.pubnative.lite.sdk.db.OnDatabaseResetListener
import net.pubnative.lite.sdk.prefs.SessionImpressionPrefs

import u3.e0_2
import u3.x_2

import x3.g_2

import z2.o1
import z2.o_2

// One listener object for many callback interfaces: each callback forwards to `target`,
// and `kind` selects the branch where one method serves several callers.
class DispatchingListener(val target: Any, val kind: Int) :
    DTBMRAIDCloseButtonListener,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    j_2,
    ApsAsyncUtil.ApsExecutionListener,
    r.a_2,
    d_2.b_2,
    vc.d_2,
    com.mbridge.msdk.config.activity.backdispatcher.b_2,
    androidx.activity.result.a_2,
    o_2,
    OnSuccessListener<Any?>,
    c_2,
    OnDatabaseResetListener,
    g_2,
    EventListener.Factory,
    fa.b_2
{
    // Forwards the no-argument callback to VCCpt.g. Kind is never checked here, so any listener
    // that reaches this method must wrap a VCCpt, or the cast throws ClassCastException.
    override fun a() {
        VCCpt.g(target as VCCpt)
    }

    // Passes the event to e_2.d together with the target. The target must be an e_2 whatever the
    // kind.
    override fun a(event: d_2.a_2) {
        e_2.d(target as e_2, event)
    }

    // Kind 17 sends the event to EndCardWebViewComponent. Every other kind treats the target as
    // the endcard e_2 type, so a wrong pairing of kind and target fails at the cast, not silently.
    override fun a(eventName: String, args: Any?) {
        when (kind) {
            17 -> (target as EndCardWebViewComponent).a(eventName, args)
            else -> (target as com.zmaticoo.sdk.flow.components.endcard.e_2)
                .a(eventName, args)
        }
    }

    // Casts the input to j5_2 and returns whatever b_2.r produces for the target. Input of any
    // other type throws at the cast.
    override fun apply(v: Any?): Any? =
        com.applovin.impl.sdk.ad.b_2.r(target as com.applovin.impl.sdk.ad.e_2, v as j5_2)

    // The completer is handed to the s_2 object registered on the job through m, so any value
    // reaches it from there. The string returned below is a fixed label, not the job's result.
    override fun attachCompleter(completer: i): Any? {
        val job: r1_2 = target as h0_2
        job.m(s_2(2, completer, job))
        return "Deferred.asListenableFuture"
    }

    // Builds the listener for each call by passing the shared target listener and the call to
    // Util.a.
    override fun create(call: Call): EventListener =
        Util.a(target as EventListener, call)

    // Kind 8 builds the Crashlytics instance from the container. Any other kind delegates the
    // whole construction to CrashlyticsNdkRegistrar.a.
    override fun d(container: p_2): Any? {
        when (kind) {
            8 -> {
                val registrar = target as CrashlyticsRegistrar
                CrashlyticsRegistrar.d // static read: triggers class initialisation
                val startMillis = System.currentTimeMillis()
                // FirebaseApp and the installations API are fetched with a, three components with
                // v, and three executors with b using the registrar's keys a, b and c. This order
                // must match the parameter order of init.
                val crashlytics = FirebaseCrashlytics.init(
                    container.a(FirebaseApp::class.java) as FirebaseApp,
                    container.a(FirebaseInstallationsApi::class.java) as FirebaseInstallationsApi,
                    container.v(CrashlyticsNativeComponent::class.java),
                    container.v(sc.b_2::class.java),
                    container.v(ce.a_2::class.java),
                    container.b(registrar.a) as ExecutorService,
                    container.b(registrar.b) as ExecutorService,
                    container.b(registrar.c) as ExecutorService,
                )
                // Only the init call is timed. For example, an init taking 20 ms gives 20 > 16, so
                // the message is built; exactly 16 ms is not reported.
                val elapsedMillis = System.currentTimeMillis() - startMillis
                if (elapsedMillis > 16L) {
                    val message = a1.d_2.r(elapsedMillis, "Initializing Crashlytics blocked main for ", " ms")
                    // The message is built even when debug logging is off; only the write is
                    // skipped.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }
                }
                // The instance is returned whether or not init was slow; the timing affects
                // logging only.
                return crashlytics
            }

            else -> return CrashlyticsNdkRegistrar.a(target as CrashlyticsNdkRegistrar, container)
        }
    }

    // Kinds 25 to 27 work inside a transaction on the database from the store's d().
    // setTransactionSuccessful is called only after all work succeeds, and endTransaction sits in
    // finally, so an exception leaves the transaction uncommitted.
    override fun execute(): Any? {
        when (kind) {
            25 -> {
                val eventStore = target as ea.i
                aa.a_2.e // static read: triggers class initialisation
                // The builder fields are reset before the builder and the map are handed to the
                // row callback ad.a_2, which fills them as rows are read.
                val builder = n_2(1)
                builder.c = null
                builder.d = ArrayList()
                builder.e = null
                builder.f = ""
                val map = HashMap<Any?, Any?>()
                val database = eventStore.d()
                database.beginTransaction()
                val metrics: aa.a_2
                try {
                    // m consumes the cursor over log_source, reason and events_dropped_count with
                    // the callback. Its result is cast to aa.a_2 and returned after the
                    // transaction ends.
                    metrics = ea.i.m(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        ad.a_2(eventStore, map, builder, 11)
                    ) as aa.a_2
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return metrics
            }

            26 -> {
                val eventStore = target as ea.i
                // The cutoff is c.k() minus e.d. For example, k() = 1_000_000 and e.d = 600_000
                // give 400_000, so rows with timestamp_ms below 400_000 are first counted, then
                // deleted.
                val cutoffMillis = eventStore.c.k() - eventStore.e.d
                val database = eventStore.d()
                database.beginTransaction()
                val deleted: Int
                try {
                    val selectionArgs = arrayOf(cutoffMillis.toString())
                    // Counting each transport before deleting lets each group be reported through
                    // i as MESSAGE_TOO_OLD. The count and the delete share selectionArgs inside
                    // one transaction, so the reported counts cover the same rows that are
                    // removed.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        selectionArgs
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            eventStore.i(count, aa.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed in its own finally, before the delete runs, even if
                        // reporting throws.
                        cursor.close()
                    }
                    // delete returns the number of rows removed, and that number is the result of
                    // kind 26.
                    deleted = database.delete("events", "timestamp_ms < ?", selectionArgs)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return deleted
            }

            27 -> {
                // Kind 27 reaches the store through field j of the c0_2 target.
                val eventStore = (target as c0_2).j as ea.i
                val database = eventStore.d()
                database.beginTransaction()
                try {
                    // Clearing the dropped-event table and stamping last_metrics_upload_ms share
                    // one transaction, so either both commit or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.c.k())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                // The default kind takes the items returned by g on d with e4.d_2(24). It passes
                // each one to K on e with 1 and false, then returns null.
                val uploader = target as c7.i
                @Suppress("UNCHECKED_CAST")
                for (event in (uploader.d as ea.i).g(e4.d_2(24)) as Iterable<x9.i>) {
                    (uploader.e as io.c_2).K(event, 1, false)
                }
                return null
            }
        }
    }

    // A database reset clears the session impression preferences through nukePrefs.
    override fun onDatabaseReset() {
        val prefs = target as SessionImpressionPrefs
        prefs.nukePrefs()
    }

    // The result is cast to ConfigContainer, so a result of another type throws. The returned task
    // is already complete and holds the target FetchResponse, not anything derived from the
    // result.
    override fun then(result: Any?): Task<Any?> {
        val response = target as ConfigFetchHandler.FetchResponse
        val container = result as ConfigContainer
        ConfigFetchHandler.k // static read: triggers class initialisation
        return Tasks.forResult<Any?>(response)
    }

    // The incoming task is not read in any branch. Kind 1 runs the Runnable and returns a
    // completed null task. Kind 2 returns the Task from call(). Every other kind counts down the
    // latch and returns null.
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            1 -> {
                (target as Runnable).run()
                Tasks.forResult<Any?>(null)
            }

            2 -> (target as com.google.firebase.crashlytics.internal.common.j_2).call() as Task<*>

            else -> {
                (target as CountDownLatch).countDown()
                null
            }
        }
    }

    // Each kind delivers one kind of event to the e0_2 listener passed as value. Kinds 19 and 21
    // both call onMediaMetadataChanged: 19 with the x_2 target itself, 21 with player.b.K.
    override fun invoke(value: Any?) {
        when (kind) {
            19 -> {
                val metadata = target as x_2
                val listener = value as e0_2
                d0_2.c0 // static read: triggers class initialisation
                listener.onMediaMetadataChanged(metadata)
            }

            20 -> {
                val cues = target as w3.c_2
                (value as e0_2).onCues(cues)
            }

            21 -> {
                val player = target as a0_2
                (value as e0_2).onMediaMetadataChanged(player.b.K)
            }

            else -> {
                val metadata = target as Metadata
                (value as e0_2).onMetadata(metadata)
            }
        }
    }

    // Forwards the custom-button update to ApsMraidHandler.e for the target handler.
    override fun useCustomButtonUpdated() {
        ApsMraidHandler.e(target as ApsMraidHandler)
    }

    // Kind 14 lets AndroidWebViewContainer.b handle the insets; every other kind uses WebView.a.
    // The helper's return value is returned unchanged.
    override fun n(
        view: View,
        insets: o1,
    ): o1 {
        return when (kind) {
            14 -> AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)
            else -> WebView.a(target as WebView, view, insets)
        }
    }

    // Kind 12 calls a() on the MraidActivity's h. Every other kind logs the VastActivity result's
    // b and c fields before calling a() on the activity's e.
    override fun onActivityResult(value: Any?) {
        when (kind) {
            12 -> {
                val activity = target as MraidActivity
                val result = value as ActivityResult
                val installer = activity.h
                installer.a()
            }

            else -> {
                val activity = target as VastActivity
                val result = value as ActivityResult
                VastActivity.f // static read: triggers class initialisation
                MolocoLogger.info("VastActivity", "Activity result received: resultCode=" + result.b)
                MolocoLogger.info("VastActivity", "Activity result received: resultData=" + result.c)
                val installer = activity.e
                installer.a()
            }
        }
    }

    // The controller is cast to AdRegistration before Aps.a receives it, so a controller of
    // another type throws.
    override fun onExecutionCompleted(apsResult: ApsResult, apsController: Any?) {
        Aps.a(
            target as ApsInitializationListener,
            apsResult,
            apsController as AdRegistration,
        )
    }

    // Hands the success result and the sp.e_2 target to AndroidAppSetIdDataSource.a.
    override fun onSuccess(result: Any?) {
        AndroidAppSetIdDataSource.a(result, target as sp.e_2)
    }
}
