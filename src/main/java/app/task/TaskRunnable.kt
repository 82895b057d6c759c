/*
 * Runs one of many deferred actions, chosen by kind, on a single target object, so that one
 * Runnable class can carry all of them. run casts target to the type that kind expects and either
 * forwards it to a single call or does the work inline. The inline kinds release a video surface,
 * report banner load details, diff semantics configurations into accessibility notifications,
 * flush marked user metadata and key maps, and reset bandwidth meter state after a network change.
 * Only the casts tie kind to target type, so a mismatched pair builds without error and fails with
 * ClassCastException when run executes. Kinds 11 and 16 delegate to the private helpers at the end
 * of the class.
 */
package app.task

import android.content.Context
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.MotionEvent
import android.widget.ImageView

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.b2_2
import androidx.compose.ui.platform.c2_2
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.w_2
import androidx.compose.ui.platform.z_2
import androidx.lifecycle.f0_2
import androidx.work.CoroutineWorker

import adapter.BannerAd
import adapter.BannerLoadTask
import adapter.FieldReader

import bandwidth.MeterHolder

import collection.CompactSetIterator

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.mediation.unity.MaxUnityAdManager
import com.applovin.mediation.unity.Utils
import com.applovin.sdk.AppLovinCmpError
import com.ironsource.sdk.controller.v_2
import com.vungle.ads.internal.w2_2

import errors.ErrorHandler

import holder.ComponentHolder
import holder.ResourceHolder

import io.bidmachine.x1_2

import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import lists.ListText

import net.pubnative.lite.sdk.location.HyBidLocationManager

import network.NetworkTypeListener
import network.Platform

import org.json.JSONObject

import resource.Component

import scroll.ScrollObservation

import semantics.NodeAction
import semantics.NodeRole
import semantics.SemanticsActionKeys
import semantics.SemanticsKey
import semantics.SemanticsKeys
import semantics.SemanticsTreeNode

import store.KeysMap
import store.MetaDataStore

import strings.Strings

import text.StyledText
import text.TextSelection

import user.UserMetadata

import video.PlayerListener

import waterfall.LoadInfo
import waterfall.LoadListener

