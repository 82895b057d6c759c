/*
 * Routes callbacks from many unrelated sources (MRAID views, ad event relays, placeholder phases,
 * viewability sessions, video renderers, media views, menus, mediation ads and an image loader) to
 * the single object held in target. The constructor used and the value of kind decide what target
 * is, and most methods cast target to the one type they expect, so an adapter only serves the
 * callbacks that match its target. Relay callbacks check or flip flags on the relay's state before
 * posting tasks to the UI thread, which keeps one-shot lifecycle notifications from being posted
 * twice. The image-loader methods work as a pair: createCacheKey builds a memory-cache key,
 * findCachedBitmap looks it up and checks the hit against the requested size, and toDrawableResult
 * wraps an accepted hit.
 */
package ads.bridge

import actionmenu.ActionMenuCallback
import actionmenu.ActionMenuHost
import adcache.AdStore
import adevents.AdEventRelay
import adevents.ErrorTask
import adevents.NotifyTask
import adevents.StatusTask
import adrender.AdRenderListener
import adrender.AdSession
import adrequest.AdLoadCallback
import adrequest.AdRequestInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.view.ViewGroup
import android.webkit.WebView
import bitmaps.BitmapPolicy
import buffers.BoundedBuffer
import callbacks.AdCallback
import closeview.CloseableContainer
import coil.memory.MemoryCache
import com.applovin.impl.n9_2
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.google.ads.mediation.pangle.renderer.PangleAppOpenAd
import com.google.ads.mediation.pangle.renderer.PangleNativeAd
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.installations.internal.FidListenerHandle
import core.VideoFile
import debug.DebugLog
import decode.DecodeMath
import definitions.Definition
import dispatch.EventData
import dispatch.StartInfo
import dispatch.UiThread
import events.AdEvent
import events.EventPayload
import events.LoadError
import eventtasks.EventTask
import fullscreen.FullscreenAd
import fullscreen.RewardedAd
import iaberror.CacheControl
import iaberror.IabError
import imageloader.ImageLoaderCore
import imageloader.LoadEventListener
import inlinead.InlineAd
import intercept.InterceptorChain
import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.nio.channels.FileChannel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import keys.CacheKeyer
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min
import loading.LoadState
import logging.LogUtils
import memorycache.CachedImage
import memorycache.ImageMemoryCache
import memorycache.WeakEntry
import menu.MenuCallback
import menu.MenuModel
import menu.SubMenuModel
import mime.MimeChecks
import nativead.MediaView
import nativedata.NativeMediaDataImpl
import nativemedia.MediaLoadListener
import phase.AdPhase
import phase.AdPhaseListener
import placeholder.PlaceholderController
import placeholder.PlaceholderLoadedTask
import platform.Platform
import pools.SizedPool
import registry.DefinitionRegistry
import request.LoadOptions
import request.LoadRequest
import request.LoadSuccess
import requestutil.Requests
import screen.ScreenListener
import seeking.SeekTracker
import sizing.ImageSize
import sizing.PixelDimension
import support.Support
import tasks.CallbackAdapter
import threading.MainThread
import trackers.TrackingListener
import tuples.Tuple
import util.Checks
import videorenderer.RendererListener
import videorenderer.VideoRenderer
import viewability.ViewabilityCallback
import viewevents.ViewabilityEvent
import viewutil.ViewHelper

/**
 * Shared callback adapter; [kind] selects the behaviour of callbacks that several owners use.
 */
