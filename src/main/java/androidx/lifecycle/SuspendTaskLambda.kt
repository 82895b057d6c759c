/*
 * Runs one of many small coroutine bodies from a single class, with the body chosen by the integer
 * taskId fixed at construction. Each instance holds two values: captured, set by the constructor,
 * and received, set either by the constructor or by create from the incoming argument. invoke
 * calls create to build a fresh instance for the call, then runs that instance's invokeSuspend
 * with dp.y_2.a. invokeSuspend branches on taskId, casts captured and received to the types its
 * branch expects, and returns either a computed value or dp.y_2.a. A new variant needs matching
 * cases in create, invoke and invokeSuspend, because all three switch on the same id.
 */
package androidx.lifecycle

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.platform.y2_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ilrd.IlrdEventsRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.n1_2
import dq.d2_2
import dq.f1_2
import dq.g1_2
import ia.j1_2
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.CancellationException
import java.util.zip.GZIPInputStream

/**
 * Coroutine body shared by several suspend lambdas; [taskId] selects which one runs.
 */
class SuspendTaskLambda : kp.j_2, sp.g_2 {
    /**
     * Never reassigned after construction. Ids 0 to 28 have their own branches; create turns any
     * id above 28 into 29, and invokeSuspend's else branch runs it.
     */
    val taskId: Int
    /**
     * Typed as Any?, so each branch casts it to the type it expects; passing the wrong type for an
     * id fails with ClassCastException only when create or invokeSuspend runs.
     */
    val captured: Any?
    var received: Any? = null

    /**
     * Used for variants whose received value arrives later through create. The arity 2 passed to
     * super matches the two arguments that invoke takes.
     */
    constructor(captured: Any?, completion: ip.c_2?, taskId: Int) : super(2, completion) {
        this.taskId = taskId
        this.captured = captured
    }

    /**
     * Used for variants whose two values are both known in advance; create copies them into the
     * new instance and ignores the argument it is given.
     */
    constructor(received: Any?, captured: Any?, completion: ip.c_2?, taskId: Int) : super(2, completion) {
        this.taskId = taskId
        this.received = received
        this.captured = captured
    }

