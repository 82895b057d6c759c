/*
 * Runs one of twenty-six small jobs, chosen by caseIndex, against the single object held in
 * captured, so one suspend function type can stand in for many different callbacks. Each case
 * casts captured to the type it needs and then acts on it. The jobs include deleting files,
 * registering a lifecycle observer once, reading an expiry from a token, wrapping the default
 * crash handler, subscribing providers, clearing stored preferences, flushing pending reports,
 * maintaining a cache, removing a task from its queue and detaching a request delegate. No state
 * is shared between instances beyond what the captured objects themselves hold.
 */
package app.tasks2

import android.util.Base64
import com.moloco.sdk.acm.services.ApplicationLifecycleObserver
import com.moloco.sdk.internal.MolocoLogger
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * captured must have the type that the chosen case casts it to; a mismatch throws
 * ClassCastException only when invoke runs, not when the object is built.
 */
class BackgroundJob(val captured: Any?, val caseIndex: Int) : suspend (Any?) -> Any? {
    /**
     * The scope argument is never read. Cases 4, 8, 16, 17 and 20 return the value of their last
     * expression, and the other cases return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?): Any? = when (caseIndex) {
        // Passes the captured File to g0.r, the same call that case 15 makes for each matching
        // file in a directory.
        0 -> {
            val file = captured as File
            com.moloco.sdk.internal.publisher.g0.r(file)
            Unit
        }
        1 -> {
            val holder = captured as support.FieldHolder
            (holder.target as work.Runner).runNow()
            Unit
        }
        2 -> {
            val observer = captured as ApplicationLifecycleObserver
            observer.b.z()
            Unit
        }
        3 -> {
            val holder = captured as io.SharedHolder
            // compareAndSet lets only the first run that flips the flag from false to true log and
            // register the observer, even when runs race; every later run does nothing.
            if ((holder.state as AtomicBoolean).compareAndSet(false, true)) {
                    com.moloco.sdk.acm.services.a_2.b(
                        "ApplicationLifecycleObserver",
                        "Start observing application lifecycle events"
                    )
                    (holder.lifecycle as androidx.lifecycle.o_2)
                        .a(holder.observer as ApplicationLifecycleObserver)
                }
            Unit
        }
        4 -> run {
            try {
                        // The token has the form "prefix:header.payload.signature"; "exp" is read from the payload.
                        val payload = (captured as String).split(":").get(1).split(".").get(1)
                        // Input that does not decode throws IllegalArgumentException, which the
                        // catch handles like any other parse failure.
                        val decoded = Base64.decode(payload, Base64.DEFAULT)
                        val json = String(decoded, Charsets.UTF_8)
                        // A missing or non-numeric "exp" throws JSONException, which also lands in
                        // the catch below. For "v:h.p.s" the payload taken is "p"; for "a:b:c"
                        // only "b" is used as the token body.
                        val expiry = JSONObject(json).getLong("exp")

                        com.moloco.sdk.internal.k0_2(com.moloco.sdk.internal.bidtoken.a_2(expiry))
                    } catch (e: Exception) {
                        // Every failure is reported with e.toString() and -1, including a token
                        // with no ':' or a body with no '.', where get(1) throws
                        // IndexOutOfBoundsException.
                        com.moloco.sdk.internal.j0_2(com.moloco.sdk.internal.x_2(e.toString(), -1))
                    }
        }
        5 -> {
            val crashHandler = captured as com.moloco.sdk.internal.error.crash.b_2
            // The previous default handler is saved before it is replaced. A second run finds the
            // installed wrapper, even when no handler was saved, and neither wraps it again nor
            // saves it as the previous one.
            val current = Thread.getDefaultUncaughtExceptionHandler()
            if (crashHandler.b == null && current !is com.moloco.sdk.internal.error.crash.a_2) {
                        crashHandler.b = current
                        Thread.setDefaultUncaughtExceptionHandler(
                            com.moloco.sdk.internal.error.crash.a_2(crashHandler)
                        )
                    }
            Unit
        }
        6 -> {
            val service = captured as shared.StateBag
            // Each provider's state decides its branch. A null state fails all three type checks
            // and reaches the throw at the end.
            for (next in (service.lazyValue as Lazy<List<com.moloco.sdk.internal.ilrd.provider.c_2>>).value) {
                        val value = (next.e.value as gq.l1_2<*>).value as com.moloco.sdk.internal.ilrd.r_2?
                        if (value is com.moloco.sdk.internal.ilrd.o_2) {
                            MolocoLogger.warn(
                                "IlrdService",
                                "Failed to subscribe to ${next.a()} ILRD: ${value.a}"
                            )
                        } else if (value is com.moloco.sdk.internal.ilrd.q_2) {
                            // A failed result is logged. Only a successful one adds the provider
                            // to members and passes its events, with the service, to gq.m_2.u.
                            val result = next.b()
                            result.exceptionOrNull()?.let {
                                MolocoLogger.warn(
                                    "IlrdService",
                                    "Failed to subscribe to ${next.a()} ILRD: $it"
                                )
                            }
                            if (result.isSuccess) {
                                (service.members as MutableSet<Any?>).add(next)
                                val events = next.f.value as gq.z0_2<*>
                                gq.m_2.u(
                                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.j_2(
                                        events,
                                        androidx.lifecycle.p_2(service, null, 4),
                                        3
                                    ),
                                    service.content as po.a_2
                                )
                            }
                        } else if (value !is com.moloco.sdk.internal.ilrd.p_2) {
                            throw androidx.fragment.app.j_2()
                        }
                    }
            Unit
        }
        7 -> {
            val store = captured as com.moloco.sdk.internal.services.init.i
            // commit writes synchronously before returning, and clear drops every key in the
            // preferences object a.
            store.a.edit().clear().commit()
            Unit
        }
        8 -> run {
            val ad = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i0_2
            val creativeType = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o0_2.a(ad.d.a)
            // The resolved type is stored on ad before it is logged and returned, so the caller
            // and ad.h hold the same value.
            ad.h = creativeType
            MolocoLogger.debug(
                "AggregatedFullscreenAd",
                "Native ad resolved creativeType: $creativeType"
            )
            creativeType
        }
        9 -> Unit
        10 -> {
            val companion = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
            val state = companion.k
            val pending = state.content as java.util.ArrayList<*>?
            if (pending != null) {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2.g(
                    state.reporter as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.m1_2,
                    pending,
                    null,
                    14
                )
                // Clearing content after the report means the pending list is sent only once; a
                // second run finds null and goes straight to companion.a.
                state.content = null
            }
            companion.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2.a)
            Unit
        }
        // Repeats case 10 on the companion reached through controller.b.
        11 -> {
            val controller = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.k_2
            val companion = controller.b
            val state = companion.k
            val pending = state.content as java.util.ArrayList<*>?
            if (pending != null) {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2.g(
                    state.reporter as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.m1_2,
                    pending,
                    null,
                    14
                )
                state.content = null
            }
            companion.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2.a)
            Unit
        }
        12 -> {
            val renderer = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2
            val holder = renderer.f
            val pending = holder.content as List<*>?
            if (pending != null) {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2.g(
                    holder.reporter as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.m1_2,
                    pending,
                    null,
                    14
                )
                // As in case 10, the pending list is reported once and then dropped before the
                // DisplayStarted event is posted.
                holder.content = null
            }
            // The event is passed to dq.d0_2.B along with renderer.d only after any pending list
            // has been flushed.
            val event = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2.DisplayStarted
            dq.d0_2.B(
                renderer.d,
                null,
                null,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n_2(renderer, event, null, 8),
                3
            )
            Unit
        }
        13 -> {
            val linear = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2
            linear.c(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b_2.c)
            Unit
        }
        // Applies the same call as case 13 to the object reached through controller.b.
        14 -> {
            val controller = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b0_2
            controller.b.c(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b_2.c)
            Unit
        }
        15 -> {
            // The same ref goes to both the filter and the log message, so the message is built
            // from whatever the filter leaves in it.
            val ref = kotlin.jvm.internal.g0()
            val manager = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2
            val directory = manager.b as File?
            val filter = androidx.compose.ui.platform.y_2(ref, 8)
            if (directory != null && com.moloco.sdk.internal.publisher.g0.t(directory)) {
                // Any Throwable from listing or deleting is swallowed, so the log call below runs
                // whether or not the cleanup finished.
                try {
                    val listFiles = directory.listFiles()
                    // File.listFiles returns null when the path is not a directory or cannot be
                    // read, and then nothing is deleted.
                    if (listFiles != null) {
                        for (file in listFiles) {
                            // A file is passed to g0.r only when the filter returns true for it.
                            if (file != null && filter.invoke(file) as Boolean) {
                                com.moloco.sdk.internal.publisher.g0.r(file)
                            }
                        }
                    }
                } catch (e: Throwable) {}
            }
            (manager.e as logging.Logger).log("DownloadManager", LogMessage(ref, 1))
            Unit
        }
        16 -> {
            val loader = captured as loaders.Loader
            loader.load()
        }
        17 -> {
            val holder = captured as ads.AdHolder
            // Returns holder.current without changing anything.
            holder.current
        }
        18 -> {
            val holder = captured as io.SharedHolder
            // Iterating a ConcurrentHashMap never throws ConcurrentModificationException, and each
            // value is released before the whole map is cleared.
            for (entry in (holder.state as ConcurrentHashMap<*, *>).entries) {
                        (entry.value as resources.Releasable).release()
                    }
            (holder.state as ConcurrentHashMap<*, *>).clear()
            Unit
        }
        19 -> {
            val controller = captured as adflow.AdPhaseController
            val supportedAds = controller.supportedAds
            val phaseState = controller.phaseState
            val adParts = controller.currentPhase().content.adParts
            // Checks run in order: an empty part list fails at once, even if the phase state would
            // otherwise allow readiness or collection.
            if (adParts.isEmpty()) {
                controller.fail(model.PhaseError("AdPhase does not contain any ads part"))
            } else if (phaseState.c()) {
                // The listener is called only when d(true) returns true.
                if (phaseState.d(true)) {
                    controller.listener.onPhaseReady(controller)
                }
            } else if (phaseState.e()) {
                supportedAds.addAll(controller.collectSupported(adParts, adflow.AdFilter(controller, 0)))
                // Only an empty primary list fails the phase; secondary ads may come out empty
                // without an error. addAll appends, so entries already in supportedAds also
                // prevent the failure.
                if (supportedAds.isEmpty()) {
                    controller.fail(model.PhaseError("No supported ads found for the given parameters"))
                } else {
                    val secondaryParts = controller.currentPhase().content.secondaryParts
                    controller.secondaryAds.addAll(controller.collectSupported(secondaryParts, adflow.AdFilter(controller, 1)))
                    val extensions = controller.currentPhase().content.extensions
                    val extensionEntries = controller.extensionEntries
                    // The list is presized to extensions.size when extensions is a Collection, and
                    // to 10 otherwise.
                    val entries = java.util.ArrayList<ads.AdEntry>(
                        if (extensions is Collection<*>) extensions.size else 10
                    )
                    for (extension in extensions) {
                        entries.add(ads.AdEntry(extension, controller.resolve(extension.key)))
                    }
                    extensionEntries.addAll(entries)
                }
            }
            Unit
        }
        20 -> {
            val callable = captured as Callable<*>
            // Returns whatever call returns; an exception it throws leaves invoke uncaught, unlike
            // the parse in case 4.
            callable.call()
        }
        21 -> {
            val cache = captured as l7.d_2
            // Everything runs while holding the cache's monitor, and only when m is true and n is
            // false.
            synchronized(cache) {
                if (cache.m && !cache.n) {
                    // The two try blocks are separate, so an IOException from t() sets o and still
                    // lets the size check below run.
                    try {
                        cache.t()
                    } catch (e: IOException) {
                        cache.o = true
                    }
                    try {
                        // For example, j = 1999 skips E() and j = 2000 runs it; if E() fails, p is
                        // set and k is replaced.
                        if (cache.j >= 2000) {
                            cache.E()
                        }
                    } catch (e: IOException) {
                        cache.p = true
                        cache.k = io.bidmachine.x1_2.W(tr.e_2())
                    }
                }
            }
            Unit
        }
        22 -> {
            val task = captured as work.Task
            val host = task.owner as tasking.TaskHost
            val taskQueue = host.queue as scheduling.TaskQueue
            (taskQueue.tasks as CopyOnWriteArrayList<Any?>).remove(task)
            taskQueue.onTasksChanged()
            Unit
        }
        23 -> {
            val host = captured as androidx.fragment.app.k0_2
            (host.e as callbacks.ItemCallback).onItem(host)
            Unit
        }
        24 -> {
            val task = captured as work.Task
            (task.owner as callbacks.TaskCallback).onTask(task)
            Unit
        }
        else -> {
            // Any caseIndex outside 0 to 24, negative values included, lands here.
            val manager = captured as s7.q_2
            val viewTargetRequestDelegate = manager.e
            if (viewTargetRequestDelegate != null) {
                val lifecycle = viewTargetRequestDelegate.e
                // f.b(null) is called before the delegate and its view target are passed to
                // lifecycle.c.
                viewTargetRequestDelegate.f.b(null)
                val viewTarget = viewTargetRequestDelegate.d
                if (viewTarget != null) {
                    lifecycle.c(viewTarget)
                }
                lifecycle.c(viewTargetRequestDelegate)
            }
            // e is set to null even when it was already null, so a repeated run does nothing more.
            manager.e = null
            Unit
        }
    }
}