/**
 * Runs one of several deferred actions on [target], selected by [kind].
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * Any kind not matched below, including negative values, falls to the else branch, so that
     * branch's cast must also fit the target.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as VideoSurfaceHolder
                val surface = holder.surface
                // Players are detached only when a surface exists; with a null surface, only the
                // texture, if any, is released.
                if (surface != null) {
                    // The cast assumes a CopyOnWriteArrayList, so the loop walks a snapshot and
                    // listeners added during it are not visited.
                    for (listener in holder.listeners as CopyOnWriteArrayList<PlayerListener>) {
                        listener.player.setVideoSurface(null)
                    }
                }
                // Listeners drop the surface before texture and surface are released, so no player
                // is left holding a released surface.
                val texture = holder.surfaceTexture
                texture?.release()
                surface?.release()
                // Both fields are nulled after release, so running this kind again finds nulls and
                // releases nothing twice.
                holder.surfaceTexture = null
                holder.surface = null
            }
            1 -> {
                w2_2.a(target as w2_2)
            }
            2 -> {
                // Gathers an optional price and response description from the loaded view, stores
                // them on the ad, then notifies the listener with the same value.
                val loader = target as BannerLoadTask
                val ad = loader.ad as BannerAd
                var loadInfo: LoadInfo? = null
                val adView = ad.adView
                if (adView != null) {
                    // The field-name path is passed as given, and the result may be null.
                    val price = FieldReader.findPrice(arrayOf("zza", "zzj", "zza", "a", "a", "k", "ae"), adView)
                    val responseInfo = adView.responseInfo
                    // responseText stays null when the view has no response info.
                    val responseText = responseInfo?.toString()
                    // A LoadInfo is made when at least one of price or response text is present;
                    // with neither, loadInfo stays null and the listener gets null.
                    if (price != null || responseText != null) {
                        loadInfo = LoadInfo(price, responseText)
                    }
                }
                // The ad is updated before onLoaded runs, so the listener and the ad see the same
                // loadInfo, null included.
                ad.setLoadInfo(loadInfo)
                (loader.listener as LoadListener).onLoaded(ad, loadInfo)
            }
            3 -> {
                (target as ComponentActivity).invalidateMenu()
            }
            4 -> {
                val owner = target as androidx.activity.j_2
                // The pending runnable runs at most once: the field is cleared only after it
                // returns, so if run throws, the field stays set.
                val pending = owner.c
                if (pending != null) {
                    pending.run()
                    owner.c = null
                }
            }
            5 -> {
                // The flag is cleared first, then the stored event is checked and re-dispatched; a
                // null stored event fails at !!, and any action other than hover exit throws
                // instead of dispatching.
                val view = target as AndroidComposeView
                view.l0 = false
                val event = view.f0!!
                if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.u(event)
            }
            6 -> {
                // Compares the semantics tree with the previous snapshot and sends accessibility events for the changes.
                val delegate = target as z_2
                val view = delegate.d
                view.k(true)
                // previousNodes is the snapshot from the last pass, keyed by node id; it is only
                // read during the comparison and is rebuilt at the end.
                val previousNodes = delegate.t
                delegate.z(view.semanticsOwner.rootNode, delegate.u)
                val currentNodes = delegate.p()
                // These two values are the fourth argument to z_2.w; state-like keys make one call
                // with each, stateChange first.
                val stateChange = 64
                val undefinedChange = 0
                val scrollUpdates = delegate.x
                // The copy keeps the last pass's scroll entries for lookup while scrollUpdates is
                // refilled with this pass's entries.
                val oldScrollUpdates = ArrayList(scrollUpdates)
                scrollUpdates.clear()
                // Only ids present in both snapshots are compared; new nodes are skipped by the
                // continue.
                for (id in currentNodes.keys) {
                    val nodeId = (id as Number).toInt()
                    val previous = previousNodes[nodeId] as w_2? ?: continue
                    val oldConfig = previous.a
                    // The !! requires that every id in currentNodes maps to an entry carrying a
                    // node.
                    val node = (currentNodes[nodeId] as c2_2?)?.a!!
                    val newConfig = node.unmergedConfig
                    val newId = node.id
                    // propertyChanged decides whether one generic call is made for this node after
                    // all of its keys are checked.
                    var propertyChanged = false
                    for (entry in newConfig as Iterable<Map.Entry<*, *>>) {
                        val horizontalScroll = SemanticsKeys.HORIZONTAL_SCROLL
                        val scrollAdded: Boolean
                        // For scroll keys, an entry from the last pass is carried over; if none
                        // exists, a new one is made and scrollAdded forces the key to be handled
                        // even when its value is unchanged.
                        if (entry.key != horizontalScroll && entry.key != SemanticsKeys.VERTICAL_SCROLL) {
                            scrollAdded = false
                        } else {
                            var update = g1_2.f(nodeId, oldScrollUpdates)
                            if (update != null) {
                                scrollAdded = false
                            } else {
                                update = b2_2(nodeId, scrollUpdates)
                                scrollAdded = true
                            }
                            scrollUpdates.add(update)
                        }
                        if (scrollAdded || entry.value != x1_2.m0(oldConfig, entry.key as SemanticsKey<*>)) {
                            val key = entry.key as SemanticsKey<*>
                            val paneTitle = SemanticsKeys.PANE_TITLE
                            val selected = SemanticsKeys.SELECTED
                            val editableText = SemanticsKeys.EDITABLE_TEXT
                            val selectionRange = SemanticsKeys.SELECTION_RANGE
                            val customActions = SemanticsActionKeys.CUSTOM_ACTIONS
                            if (key == paneTitle) {
                                val title = entry.value as String
                                // The call is made only when the old config already had a pane
                                // title; a title that first appears is handled in the pane loop
                                // further down.
                                if (oldConfig.contains(paneTitle)) {
                                    delegate.x(nodeId, 8, title)
                                }
                            } else if (key == SemanticsKeys.STATE_DESCRIPTION || key == SemanticsKeys.TOGGLE_STATE) {
                                // A state description or toggle change sends the stateChange call
                                // and then the undefinedChange call.
                                z_2.w(delegate, delegate.t(nodeId), 2048, stateChange, 8)
                                z_2.w(delegate, delegate.t(nodeId), 2048, undefinedChange, 8)
                            } else if (key == SemanticsKeys.PROGRESS) {
                                z_2.w(delegate, delegate.t(nodeId), 2048, stateChange, 8)
                                z_2.w(delegate, delegate.t(nodeId), 2048, undefinedChange, 8)
                            } else if (key == selected) {
                                val role = x1_2.m0(node.config, SemanticsKeys.ROLE) as NodeRole?
                                if (role != null && role.value == 4) {
                                    if (x1_2.m0(node.config, selected) == true) {
                                        val event = delegate.l(delegate.t(nodeId), 4)
                                        // The event takes its description and text from this
                                        // node's config, each list joined into one string, and a
                                        // missing list leaves that part of the event unset.
                                        val mergedNode = SemanticsTreeNode(node.outerNode, true)
                                        val descriptions =
                                            x1_2.m0(mergedNode.config, SemanticsKeys.CONTENT_DESCRIPTION) as List<*>?
                                        val description = if (descriptions != null) ListText.join(descriptions) else null
                                        val texts = x1_2.m0(mergedNode.config, SemanticsKeys.TEXT) as List<*>?
                                        val joinedText = if (texts != null) ListText.join(texts) else null
                                        if (description != null) {
                                            event.contentDescription = description
                                        }
                                        if (joinedText != null) {
                                            event.text.add(joinedText)
                                        }
                                        delegate.u(event)
                                    } else {
                                        z_2.w(delegate, delegate.t(nodeId), 2048, undefinedChange, 8)
                                    }
                                } else {
                                    z_2.w(delegate, delegate.t(nodeId), 2048, stateChange, 8)
                                    z_2.w(delegate, delegate.t(nodeId), 2048, undefinedChange, 8)
                                }
                            } else if (key == SemanticsKeys.CONTENT_DESCRIPTION) {
                                delegate.v(delegate.t(nodeId), 2048, 4, entry.value as List<String>)
                            } else if (key == editableText) {
                                // A diff event is built only when the node also has SET_TEXT;
                                // otherwise a single call with 2 as the fourth argument is made.
                                if (newConfig.contains(SemanticsActionKeys.SET_TEXT)) {
                                    // A missing old or new text counts as empty, so appearing and
                                    // disappearing text is also described as a diff.
                                    val before: CharSequence = x1_2.m0(oldConfig, editableText) as StyledText? ?: ""
                                    val after: CharSequence = x1_2.m0(newConfig, editableText) as StyledText? ?: ""
                                    val beforeLength = before.length
                                    val afterLength = after.length
                                    val shorter = if (beforeLength > afterLength) afterLength else beforeLength
                                    var start = 0
                                    // start ends as the length of the common prefix.
                                    while (start < shorter && before[start] == after[start]) {
                                        start++
                                    }
                                    var end = 0
                                    // The cap at shorter - start keeps the suffix from reusing
                                    // prefix characters: for "aa" to "aaa" the prefix is 2 and the
                                    // cap is 0, giving removed 0 and added 1 rather than a
                                    // negative count.
                                    while (end < shorter - start &&
                                        before[beforeLength - 1 - end] == after[afterLength - 1 - end]
                                    ) {
                                        end++
                                    }
                                    // Example: "abcd" to "abXcd" gives start 2 and end 2, so
                                    // removed = 4 - 2 - 2 = 0 and added = 5 - 2 - 2 = 1.
                                    val removed = beforeLength - end - start
                                    val added = afterLength - end - start
                                    val event = delegate.l(delegate.t(nodeId), 16)
                                    event.fromIndex = start
                                    event.removedCount = removed
                                    event.addedCount = added
                                    event.beforeText = before
                                    event.text.add(z_2.C(after))
                                    delegate.u(event)
                                } else {
                                    z_2.w(delegate, delegate.t(nodeId), 2048, 2, 8)
                                }
                            } else if (key == selectionRange) {
                                // With no editable text, the length passed is 0 and the text
                                // passed is empty.
                                val styled = x1_2.m0(newConfig, editableText) as StyledText?
                                val currentText = styled?.text ?: ""
                                // The selection start sits in the upper 32 bits and the end in the
                                // lower 32; a packed value of (3 shl 32) or 7 gives start 3 and
                                // end 7.
                                val range = (newConfig.get(selectionRange) as TextSelection).packedValue
                                delegate.u(
                                    delegate.m(
                                        delegate.t(nodeId),
                                        (range shr 32).toInt(),
                                        (range and 0xffffffffL).toInt(),
                                        currentText.length,
                                        z_2.C(currentText) as String
                                    )
                                )
                                delegate.y(newId)
                            } else if (key == horizontalScroll || key == SemanticsKeys.VERTICAL_SCROLL) {
                                delegate.s(node.layoutNode)
                                // The !! relies on the scroll-key step above having added an entry
                                // for this id to scrollUpdates in this same pass.
                                val update = g1_2.f(nodeId, scrollUpdates)!!
                                if (x1_2.m0(newConfig, horizontalScroll) != null) {
                                    throw ClassCastException()
                                }
                                if (x1_2.m0(newConfig, SemanticsKeys.VERTICAL_SCROLL) != null) {
                                    throw ClassCastException()
                                }
                                if (update.c.contains(update)) {
                                    view.snapshotObserver.observeReads(update, delegate.y, ScrollObservation(update, delegate))
                                }
                            } else if (key == SemanticsKeys.FOCUSED) {
                                // Gaining focus sends an extra event built with 8 before the
                                // undefinedChange call, and losing focus sends only that call;
                                // both use newId, not nodeId.
                                if (entry.value as Boolean) {
                                    delegate.u(delegate.l(delegate.t(newId), 8))
                                }
                                z_2.w(delegate, delegate.t(newId), 2048, undefinedChange, 8)
                            } else if (key == customActions) {
                                val newActions = newConfig.get(customActions) as List<*>
                                val oldActions = x1_2.m0(oldConfig, customActions) as List<*>?
                                if (oldActions != null) {
                                    val newLabels = LinkedHashSet<Any?>()
                                    if (newActions.size > 0) {
                                        throw ClassCastException()
                                    }
                                    val oldLabels = LinkedHashSet<Any?>()
                                    if (oldActions.size > 0) {
                                        throw ClassCastException()
                                    }
                                    propertyChanged =
                                        !(newLabels.containsAll(oldLabels) && oldLabels.containsAll(newLabels))
                                } else if (newActions.isNotEmpty()) {
                                    propertyChanged = true
                                }
                            } else if (entry.value is NodeAction) {
                                val action = entry.value as NodeAction
                                val oldValue = x1_2.m0(oldConfig, key)
                                val same = if (action !== oldValue) {
                                    if (oldValue is NodeAction) {
                                        val oldCallback = oldValue.action
                                        if (action.label == oldValue.label) {
                                            val ownCallback = action.action
                                            (ownCallback != null || oldCallback == null) &&
                                                (ownCallback == null || oldCallback != null)
                                        } else {
                                            false
                                        }
                                    } else {
                                        false
                                    }
                                } else {
                                    true
                                }
                                propertyChanged = !same
                            } else {
                                // Any other changed key only sets the flag and gets no dedicated
                                // event.
                                propertyChanged = true
                            }
                        }
                    }
                    // Keys removed since the last pass also count as changes, checked against
                    // node.config; the scan stops at the first missing key.
                    if (!propertyChanged) {
                        for (oldEntry in oldConfig as Iterable<Map.Entry<*, *>>) {
                            if (!node.config.contains(oldEntry.key as SemanticsKey<*>)) {
                                propertyChanged = true
                                break
                            }
                        }
                    }
                    // However many keys changed, a node gets at most one generic call.
                    if (propertyChanged) {
                        z_2.w(delegate, delegate.t(nodeId), 2048, undefinedChange, 8)
                    }
                }
                // Tracked pane ids whose node is gone or no longer has a pane title are dropped
                // and get a call with 32 and the old title, which is null when no previous
                // snapshot exists for that id.
                val paneIds = delegate.s
                val paneIterator = CompactSetIterator(paneIds)
                while (paneIterator.hasNext()) {
                    val paneId = paneIterator.next() as Int
                    val current = (delegate.p()[paneId] as c2_2?)?.a
                    if (current != null && current.config.contains(SemanticsKeys.PANE_TITLE)) {
                        continue
                    }
                    paneIds.remove(paneId)
                    val previous = previousNodes[paneId] as w_2?
                    val oldConfig = previous?.a
                    val title = if (oldConfig != null) {
                        x1_2.m0(oldConfig, SemanticsKeys.PANE_TITLE) as String?
                    } else {
                        null
                    }
                    delegate.x(paneId, 32, title)
                }
                // The snapshot is rebuilt only after all comparisons, so the next pass diffs
                // against the state seen here.
                previousNodes.clear()
                for (entry in delegate.p().entries) {
                    val info = entry.value as c2_2
                    val paneTitle = SemanticsKeys.PANE_TITLE
                    // The call with 16 is made only when paneIds.add reports a new id, so a pane
                    // title is announced once when it first appears.
                    if (info.a.config.contains(paneTitle) && paneIds.add(entry.key)) {
                        delegate.x((entry.key as Number).toInt(), 16, info.a.unmergedConfig.get(paneTitle) as String)
                    }
                    previousNodes[entry.key] = w_2(info.a, delegate.p())
                }
                delegate.u = w_2(view.semanticsOwner.rootNode, delegate.p())
                delegate.v = false
            }
            7 -> {
                val owner = target as f0_2
                val registry = owner.g
                // ON_PAUSE is sent when owner.c is 0. ON_STOP also needs owner.d, which is set
                // here or in an earlier run, so in this code path stop never comes before pause.
                if (owner.c == 0) {
                    owner.d = true
                    registry.f(androidx.lifecycle.m_2.ON_PAUSE)
                }
                if (owner.b == 0 && owner.d) {
                    registry.f(androidx.lifecycle.m_2.ON_STOP)
                    owner.e = true
                }
            }
            8 -> {
                CoroutineWorker.a(target as CoroutineWorker)
            }
            9 -> {
                (target as HyBidLocationManager).stopLocationUpdates()
            }
            10 -> {
                val metadata = target as UserMetadata
                var data: String? = null
                var marked = false
                // The mark is read and cleared under the lock, so each marking leads to at most
                // one write even when runs overlap; the store write happens after the lock is
                // released.
                synchronized(metadata.userIdRef) {
                    val ref = metadata.userIdRef as AtomicMarkableReference<Any?>
                    if (ref.isMarked) {
                        data = ref.reference as String?
                        ref.set(data, false)
                        marked = true
                    }
                }
                // Nothing is written unless the reference was marked.
                if (marked) {
                    (metadata.store as MetaDataStore).writeUserData(metadata.sessionId as String, data)
                }
            }
            11 -> {
                flushPendingMap()
            }
            12 -> {
                com.zmaticoo.sdk.flow.callback.b_2.a(target as ImageView)
            }
            13 -> {
                val holder = target as ResourceHolder
                // A release error goes to ErrorHandler and the field is still nulled, so a failing
                // release is not tried again by this kind.
                try {
                    val resource = holder.resource
                    resource?.release()
                } catch (th: Throwable) {
                    ErrorHandler.onError(th)
                }
                holder.resource = null
            }
            14 -> {
                val holder = target as ComponentHolder
                // Destroy errors are handled the same way as the release in kind 13, and the field
                // is cleared either way.
                try {
                    val component = holder.component as Component?
                    component?.destroy()
                } catch (th: Throwable) {
                    ErrorHandler.onError(th)
                }
                holder.component = null
            }
            15 -> {
                (target as com.zmaticoo.sdk.flow.components.banner.e_2).k()
            }
            16 -> {
                refreshCountryState()
            }
            17 -> {
                // From here on, each kind only forwards the target to one static call on its
                // class, and the effect lies in that call.
                com.applovin.adview.AppLovinFullscreenActivity.d(target as AppLovinFullscreenActivity)
            }
            18 -> {
                com.applovin.impl.communicator.MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            }
            19 -> {
                com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            }
            20 -> {
                com.applovin.impl.sdk.g_2.a(target as com.applovin.impl.sdk.g_2)
            }
            21 -> {
                com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            }
            22 -> {
                MaxNativeAdView.c(target as MaxNativeAdView)
            }
            23 -> {
                MaxAdPlacer.c(target as MaxAdPlacer)
            }
            24 -> {
                // Kinds 24 and 25 pass the target as an argument to a static method, not as the
                // object that owns the method.
                MaxUnityAdManager.s(target as JSONObject)
            }
            25 -> {
                MaxUnityAdManager.q(target as AppLovinCmpError)
            }
            26 -> {
                MaxUnityAdManager.b(target as MaxUnityAdManager)
            }
            27 -> {
                // Here the target is itself a Runnable, handed to a static helper rather than run
                // directly.
                Utils.a(target as Runnable)
            }
            28 -> {
                v_2.c(target as v_2)
            }
            else -> {
                // Every unlisted kind arrives here, so an unexpected kind fails at this cast
                // unless the target happens to have this type.
                com.mbridge.msdk.config.component.common.network.connect.socket.c_2.a(target as com.mbridge.msdk.config.component.common.network.connect.socket.c_2)
            }
        }
    }

    // Clears the queued write and, if the keys were marked as changed, writes them to the store.
    private fun flushPendingMap() {
        val task = target as SerializableKeysMap
        val changedKeys: Map<String, String>?
        (task.pendingWrite as AtomicReference<Any?>).set(null)
        // The pending write is cleared before the lock is taken; the mark check and reset happen
        // together under the task's lock, and the store write runs after the lock is released.
        synchronized(task) {
            val keysRef = task.keysRef as AtomicMarkableReference<Any?>
            // getKeys runs while locked, so the copy matches the mark being cleared; the same
            // KeysMap stays in place and only its mark is reset.
            if (keysRef.isMarked) {
                changedKeys =
                    (keysRef.reference as KeysMap).getKeys()
                keysRef.set(keysRef.reference as KeysMap, false)
            } else {
                changedKeys = null
            }
        }
        // Unmarked keys cause no write, so repeated runs with no new changes touch the store only
        // once.
        if (changedKeys != null) {
            val metadata = task.metadata as UserMetadata
            (metadata.store as MetaDataStore).writeKeyData(
                metadata.sessionId as String,
                changedKeys,
                task.isInternal
            )
        }
    }

    // Updates the meter's network type, country code and sample state after a network change.
    private fun refreshCountryState() {
        val updater = target as NetworkTypeListener
        // If the reference yields no holder, the method returns without reading the network type.
        val holder = updater.listenerRef.get() as MeterHolder?
        if (holder == null) return
        val networkType = updater.observer.networkType
        val meter = holder.meter
        // Every meter field below is read and written under the meter's lock.
        synchronized(meter) {
            val previousType = meter.networkType
            // Work is done only when the stored type is 0 or the meter is set to reset on network
            // change; otherwise the call has no effect.
            if (previousType == 0 || meter.resetOnNetworkChange) {
                // A repeat of the same type is ignored once a country code is known.
                if (previousType == networkType &&
                    meter.countryCode != null
                ) {
                    return
                }
                meter.networkType = networkType
                // For types 1, 0 and 8 only the new type is stored; bitrate, country code and
                // counters stay as they were.
                if (networkType == 1 ||
                    networkType == 0 ||
                    networkType == 8
                ) {
                    return
                }
                // The country code is looked up once, from the telephony network country or, if
                // that is null or empty, from the default locale, then upper-cased.
                if (meter.countryCode == null) {
                    val helper = Platform.version
                    val code: String? =
                        (meter.context?.getSystemService(
                            Context.TELEPHONY_SERVICE
                        ) as TelephonyManager?)
                            ?.networkCountryIso
                    val countryCode = Strings.toUpperInvariant(
                        if (!TextUtils.isEmpty(code)) code as String
                        else Locale.getDefault().country
                    )
                    meter.countryCode = countryCode
                }
                // The estimate is reset for the new type, then the sample so far is reported with
                // that estimate before counters are cleared.
                meter.bitrateEstimate = meter.initialBitrateFor(networkType)
                val now = SystemClock.elapsedRealtime()
                // Elapsed time is reported only while streams are active, for example a start at
                // 10000 ms and now 12500 ms reports 2500, and otherwise 0.
                meter.notifyBandwidthSample(
                    if (meter.streamCount > 0) (now - meter.sampleStartTimeMs).toInt() else 0,
                    meter.sampleBytes,
                    meter.bitrateEstimate
                )
                // A new sample window starts now, and byte and time totals restart from zero.
                meter.sampleStartTimeMs = now
                meter.sampleBytes = 0L
                meter.totalBytes = 0L
                meter.totalElapsedTimeMs = 0L
                val percentile = meter.percentile
                // The percentile's samples, weight and index are reset, so later estimates are
                // built only from samples taken after this change.
                percentile.samples.clear()
                percentile.sortOrder = -1
                percentile.nextSampleIndex = 0
                percentile.totalWeight = 0
            }
        }
    }

}