    /**
     * For ids 0, 4, 7, 10, 11, 15, 16, 21, 22, 23, 24, 25 and 26, the value argument becomes the
     * new instance's received. Every other id copies the current received and drops value. For
     * example, create("k", c) on a task 25 instance returns a new task 25 whose captured string is
     * kept and whose received is "k".
     */
    override fun create(value: Any?, completion: ip.c_2): ip.c_2 {
        return when (taskId) {
            0 -> SuspendTaskLambda(captured as LifecycleCoroutineScopeImpl, completion, 0).also { it.received = value }
            1 -> SuspendTaskLambda(received as String, captured as String, completion, 1)
            2 -> SuspendTaskLambda(received as o_2, captured as IlrdEventsRepository, completion, 2)
            3 -> SuspendTaskLambda(received as IlrdEventsRepository, captured as String, completion, 3)
            4 -> SuspendTaskLambda(captured as c1.c0_2, completion, 4).also { it.received = value }
            5 -> SuspendTaskLambda(received as com.moloco.sdk.internal.ortb.d_2, captured as String, completion, 5)
            6 -> SuspendTaskLambda(received as com.explorestack.protobuf.adcom.e_2, captured as String, completion, 6)
            7 -> SuspendTaskLambda(
                captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f_2,
                completion,
                7
            ).also { it.received = value }
            8 -> SuspendTaskLambda(
                received as List<*>,
                captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k_2,
                completion,
                8
            )
            9 -> SuspendTaskLambda(
                received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n_2,
                captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2,
                completion,
                9
            )
            10 -> SuspendTaskLambda(
                captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2,
                completion,
                10
            ).also { it.received = value }
            11 -> SuspendTaskLambda(
                captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2,
                completion,
                11
            ).also { it.received = value }
            12 -> SuspendTaskLambda(received as t6.j_2, captured as String, completion, 12)
            13 -> SuspendTaskLambda(
                received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e_2,
                captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2,
                completion,
                13
            )
            14 -> SuspendTaskLambda(
                received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.d_2,
                captured as String,
                completion,
                14
            )
            15 -> SuspendTaskLambda(captured as ao.g_2, completion, 15).also { it.received = value }
            16 -> SuspendTaskLambda(
                captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2,
                completion,
                16
            ).also { it.received = value }
            17 -> SuspendTaskLambda(
                received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i,
                captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v_2,
                completion,
                17
            )
            18 -> SuspendTaskLambda(
                received as kotlin.jvm.internal.i0_2,
                captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0_2,
                completion,
                18
            )
            19 -> SuspendTaskLambda(
                received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.b_2,
                captured as xb.n_2,
                completion,
                19
            )
            20 -> SuspendTaskLambda(
                received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.b_2,
                captured as String,
                completion,
                20
            )
            21 -> SuspendTaskLambda(
                captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.f_2,
                completion,
                21
            ).also { it.received = value }
            22 -> SuspendTaskLambda(
                captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.k_2,
                completion,
                22
            ).also { it.received = value }
            23 -> SuspendTaskLambda(captured as jr.k_2, completion, 23).also { it.received = value }
            24 -> SuspendTaskLambda(captured as e6.d_2, completion, 24).also { it.received = value }
            25 -> SuspendTaskLambda(captured as String, completion, 25).also { it.received = value }
            26 -> SuspendTaskLambda(captured as h3.u0_2, completion, 26).also { it.received = value }
            27 -> SuspendTaskLambda(received as io.bidmachine.m_2, captured as fp.f_2, completion, 27)
            28 -> SuspendTaskLambda(received as Context, captured as File, completion, 28)
            else -> SuspendTaskLambda(received, captured as mm.n_2, completion, 29)
        }
    }