class AdEventAdapter(var target: Any?, val kind: Int) : ControllerListener, MenuCallback, ActionMenuCallback,
    RendererListener, PAGAppOpenAdInteractionListener, PAGNativeAdInteractionListener, ViewabilityCallback,
    org.chromium.net.c_2, MediaLoadListener, AdLoadCallback, AdPhaseListener, OnUserEarnedRewardListener,
    AdRenderListener, AdCallback, FidListenerHandle, ScreenListener, TrackingListener {
    private fun reset() {}
    /**
     * Chooses a default target for each kind: kind 16 leaves target null, kinds 8, 25, 27 and 29
     * get their own objects, and every other kind gets a new DefinitionRegistry.
     */
    constructor(kind: Int) : this(when(kind) {
        8 -> BoundedBuffer(25)
        16 -> null
        25 -> SeekTracker(0)
        27 -> SizedPool(23)
        29 -> Executors.newSingleThreadExecutor()
        else -> DefinitionRegistry()
    }, kind)
    constructor(imageLoader: ImageLoaderCore, bitmapPolicy: BitmapPolicy) : this(imageLoader, 11)
    /**
     * Holds the session only through a WeakReference, so the session callbacks below return
     * quietly once the session has been garbage-collected.
     */
    constructor(session: AdSession) : this(WeakReference(session), 23)
    /**
     * Returns false for the host's own menu (checked by identity), requires a submenu's item to be
     * non-null, and otherwise defers to the host callback, answering false when there is none.
     */
    override fun shouldIntercept(menu: MenuModel): Boolean {
        val host = target as ActionMenuHost
        if (menu === host.menu) return false
        (menu as SubMenuModel).item!!
        return host.callback?.shouldIntercept(menu) ?: false
    }
    override fun onLoadStarted(controller: MraidController) {
        val view = target as MraidView
        view.handleLoaded()
    }
    override fun onLoadFinished(controller: MraidController) {
        val view = target as MraidView
        view.handleOpened()
    }
    /**
     * Makes the placeholder both callbacks of the phase and adapts it as the phase's placeholder
     * listener before posting the loaded notification, so the phase is fully wired by the time the
     * main thread runs the task.
     */
    override fun onPhaseLoaded(phase: AdPhase) {
        val placeholder = target as PlaceholderController
        val logger = placeholder.logger
        LogUtils.log(logger, "onAdPhaseLoaded (%s)", false, phase)
        phase.setCallbacks(placeholder, placeholder)
        phase.placeholderListener = CallbackAdapter(placeholder, 11)
        LogUtils.log(logger, "notifyPlaceholderLoaded", false)
        MainThread.post(PlaceholderLoadedTask(placeholder, 0))
    }
    override fun onViewClosed(controller: MraidController) {
        val view = target as MraidView
        view.listener?.onClosed(view)
    }
    /**
     * Events are dropped once the relay state's e flag is set; otherwise they are handed to the UI
     * thread.
     */
    override fun dispatchEvent(session: Any, event: AdEvent) {
        val relay = target as AdEventRelay
        if ((relay.state.e as AtomicBoolean).get()) return
        UiThread.run(EventTask(3, relay, event))
    }
    override fun onViewabilityChanged(event: ViewabilityEvent) {
        val session = (target as WeakReference<*>).get() as AdSession? ?: return
        LogUtils.log(session.logger, "onViewabilityEvent (%s)", false, event)
        session.reportViewability(event, null)
    }
    /**
     * Uses the same e-flag gate as dispatchEvent before posting the report to the UI thread.
     */
    override fun onViewabilityReport(session: Any, event: ViewabilityEvent, data: EventData) {
        val relay = target as AdEventRelay
        if ((relay.state.e as AtomicBoolean).get()) return
        UiThread.run(io.bidmachine.a2_2(relay, event, data, 29))
    }
    /**
     * player.U keeps a window of recent playback positions. With two samples where the first is
     * larger than the last (playback jumped backwards), the older one is dropped. With 19 samples,
     * forward progress slides the window, and otherwise V is incremented; when it reaches 3, a
     * hang error is reported and the sample is not recorded.
     */
    fun onVideoProgress(percent: Float, duration: Int, position: Int) {
        val player = target as io.bidmachine.iab.vast.activity.f_2
        if (player.U.size == 2) {
            if (player.U.first > player.U.last) {
                VastLog.error(player.b, "Playing progressing error: seek")
                player.U.removeFirst()
            }
        }
        if (player.U.size == 19) {
            val first = player.U.first
            val last = player.U.last
            VastLog.debug(player.b, "Playing progressing position: last=%d, first=%d)", last, first)
            if (last > first) {
                player.U.removeFirst()
            }
            else if (++player.V >= 3) {
                player.o(IabError.create("Playing progressing error: video hang detected"))
                return
            }
        }
        // Any exception from recording or forwarding progress is swallowed, so a failing listener
        // cannot interrupt playback callbacks.
        try {
            // The position is recorded before the zero checks, so zero positions still count
            // toward the hang window.
            player.U.addLast(position)
            if (duration == 0 || position <= 0) {
                return
            }
            if (player.m == null) {
                return
            }
            VastLog.debug(player.b, "Playing progressing percent: %s", percent)
            // W holds the highest percent forwarded so far, so only increases are reported. For
            // example, with duration 30000 and position 12500, seconds is 30 and the second value
            // is min(30, ceil(12.5)) = 13, the position rounded up to whole seconds.
            if (player.W < percent) {
                player.W = percent
                val seconds = duration / 1000
                val remainingSeconds = min(seconds, ceil((position / 1000.0f)).toInt())
                player.m!!.i(percent, remainingSeconds, seconds)
            }
        }
        catch (e: Exception) {
        }
    }
    override fun onPrepared() {
        val renderer = target as VideoRenderer
        renderer.updateDroppedBufferCounters(0, 1)
    }
    /**
     * Does nothing without a listener; otherwise shows the loading indicator before the listener
     * handles the redirect.
     */
    override fun onRedirect(controller: MraidController, url: String) {
        val view = target as MraidView
        if (view.listener == null) return
        view.setLoadingVisible(true)
        view.listener!!.onRedirect(view, url, view)
    }
    override fun onViewabilityShown() {
        val session = (target as WeakReference<*>).get() as AdSession? ?: return
        LogUtils.log(session.logger, "onViewabilityShown", false)
        session.setShown(true)
    }
    /**
     * The tracker records the error before the listener is told, and either may be absent.
     */
    override fun onError(controller: MraidController, error: IabError) {
        val view = target as MraidView
        view.tracker?.onError(error)
        view.listener?.onError(view, error)
    }
    /**
     * Ignored after destroy; wasVisible latches to true on the first visible change and is never
     * cleared here.
     */
    override fun onVisibilityChanged(controller: MraidController, visible: Boolean) {
        val view = target as MraidView
        if (view.destroyed) return
        if (visible && !view.wasVisible) {
            view.wasVisible = true
        }
        view.handleVisibilityChanged(visible)
    }
    /**
     * Clears isLoading after the state change, so the view no longer counts as loading a video.
     */
    override fun onVideoError(file: VideoFile) {
        DebugLog.log("MediaView video is not loaded")
        val mediaView = target as MediaView
        mediaView.setState(1)
        mediaView.isLoading = false
    }
    /**
     * Seek requests are forwarded to the tracker only when enabled is true.
     */
    fun onSeekRequested(index: Int, enabled: Boolean) {
        val tracker = target as SeekTracker
        if (enabled) tracker.onSeek(index)
    }
    /**
     * Returns a cached image only if it exists in memory and suits the request's config and size,
     * otherwise null, so the caller decodes again.
     */
    fun findCachedBitmap(
        request: LoadRequest,
        key: MemoryCache.Key,
        size: ImageSize,
        scale: Int
    ): CachedImage? {
        // Leaves both caches untouched when the check on the request's memoryCachePolicy fails.
        if (!net.pubnative.lite.sdk.a_2.e(request.memoryCachePolicy)) return null
        // The memory cache is created lazily and may be null, in which case there is no hit.
        val cache = (target as ImageLoaderCore).memoryCacheLazy.value as ImageMemoryCache?
        val entry: CachedImage? = if (cache != null) {
            // Looks in the strong cache first and falls back to the weak cache, which is read
            // under its own lock because entries can be cleared concurrently.
            cache.strongCache.get(key) ?: synchronized(cache.weakCache) {
                val weakCache = cache.weakCache
                val values = weakCache.entries[key]
                var found: CachedImage? = null
                if (values != null) {
                    // Takes the first entry whose bitmap has not been collected and skips
                    // references that have already been cleared.
                    for (index in 0 until values.size) {
                        val weakEntry = values[index] as WeakEntry
                        val bitmap = weakEntry.bitmapRef.get() as Bitmap?
                        val candidate = if (bitmap != null) CachedImage(bitmap, weakEntry.extras) else null
                        if (candidate != null) {
                            found = candidate
                            break
                        }
                    }
                    // Counts only lookups that found a list of entries; because of the
                    // post-increment, cleanUp runs on the lookup where the old count is already 10
                    // or more.
                    if (weakCache.operationsSinceCleanUp++ >= 10) {
                        weakCache.cleanUp()
                    }
                }
                found
            }
        } else {
            null
        }
        if (entry == null) return null
        val bitmap = entry.bitmap
        // A bitmap with no config is treated as ARGB_8888 for the config check.
        val config = bitmap.config ?: Bitmap.Config.ARGB_8888
        val valid = if (BitmapPolicy.allowsConfig(request, config)) {
            val sampled = (entry.extras["coil#is_sampled"] as? Boolean) ?: false
            // An ORIGINAL-size request accepts only bitmaps that were not sampled down when
            // decoded.
            if (size == ImageSize.ORIGINAL) {
                !sampled
            } else {
                // When the key records a transformation size (set in createCacheKey), the hit is
                // valid only if that string equals the requested size exactly.
                val transformationSize = key.extras["coil#transformation_size"]
                if (transformationSize != null) {
                    transformationSize == size.toString()
                } else run {
                    val widthPx = bitmap.width
                    val heightPx = bitmap.height
                    val dstWidth = size.width
                    // Undefined target dimensions become Int.MAX_VALUE, so they never limit the
                    // multiplier.
                    val dstWidthPx = if (dstWidth is PixelDimension) dstWidth.px else Int.MAX_VALUE
                    val dstHeight = size.height
                    val dstHeightPx = if (dstHeight is PixelDimension) dstHeight.px else Int.MAX_VALUE
                    val multiplier = DecodeMath.sizeMultiplier(widthPx, heightPx, dstWidthPx, dstHeightPx, scale)
                    val allowInexactSize = Requests.allowsInexactSize(request)
                    // With inexact sizes allowed, the bitmap is accepted when scaling it by the
                    // multiplier (never above 1) lands within 1px of the target in either
                    // dimension. For example, with a 200x100 bitmap, a multiplier of 0.5 and a
                    // target width of 100, the result is 100, so the bitmap is accepted. Without
                    // inexact sizes, both dimensions must be undefined or within 1px.
                    if (allowInexactSize) {
                        val downsampleMultiplier: Double = min(1.0, multiplier)
                        if (abs(dstWidthPx - (downsampleMultiplier * widthPx)) <= 1.0 || abs(dstHeightPx - (downsampleMultiplier * heightPx)) <= 1.0) return@run true
                    }
                    else if ((dstWidthPx == Int.MIN_VALUE || dstWidthPx == Int.MAX_VALUE || abs(dstWidthPx - widthPx) <= 1) && (dstHeightPx == Int.MIN_VALUE || dstHeightPx == Int.MAX_VALUE || abs(
                            dstHeightPx - heightPx
                        ) <= 1)) return@run true
                    // Final fallback: reject when an exact size is required but the multiplier is
                    // not 1, or when a sampled bitmap would have to be scaled up.
                    !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && sampled)
                }
            }
        } else {
            false
        }
        return if (valid) entry else null
    }
    /**
     * Uses the first keyer whose registered class accepts the data's class and that yields a
     * non-null key. It adds request parameters and, when there are transformations, the requested
     * size as extras.
     */
    fun createCacheKey(
        request: LoadRequest,
        data: Any,
        options: LoadOptions,
        eventListener: LoadEventListener
    ): MemoryCache.Key? {
        val transformations = request.transformations
        val keyers = (target as ImageLoaderCore).components.keyers
        var cacheKey: String? = null
        for (index in 0 until keyers.size) {
            val entry = keyers[index] as Tuple
            val keyer = entry.first as CacheKeyer
            if ((entry.second as Class<*>).isAssignableFrom(data.javaClass)) {
                // Variant 0 treats the data as a File and keys it by path plus last-modified time,
                // so editing the file produces a new key. Other variants treat the data as a Uri.
                cacheKey = when (keyer.variant) {
                    0 -> {
                        val file = data as File
                        file.path + ":" + file.lastModified()
                    }
                    else -> {
                        val uri = data as Uri
                        if (uri.scheme == "android.resource") {
                            val configuration = options.context.resources.configuration
                            // Day and night variants of one resource are cached under different
                            // keys.
                            uri.toString() + "-" + (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
                        } else {
                            uri.toString()
                        }
                    }
                }
                if (cacheKey != null) break
            }
        }
        // Without a base key, the data is not memory-cached at all.
        if (cacheKey == null) return null
        val parameterMap = request.parameters.map
        val extras: Map<String, String>
        // An empty parameter map gives empty extras.
        if (parameterMap.isEmpty()) {
            extras = emptyMap()
        } else {
            extras = LinkedHashMap()
            val iterator = parameterMap.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next().value!!
                throw ClassCastException()
            }
        }
        // With neither transformations nor extras, the key carries an empty extras map.
        if (transformations.isEmpty() && extras.isEmpty()) {
            return MemoryCache.Key(cacheKey, emptyMap())
        }
        val keyExtras = extras.toMutableMap()
        if (transformations.isNotEmpty()) {
            if (transformations.size > 0) {
                transformations[0]!!
                throw ClassCastException()
            }
            // Records the requested size so that findCachedBitmap only accepts a transformed
            // bitmap for the same size.
            keyExtras["coil#transformation_size"] = options.size.toString()
        }
        return MemoryCache.Key(cacheKey, keyExtras)
    }
    /**
     * Counts down the latch held as target; threads waiting on it are released once the count
     * reaches zero.
     */
    fun releaseLatch() {
        (target as CountDownLatch).countDown()
    }
    /**
     * A phase that fails to load is logged with its error and destroyed.
     */
    override fun onPhaseLoadFailed(phase: AdPhase, error: LoadError) {
        val placeholder = target as PlaceholderController
        val logger = placeholder.logger
        LogUtils.log(logger, "onAdPhaseFailToLoad (%s) - %s", true, phase, error)
        phase.destroy()
    }
    /**
     * Registers the definition and passes the registry's result to Support.consume.
     */
    fun applyDefinition(definition: Definition) {
        Support.consume((target as DefinitionRegistry).register(definition))
    }
    /**
     * When paused is true, the session is marked as not shown; otherwise it logs and reports that
     * the view left the screen.
     */
    override fun onScreenChanged(paused: Boolean) {
        val session = (target as WeakReference<*>).get() as AdSession? ?: return
        if (paused) session.setShown(false)
        else {
            LogUtils.log(session.logger, "onViewOutOfScreen", false)
            session.onLeftScreen()
        }
    }
    /**
     * MRAID loading is never overridden, so the controller always handles it itself.
     */
    override fun shouldOverrideLoading(controller: MraidController) = false
    /**
     * Null or non-image MIME types get create(0, 0, 0, 0). AVIF needs API 34 and HEIC/HEIF need
     * API 26 to get create(4, …). JPEG, WebP, BMP and PNG always get it. Any other image, or one
     * on too old an API (for example HEIC on API 24), falls through to create(1, …).
     */
    fun getMimeSupportFlags(format: io.bidmachine.media3.common.b_2): Int {
        val mimeType = format.n
        if (mimeType == null || !MimeChecks.isImage(mimeType)) return Support.create(0, 0, 0, 0)
        val sdkInt = Platform.sdkInt
        when (mimeType) {
            "image/avif" -> if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return Support.create(4, 0, 0, 0)
            "image/heic", "image/heif" -> if (sdkInt >= Build.VERSION_CODES.O) return Support.create(4, 0, 0, 0)
            "image/jpeg", "image/webp", "image/bmp", "image/png" -> return Support.create(4, 0, 0, 0)
        }
        return Support.create(1, 0, 0, 0)
    }
    /**
     * Opens a new input stream on the target file for each call; the caller owns the returned
     * channel, and a missing file throws FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    override fun r(): FileChannel = (target as File).inputStream().channel
    /**
     * Counts the click with the tracker only when a listener is present, then forwards the
     * click-through.
     */
    override fun onClickThrough(controller: MraidController, url: String) {
        val view = target as MraidView
        if (view.listener == null) return
        view.setLoadingVisible(true)
        view.tracker?.onAdClicked()
        view.listener!!.onClickThrough(view, url, view)
    }
    /**
     * Kind 6 casts target to PangleAppOpenAd and every other kind casts it to PangleNativeAd;
     * either way the click is reported only if the mediation callback is set.
     */
    override fun onAdClicked() {
        when (kind) {
            6 -> {
                val callback: MediationAdCallback? = (target as PangleAppOpenAd).f
                callback?.reportAdClicked()
            }
            else -> {
                val callback: MediationAdCallback? = (target as PangleNativeAd).f
                callback?.reportAdClicked()
            }
        }
    }
    /**
     * Only kind 6 forwards the dismissal; every other kind ignores it.
     */
    override fun onAdDismissed() {
        when (kind) {
            6 -> {
                val callback: MediationAdCallback? = (target as PangleAppOpenAd).f
                callback?.onAdClosed()
            }
            else -> {
            }
        }
    }
    override fun onErrorReceived(controller: MraidController, error: IabError) {
        val view = target as MraidView
        view.tracker?.onError(error)
        view.listener?.onErrorReceived(view, error)
    }
    /**
     * Like onClickThrough, this needs a listener, shows loading and counts a click before the URL
     * is opened.
     */
    override fun onOpenUrl(controller: MraidController, url: String) {
        val view = target as MraidView
        if (view.listener == null) return
        view.setLoadingVisible(true)
        view.tracker?.onAdClicked()
        view.listener!!.onOpenUrl(view, url, view)
    }
    /**
     * The tracker records the load failure before the listener is told.
     */
    override fun onLoadFailed(controller: MraidController, error: IabError) {
        val view = target as MraidView
        view.tracker?.onError(error)
        view.listener?.onLoadFailed(view, error)
    }
    /**
     * The completion notice is posted only when state.f(true) returns true, which keeps it from
     * being posted unless the state allows it.
     */
    override fun onAdCompleted(session: Any) {
        val relay = target as AdEventRelay
        if (!relay.state.f(true)) return
        UiThread.run(NotifyTask(relay))
    }
    override fun onAdSkipped(session: Any) {
        val relay = target as AdEventRelay
        if (!relay.state.f(false)) return
        UiThread.run(NotifyTask(relay))
    }
    /**
     * Creates the closeable container lazily when it is missing or detached and attaches it to the
     * root view; if no ViewGroup root is found, it logs an error and returns false.
     */
    override fun onExpandView(controller: MraidController, webView: MraidWebView, properties: ViewProperties, closeVisible: Boolean): Boolean {
        val view = target as MraidView
        val expanded = view.expandedView
        if (expanded == null || expanded.parent == null) {
            val context = view.resolveContext() ?: view.context
            val root = ViewHierarchy.findRootView(context, view)
            if (root !is ViewGroup) {
                MraidLog.error(
                    "MraidView",
                    LogMessage(1, "Can't add expanded view because can't find required parent", arrayOf<Any>())
                )
                return false
            }
            view.expandedView = CloseableContainer(view.context)
            view.expandedView!!.setCloseClickListener(view)
            root.addView(view.expandedView)
        }
        // The web view is detached first because an Android view can have only one parent, and
        // addView would otherwise throw.
        ViewHelper.removeFromParent(webView)
        view.expandedView!!.addView(webView)
        view.setupCloseButton(view.expandedView!!, closeVisible)
        view.applyProperties(properties)
        return true
    }
    override fun onUrlNavigation(controller: MraidController, url: String) {
        val view = target as MraidView
        view.listener?.onUrlNavigation(view, url)
    }
    /**
     * The failure is posted only when state.d(false) returns true.
     */
    override fun onAdFailed(session: Any, error: LoadError) {
        val relay = target as AdEventRelay
        if (!relay.state.d(false)) return
        UiThread.run(ErrorTask(relay, error, 1))
    }
    override fun onTrackEvent(event: ViewabilityEvent, data: EventData) {
        val session = (target as WeakReference<*>).get() as AdSession? ?: return
        session.reportViewability(event, data)
    }
    /**
     * Resize payloads are dropped when there is no listener.
     */
    override fun onResize(controller: MraidController, payload: EventPayload) {
        val view = target as MraidView
        val listener = view.listener ?: return
        listener.onResize(view, payload)
    }
    override fun onClose(controller: MraidController) {
        val view = target as MraidView
        view.tracker?.onClosed()
        view.listener?.onClose(view)
    }
    override fun onResizeRequested(controller: MraidController, properties: ViewProperties) {
        val view = target as MraidView
        view.applyProperties(properties)
    }
    /**
     * For a submenu, the whole root menu is closed before the host callback hears of the change.
     */
    override fun onStateChanged(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) menu.parentMenu.rootMenu().close(false)
        val host = target as ActionMenuHost
        host.callback?.onStateChanged(menu, allMenusAreClosing)
    }
    /**
     * Throws if there is no output surface. The timestamp is taken before posting, so it reflects
     * the render time rather than when the handler runs. The flag is set even when no handler
     * exists.
     */
    override fun onFirstFrameRendered() {
        val renderer = target as VideoRenderer
        Checks.checkStateNotNull(renderer.outputSurface)
        val dispatcher = renderer.eventDispatcher
        val surface = renderer.outputSurface
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            val nowMs = SystemClock.elapsedRealtime()
            handler.post(
                n9_2(
                    dispatcher,
                    surface,
                    nowMs,
                    5
                )
            )
        }
        renderer.firstFrameRendered = true
    }
    /**
     * Inline placements get their close button on the view itself, unlike onExpandView, which puts
     * it on the expanded container. Under FullLoad, the view counts as loaded at any page except
     * the empty data URL page.
     */
    override fun onPageFinished(controller: MraidController, url: String, webView: WebView, closeVisible: Boolean) {
        val view = target as MraidView
        view.setLoadingVisible(false)
        if (view.placement.isInline()) {
            view.setupCloseButton(view, closeVisible)
        }
        view.tracker?.onPageLoaded(webView)
        if (view.cacheControl === CacheControl.FullLoad){
            if(url!="data:text/html,<html></html>") view.handleLoaded()
        }
    }
    /**
     * Stores the video URI on the media data when there is any, then reports the media as ready.
     */
    override fun onVideoLoaded(file: VideoFile, uri: Uri) {
        DebugLog.log("MediaView video is loaded")
        val mediaView = target as MediaView
        val mediaData = mediaView.nativeMediaData
        if (mediaData != null) { (mediaData as NativeMediaDataImpl).videoUri = uri }
        mediaView.onMediaReady()
    }
    /**
     * state.a(8) runs only on the first start because of the compare-and-set; the start event
     * itself is posted every time.
     */
    override fun onAdStarted(session: Any, info: StartInfo) {
        val relay = target as AdEventRelay
        val state = relay.state
        if ((state.j as AtomicBoolean).compareAndSet(false, true)) state.a(8)
        UiThread.run(EventTask(2, relay, info))
    }
    /**
     * The loaded status is posted only when state.d(true) returns true.
     */
    override fun onAdLoaded(session: Any) {
        val relay = target as AdEventRelay
        if (!relay.state.d(true)) return
        UiThread.run(StatusTask(relay, 1))
    }
    /**
     * Kind 12 stores the loaded FullscreenAd and other kinds (except 14) store an InlineAd, keyed
     * by request id, and a later ad for the same id replaces the earlier one. Kind 14 only counts
     * down a latch.
     */
    override fun onAdLoaded() {
        when (kind) {
            12 -> {
                val state = target as LoadState
                val ads = (state.store as AdStore).ads as ConcurrentHashMap<Any, Any>
                ads.put((state.request as AdRequestInfo).id, state.ad as FullscreenAd)
            }
            14 -> { (target as CountDownLatch).countDown() }
            else -> {
                val state = target as LoadState
                val ads = (state.store as AdStore).ads as ConcurrentHashMap<Any, Any>
                ads.put((state.request as AdRequestInfo).id, state.ad as InlineAd)
            }
        }
    }
    /**
     * For kind 6, the app-open ad reports opened and then an impression; for every other kind, the
     * native ad reports only an impression.
     */
    override fun onAdShowed() {
        when (kind){
            6 -> {
                val ad = target as PangleAppOpenAd
                val callback: MediationAdCallback? = ad.f
                if (callback != null) {
                    callback.onAdOpened()
                    ad.f.reportAdImpression()
                }
            }
            else -> {
                val callback: MediationAdCallback? = (target as PangleNativeAd).f
                callback?.reportAdImpression()
            }
        }
    }
    /**
     * The click is posted only when state.h() returns true.
     */
    override fun onAdClicked(session: Any) {
        val relay = target as AdEventRelay
        if (!relay.state.h()) return
        UiThread.run(NotifyTask(relay))
    }
    /**
     * Event payloads are posted without any state check.
     */
    override fun onAdEvent(session: Any, payload: EventPayload) {
        val relay = target as AdEventRelay
        UiThread.run(EventTask(4, relay, payload))
    }
    /**
     * Forwards only the fact that a reward was earned to the rewarded ad's callback.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        val ad = target as RewardedAd
        ad.adCallback.onUserEarnedReward()
    }
    /**
     * Stops the timer first. A pending completion notice is posted if state.f(false) allows it.
     * The compare-and-set on k makes sure state.a(11) and the ended status run only once, however
     * often the end is reported.
     */
    override fun onAdEnded(session: Any) {
        val relay = target as AdEventRelay
        relay.timer.stop()
        val state = relay.state
        if (state.f(false)) UiThread.run(NotifyTask(relay))
        val ended = (state.k as AtomicBoolean).compareAndSet(false, true)
        if (ended) state.a(11)
        if (!ended) return
        UiThread.run(StatusTask(relay, 0))
    }
    /**
     * The compare-and-set on m limits state.a(12) and the expired status to the first report.
     */
    override fun onAdExpired(session: Any) {
        val relay = target as AdEventRelay
        val state = relay.state
        val expired = (state.m as AtomicBoolean).compareAndSet(false, true)
        if (expired) state.a(12)
        if (!expired) return
        UiThread.run(StatusTask(relay, 2))
    }
    /**
     * Posts the error without any state check, unlike onAdFailed.
     */
    override fun onAdProgressEvent(session: Any, error: LoadError) {
        val relay = target as AdEventRelay
        UiThread.run(ErrorTask(relay, error, 0))
    }

    companion object {
        /**
         * Wraps the cached bitmap in a BitmapDrawable that uses the request's resources for
         * density. The disk-cache key defaults to null and the sampled flag to false. The last
         * flag is true only if a chain exists and its placeholder was cached.
         */
        @JvmStatic
        fun toDrawableResult(
            chain: InterceptorChain?,
            request: LoadRequest,
            key: MemoryCache.Key,
            value: CachedImage
        ): LoadSuccess = LoadSuccess(
            BitmapDrawable(request.context.resources, value.bitmap),
            request,
            1,
            key,
            value.extras["coil#disk_cache_key"] as? String,
            (value.extras["coil#is_sampled"] as? Boolean) ?: false,
            chain != null && chain.placeholderCached
        )
    }
}