    /**
     * Each call gets its own instance through create, so two concurrent invocations never share
     * received. p2 must be the completion object, because the cast fails otherwise.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as ip.c_2) as SuspendTaskLambda
        return when (taskId) {
            // These ids return their computed value, such as a parse result, the decoded text, a
            // Boolean, a stream length or the block's result. For that reason the caller gets that
            // value rather than dp.y_2.a.
            3, 5, 6, 16, 19, 20, 23, 26 -> lambda.invokeSuspend(dp.y_2.a)
            24 -> {
                lambda.invokeSuspend(dp.y_2.a)
                throw NullPointerException()
            }
            else -> {
                // For the remaining ids, the result of invokeSuspend is discarded and the constant
                // dp.y_2.a is returned in its place.
                lambda.invokeSuspend(dp.y_2.a)
                dp.y_2.a
            }
        }
    }

    /**
     * Most branches pass result to n1_2.P before reading any fields. Branches 10, 19, 21, 28 and
     * the else branch cast captured first, so a mistyped captured fails before that call.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Returned by every branch that has no value of its own to produce.
        val unit = dp.y_2.a
        return when (taskId) {
            0 -> {
                n1_2.P(result)
                val coroutineScope = received as dq.b0_2
                val scopeImpl = captured as LifecycleCoroutineScopeImpl
                val lifecycle = scopeImpl.b
                // The check relies on the ordered comparison of lifecycle states. At INITIALIZED
                // or above, scopeImpl is registered through lifecycle.a. Below it, the scope is
                // not registered, and the job stored under the key f1_2.b in received's context
                // gets b(null) instead.
                if (lifecycle.b() >= n_2.INITIALIZED) {
                    lifecycle.a(scopeImpl)
                } else {
                    // The lookup can yield null when the context has no element under that key;
                    // the safe call then does nothing.
                    val job = coroutineScope.getCoroutineContext().get(f1_2.b) as g1_2?
                    job?.b(null)
                }
                unit
            }

            1 -> {
                n1_2.P(result)
                val body = received as String
                val iterator = com.moloco.sdk.acm.services.a_2.b.iterator()
                // An empty collection ends the task with unit, so body is read only when the
                // collection has a first element.
                if (!iterator.hasNext()) {
                    return unit
                }
                if (iterator.next() == null) {
                    com.moloco.sdk.acm.services.a_2.f(body)
                    throw NullPointerException()
                }
                throw ClassCastException()
            }

            2 -> {
                // Hands the captured repository to the received object through a; nothing is
                // returned besides unit.
                n1_2.P(result)
                (received as o_2).a(captured as IlrdEventsRepository)
                unit
            }

            3 -> {
                n1_2.P(result)
                // The value of this call is the task's result, and invoke passes it to the caller
                // because id 3 is in its value list.
                com.moloco.sdk.internal.ilrd.i((received as IlrdEventsRepository).i, captured as String)
            }

            4 -> {
                n1_2.P(result)
                val revenueData = received as com.moloco.sdk.internal.ilrd.m_2
                // The event is logged through its toString before any other work.
                MolocoLogger.info("IlrdService", "Revenue event: $revenueData")
                // The repository comes from field d of the captured object rather than being
                // captured directly.
                val repository = (captured as c1.c0_2).d as IlrdEventsRepository
                val scope = repository.b
                // Launches y2_2 on the repository's own scope b instead of the caller's scope. The
                // task therefore returns unit at once, without waiting for that work to finish.
                dq.d0_2.A(scope, ip.i.b, dq.c0_2.DEFAULT, y2_2(repository, revenueData, null, 1))
                unit
            }

            5 -> {
                n1_2.P(result)
                // Decodes captured as JSON into the y_2 model using the format held in received.a,
                // maps it through f_2.a, and wraps the outcome in k0_2. Each failure is turned
                // into a j0_2 value instead of propagating.
                val parsed: com.moloco.sdk.internal.l0_2 = try {
                    val json = (received as com.moloco.sdk.internal.ortb.d_2).a
                    val response = com.moloco.sdk.internal.ortb.f_2.a(
                        json.a(
                            captured as String,
                            com.moloco.sdk.internal.ortb.model.y_2.Companion.serializer()
                        ) as com.moloco.sdk.internal.ortb.model.y_2
                    )
                    com.moloco.sdk.internal.k0_2(response)
                } catch (e: rq.b_2) {
                    // An rq.b_2 failure is wrapped with its field b in ortb.b_2, which keeps it
                    // apart from other errors.
                    com.moloco.sdk.internal.j0_2(com.moloco.sdk.internal.ortb.b_2(e.b))
                } catch (e: CancellationException) {
                    // This catch has to come before the general Exception catch.
                    // CancellationException is an Exception, so without it cancellation would be
                    // swallowed into an error result.
                    throw e
                } catch (e: Exception) {
                    // Any other exception is kept whole inside ortb.a_2.
                    com.moloco.sdk.internal.j0_2(com.moloco.sdk.internal.ortb.a_2(e))
                }
                parsed
            }

            6 -> {
                n1_2.P(result)
                MolocoLogger.debug(
                    "Base64GzippedBidProcessor",
                    "Starting bid response pre-process with base64 decode and gunzip"
                )
                val response = captured as String
                var processed: String? = null
                try {
                    // Base64.decode throws IllegalArgumentException on input that isn't Base64.
                    // That lands in the outer catch and leaves processed null.
                    val bytes = Base64.decode(response, Base64.DEFAULT)
                    MolocoLogger.debug(
                        "Base64GzippedBidProcessor",
                        "Base64 decoded bidresponse: " + bytes
                    )
                    val bis = ByteArrayInputStream(bytes)
                    // The GZIPInputStream constructor reads the stream header, so a header failure
                    // happens outside the inner try and is handled by the outer catch.
                    val gzipInputStream = GZIPInputStream(bis, 2048)
                    val builder = StringBuilder()
                    val buffer = ByteArray(2048)
                    // The labelled block lets return@unzip leave only this block. The assignment
                    // to processed is skipped, so a failed inflate yields null rather than partial
                    // text.
                    run unzip@{
                        try {
                            while (true) {
                                // Reads up to 2048 bytes at a time; -1 marks the end of the
                                // inflated data.
                                val bytesRead = gzipInputStream.read(buffer)
                                if (bytesRead == -1) {
                                    break
                                }
                                builder.append(String(buffer, 0, bytesRead, aq.a_2.a))
                            }
                        } catch (e: Exception) {
                            MolocoLogger.warn(
                                "Base64GzippedBidProcessor",
                                "Failed to unzip bidresponse, perhaps a non-gzipped response"
                            )
                            return@unzip
                        } finally {
                            // The finally closes both streams whether inflating finished or
                            // failed.
                            bis.close()
                            gzipInputStream.close()
                        }
                        processed = builder.toString()
                    }
                } catch (e: Exception) {
                    MolocoLogger.warn(
                        "Base64GzippedBidProcessor",
                        "Failed to base64 decode bidresponse, perhpas a non-base64 encoded response"
                    )
                }
                MolocoLogger.debug(
                    "Base64GzippedBidProcessor",
                    j1_2.m("Processed bidresponse: ", processed)
                )
                // Returns the decoded text, or null if either step failed; invoke passes this
                // value through for id 6.
                processed
            }

            7 -> {
                n1_2.P(result)
                val scope = received as dq.b0_2
                val renderer = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f_2
                // Both e_2 jobs, with modes 0 and 1, are launched on the received scope and run on
                // their own. The code below does not wait for them.
                dq.d0_2.B(
                    scope, null, null,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e_2(renderer, null, 0), 3
                )
                dq.d0_2.B(
                    scope, null, null,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e_2(renderer, null, 1), 3
                )
                // Builds the ad's FrameLayout from renderer.h and renderer.j, applies the
                // watermark to it, and only then installs it as the ad view.
                val layout: FrameLayout = com.explorestack.protobuf.adcom.e_2.g(renderer.h, renderer.j)
                (renderer.getWatermark() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2).a(layout)
                renderer.setAdView(layout)
                unit
            }

            8 -> {
                n1_2.P(result)
                // Every element must be a g1_2, or the cast throws; each one gets b(null) before
                // the close sequence starts.
                for (job in received as List<*>) {
                    (job as g1_2).b(null)
                }
                MolocoLogger.info("TemplateFullscreenAd", "Calling close()")
                aj.e_2.f()
                // The f_2 runnable built with captured and mode 5 is posted to the main looper. It
                // runs on the main thread one second later, whatever thread this task runs on.
                Handler(Looper.getMainLooper()).postDelayed(
                    com.mbridge.msdk.config.component.info.provider.subprovider.f_2(
                        captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k_2,
                        5
                    ),
                    1000L
                )
                unit
            }

            9 -> {
                n1_2.P(result)
                val info = received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n_2
                val file = (captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2).a.b
                var storage: com.moloco.sdk.internal.utils.c_2? = null
                try {
                    // Uses the directory that holds the file, or the file's own path when it has
                    // no parent.
                    val fs = StatFs(file.parent ?: file.absolutePath)
                    storage = com.moloco.sdk.internal.utils.c_2(fs.availableBytes, fs.totalBytes)
                } catch (e: Exception) {
                    // Storage stats unavailable; the level stays unset.
                }
                // Buckets the used share of storage into low/medium/high.
                var level: String? = null
                if (storage != null) {
                    val total = storage.b
                    // Used share = (total − available) × 100 / total in integer arithmetic. For
                    // example, total 200 and available 60 give 70, which is "medium". A total of 0
                    // yields null, which avoids division by zero.
                    val usedPercent: Int? = if (total > 0L) {
                        ((total - storage.a) * 100 / total).toInt()
                    } else {
                        null
                    }
                    if (usedPercent != null) {
                        level = if (usedPercent < 50) "low" else if (usedPercent < 75) "medium" else "high"
                    }
                }
                // info.m is left null when the storage stats could not be read or the total was
                // zero.
                info.m = level
                unit
            }

            10 -> {
                val adRenderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c_2 =
                    captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2
                n1_2.P(result)
                val adState = received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2
                // Maps the state to a listener call. b_2.g gives a(true), b_2.b gives a(false),
                // a_2.a gives b(), and c_2 gives a with its own value. b_2.h, e, a, c, f and d are
                // accepted without any call.
                if (adState == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.g) {
                    (adRenderer.getAdShowListener() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2?)
                        ?.a(true)
                } else if (adState != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.h) {
                    // A null listener skips the call through the safe call, but the state is still
                    // checked.
                    if (adState == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.b) {
                        (adRenderer.getAdShowListener() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2?)
                            ?.a(false)
                    } else if (adState == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.a) {
                        (adRenderer.getAdShowListener() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2?)
                            ?.b()
                    } else if (adState is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c_2) {
                        (adRenderer.getAdShowListener() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2?)
                            ?.a(adState.a)
                    } else if (adState != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.e
                        && adState != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.a
                        && adState != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.c
                        && adState != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.f
                        && adState != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.d
                    ) {
                        // Any state outside the listed ones throws j_2, so a new state value needs
                        // its own case here.
                        throw androidx.fragment.app.j_2()
                    }
                }
                unit
            }

            11 -> {
                n1_2.P(result)
                // Forwards the event's field a to h on the captured object's field e.
                val mraidEvent = received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.f0_2
                ((captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2).e as t6.j_2)
                    .h(mraidEvent.a)
                unit
            }

            12 -> {
                // Runs the captured string as script by loading it as a javascript: URL on the
                // received web view. For example, "init()" becomes "javascript:init()".
                n1_2.P(result)
                ((received as t6.j_2).c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e_2)
                    .loadUrl("javascript:" + (captured as String))
                unit
            }

            13 -> {
                n1_2.P(result)
                val webView: WebView =
                    received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e_2
                val settings: WebSettings = webView.settings
                val mode =
                    captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2
                // Maps the mode's ordinal through the generated switch map. 1 requires a user
                // gesture, 2 does not, and any other entry, including 0 for an unmapped ordinal,
                // keeps the current setting.
                val requiresGesture = when (
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.b_2
                        .`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$e_2`[mode.ordinal]
                ) {
                    1 -> true
                    2 -> false
                    else -> webView.settings.mediaPlaybackRequiresUserGesture
                }
                settings.mediaPlaybackRequiresUserGesture = requiresGesture
                unit
            }

            14 -> {
                // Passes the captured string to a on the received object's field a.
                n1_2.P(result)
                (received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.d_2)
                    .a
                    .a(captured as String)
                unit
            }

            15 -> {
                n1_2.P(result)
                // The captured function is called with the state as its only argument.
                val adState = received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2
                (captured as ao.g_2).invoke(adState)
                unit
            }

            16 -> {
                n1_2.P(result)
                // Only e_2 values are logged, using progress.a and progress.b.
                val maybeStream = received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.g_2
                if (maybeStream is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2) {
                    val progress = maybeStream.b
                    val builder = StringBuilder("Stream status: ").append(progress.a).append('/')
                    MolocoLogger.info(
                        "VastAdLoaderImpl",
                        a1.d_2.s(progress.b, " bytes downloaded", builder)
                    )
                }
                // True only for c_2 or d_2; e_2 and every other value give false. invoke returns
                // this Boolean for id 16.
                maybeStream is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2
                        || maybeStream is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2
            }

            17 -> {
                n1_2.P(result)
                val player = received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i
                // Field a of captured is read as a Boolean and decides between play and pause.
                if ((captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v_2).a as Boolean) {
                    player.play()
                } else {
                    player.pause()
                }
                unit
            }

            18 -> {
                n1_2.P(result)
                val holder = received as kotlin.jvm.internal.i0_2
                val adModel = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0_2
                // Keeps the markup only when it references "mraid.js".
                var mraidMarkup: String? = null
                // f0_2 and g0 models test their markup directly. h0_2 is tested only when its
                // resource type is n_2.JS. Any other model throws j_2.
                if (adModel is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.f0_2) {
                    val adMarkup = adModel.a.a
                    if (aq.i.n0(adMarkup, "mraid.js", true)) {
                        mraidMarkup = adMarkup
                    }
                } else if (adModel is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.g0) {
                    val adMarkup = adModel.a.a
                    if (aq.i.n0(adMarkup, "mraid.js", true)) {
                        mraidMarkup = adMarkup
                    }
                } else {
                    if (adModel !is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.h0_2) {
                        throw androidx.fragment.app.j_2()
                    }
                    val resource = adModel.a
                    val adMarkup = resource.a
                    if (resource.b == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.n_2.JS) {
                        if (aq.i.n0(adMarkup, "mraid.js", true)) {
                            mraidMarkup = adMarkup
                        }
                    }
                }
                // The holder receives null when no branch matched.
                holder.b = mraidMarkup
                unit
            }

            19 -> {
                val dataSpec = captured as xb.n_2
                // Captured is cast before n1_2.P runs, so a wrong captured type fails first.
                val dataSource = received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.b_2
                val uri = dataSource.b
                n1_2.P(result)
                try {
                    // Both c_2 and e_2 give a file to open. Any other stream sets g to true, is
                    // logged and becomes an IOException.
                    val uriStream = dataSource.c(uri)
                    val file: File
                    if (uriStream is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2) {
                        file = uriStream.a
                    } else {
                        if (uriStream !is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2) {
                            dataSource.g = true
                            MolocoLogger.error(
                                "ProgressiveMediaFileDataSource",
                                "Failed to download file: $uri"
                            )
                            throw IOException("Cannot read file: $uri")
                        }
                        file = uriStream.a
                    }

                    // The stream can name a file that has not been created yet, and that case is
                    // reported as an IOException as well.
                    if (!file.exists()) {
                        throw IOException("Cannot read file, does not exist yet: $uri")
                    }

                    // The file is opened read-only and positioned at offset e. It is stored in
                    // dataSource.d so that later reads and closes use this same handle.
                    val openedFile = RandomAccessFile(file, "r")
                    openedFile.seek(dataSpec.e)
                    dataSource.d = openedFile
                    var length = dataSpec.f
                    // A length of -1 means reading up to the end of the file. For example, a file
                    // of 10000 bytes with offset 4000 gives 6000.
                    if (length == -1L) {
                        length = file.length() - dataSpec.e
                    }
                    dataSource.e = length

                    // Zero bytes available while flag f is set and an e_2 stream reports state
                    // h_2.a is treated as a streaming error. g is set without throwing.
                    if (length == 0L && dataSource.f
                        && uriStream is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2
                        && uriStream.b == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.h_2.a
                    ) {
                        MolocoLogger.info(
                            "ProgressiveMediaFileDataSource",
                            "Streaming error likely detected"
                        )
                        dataSource.g = true
                    }

                    // The stored length is the task's result; invoke returns it for id 19.
                    dataSource.e
                } catch (e: IOException) {
                    MolocoLogger.error(
                        "ProgressiveMediaFileDataSource",
                        "Failed to open file: $uri",
                        e
                    )
                    // Only IOException is logged with the uri before rethrowing; other exceptions
                    // pass through without logging.
                    throw e
                }
            }

            20 -> {
                // Returns the result of a on field c, called with the captured string; invoke
                // passes it through for id 20.
                n1_2.P(result)
                (received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.b_2).c
                    .a(captured as String)
            }

            21 -> {
                val player = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.f_2
                n1_2.P(result)
                // When the state's flag a is true, any earlier job in w gets b(null) before a new
                // one is launched on f and stored. Only the most recent job launched here stays in
                // w.
                if ((received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.a_2).a) {
                    player.w?.b(null)
                    player.w = dq.d0_2.B(player.f, null, null, androidx.work.e_2(player, null, 26), 3)
                } else {
                    player.w?.b(null)
                }
                unit
            }

            22 -> {
                n1_2.P(result)
                // Forwards the received playback state to j on the captured object's field e.
                val playbackState = received as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.a_2
                (captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.k_2).e.j(playbackState)
                unit
            }

            // Runs the blocking block while the coroutine's job can interrupt its thread.
            23 -> {
                n1_2.P(result)
                val context = (received as dq.b0_2).getCoroutineContext()
                val block = captured as jr.k_2
                try {
                    val interrupter = d2_2()
                    // The handle built from the context's job is stored in interrupter.g before
                    // the state loop reads anything.
                    interrupter.g = dq.d0_2.x(dq.d0_2.u(context), true, interrupter)
                    val stateUpdater = d2_2.h
                    // The block runs once the state is 0 and the compareAndSet from 0 to 0
                    // succeeds, or when the state is 2 or 3. A failed compareAndSet reads the
                    // state again.
                    while (true) {
                        val state = stateUpdater.get(interrupter)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                d2_2.m(state)
                                throw NullPointerException()
                            }
                        } else if (!stateUpdater.compareAndSet(interrupter, state, 0)) {
                            continue
                        }
                        try {
                            // The block's return value becomes the task's result, which invoke
                            // passes through for id 23.
                            return block.invoke()
                        } finally {
                            // interrupter.l() runs after the block whether it returns or throws.
                            interrupter.l()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt of the blocking call surfaces as CancellationException, with
                    // the original InterruptedException kept as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }

            24 -> {
                n1_2.P(result)
                throw NullPointerException()
            }

            25 -> {
                n1_2.P(result)
                // Stores the captured string in the received object through d, under the key
                // ee.q_2.b.
                val preferences = received as l3.b_2
                val key: l3.e_2 = ee.q_2.b
                preferences.d(key, captured as String)
                unit
            }

            26 -> {
                n1_2.P(result)
                val state = received as h3.u0_2
                // True only when received is h3.e_2 and its a is at most captured's a. For
                // example, 3 against 5 is true and 6 against 5 is false.
                state is h3.e_2 && state.a <= (captured as h3.u0_2).a
            }

            27 -> {
                // Hands the captured value to onCollected on the received object's field e.
                n1_2.P(result)
                (received as io.bidmachine.m_2).e.onCollected(captured as fp.f_2)
                unit
            }

            // Copies a debug config from the global settings into the config file.
            28 -> {
                val configFile = captured as File
                n1_2.P(result)
                try {
                    // A null result means the setting is absent, and nothing is written.
                    val config = Settings.Global.getString((received as Context).contentResolver, "bmsdk_dfp")
                    if (config != null) {
                        Log.d("Debugger", "Debug config found, restart the app to apply")
                        // Parent directories are created first so the write works for a new path;
                        // the mkdirs result is not checked.
                        configFile.parentFile?.mkdirs()
                        pp.j_2.U(configFile, config)
                    }
                } catch (e: Throwable) {
                    // Any Throwable, a SecurityException included, is only logged as a warning,
                    // and the task still returns unit.
                    Log.w("Debugger", e)
                }
                unit
            }

            else -> {
                val callbacks = captured as mm.n_2
                n1_2.P(result)
                val value = received
                var handled: Any? = null
                // A non-null received value is passed to g, and then f is skipped. Null calls f
                // with no arguments instead; for example, "x" leads to g("x") only.
                if (value != null) {
                    (callbacks.g as sp.e_2).invoke(value)
                    handled = unit
                }
                if (handled == null) {
                    (callbacks.f as sp.a_2).invoke()
                }
                unit
            }
        }
    }
}
