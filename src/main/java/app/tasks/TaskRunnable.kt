/*
 * Runs one of many unrelated deferred actions, picked by the integer kind fixed at construction,
 * against a single stored target that each branch casts to the type it expects. The target's type
 * must therefore match the kind, or the cast in run throws ClassCastException. Some branches reuse
 * this same instance: kind 6 reposts itself on the animation loop, kind 28 reposts itself every 16
 * ms, and kind 17 hands itself to an executor when a task fails. A kind with no branch of its own
 * calls onResult(null) on a ResultCallback target.
 */
package app.tasks

import util.SimpleQuery
import util.ViewAttacher

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.Choreographer
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.a0_2

import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.measurement.internal.zzgi
import com.google.android.gms.measurement.internal.zzhw
import com.google.android.gms.measurement.internal.zzio
import com.google.android.gms.measurement.internal.zzlw
import com.google.android.gms.measurement.internal.zznx
import com.google.android.gms.measurement.internal.zzny
import com.google.android.gms.measurement.internal.zzoa
import com.google.android.gms.measurement.internal.zzoy
import com.google.android.gms.measurement.internal.zzpv
import com.google.android.gms.measurement.internal.zzpw
import com.google.android.gms.tasks.Tasks
import com.google.androidgamesdk.ChoreographerCallback
import com.mbridge.msdk.nativex.view.RollingBCView

import continuation.InstallationContinuation

import imageload.ImageRequest

import measurement.MeasurementDatabase
import measurement.UploadComponent
import measurement.UploadWorker

import actionbar.ToolbarActionBarController

import io.bidmachine.AdRequest
import io.bidmachine.AdResponse
import io.bidmachine.TrackEventType
import io.bidmachine.b2_2
import io.bidmachine.c2_2
import io.bidmachine.j1_2

import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.Lock
import java.util.logging.Level

import media.ProgressivePeriod

import ads.bridge.MraidPresenter
import ads.bridge.MraidViewState

import widget.PopupListView

import ui.CountdownOverlay
import ui.ProgressTicker
import ui.ViewRemoval

import adnet.NetworkErrors
import autoscroll.AutoScrollController
import callbacks.ResultCallback
import concurrent.QueueRunner
import core.NetworkRequest
import core.RequestState
import core.SdkLog
import core.TaskScheduler
import diagnostics.IgniteLogger
import drawable.ContainerDrawable
import errors.ErrorCategory
import errors.ErrorCode
import errors.ErrorReporter
import extract.ContainerExtractor
import ignite.IgniteServiceConnection
import logging.TaskLogging
import menu.SupportMenuBuilder
import reporting.ErrorPayloads
import scheduling.UploadRunner
import storage.TableChangeTracker
import tasking.PendingAction
import work.CallbackHolder

class TaskRunnable : Runnable {

    /**
     * Selects the branch in run; values 0 to 28 have their own branches and every other value
     * takes the ResultCallback fallback.
     */
    val kind:Int
    /**
     * Object the chosen branch acts on; for kind 16 it is a WeakReference rather than the object
     * itself.
     */
    val target:Any

    /**
     * General constructor: the caller must pass a target whose type matches the branch that kind
     * selects.
     */
    constructor(target:Any, kind:Int){
        this.kind = kind
        this.target = target
    }

    /**
     * Keeps only the runner, under kind 7, whose branch calls F() on the runner's uploader; the
     * Boolean is not stored.
     */
    constructor(task: UploadRunner, state:Boolean){
        this.kind = 7
        this.target = task
    }

    /**
     * Keeps only the zzpv instance, under kind 10, whose branch runs its full initialization
     * sequence; the zzpv instance passed as state is not stored.
     */
    constructor(task: zzpv, state: zzpw){
        this.kind = 10
        this.target = task
    }

    /**
     * Wraps the target in a WeakReference, so the kind 16 branch does nothing once the object has
     * been collected.
     */
    constructor(activity:c2_2){
        this.kind = 16
        this.target = WeakReference(activity)
    }

    /**
     * Holds the database read lock for the whole check, so closing the database cannot interleave
     * with it; an early return still unlocks through the finally block.
     */
    private fun checkInvalidatedTables() {
        val tracker = target as TableChangeTracker
        var invalidatedTableIds: Set<Int> = emptySet()
        val dbLock: Lock = tracker.database.readWriteLock.readLock()
        dbLock.lock()
        try {
            if (!tracker.ensureInitialization()) {
                return
            }
            // compareAndSet consumes the pending flag, so when runs overlap only one of them
            // proceeds; if no refresh was requested, nothing is queried.
            if (!tracker.pendingRefresh.compareAndSet(true, false)) {
                return
            }
            // Skips the check while a transaction is already open on this connection, because a
            // nested transaction would run the query against uncommitted state.
            if (tracker.database.openHelper.getWritableDatabase().isInTransaction()) {
                return
            }
            val writableDatabase = tracker.database.openHelper.getWritableDatabase()
            // Reading the invalidated ids and clearing them form one non-exclusive transaction, so
            // readers are not blocked and both steps commit together.
            writableDatabase.beginTransactionNonExclusive()
            try {
                invalidatedTableIds = queryInvalidatedTableIds()
                writableDatabase.setTransactionSuccessful()
            } finally {
                writableDatabase.endTransaction()
            }
        } catch (e: IllegalStateException) {
            // A closed database shows up as IllegalStateException or SQLiteException; either is
            // logged and treated as no changes, so observers are not notified.
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            invalidatedTableIds = emptySet()
        } catch (e: SQLiteException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            invalidatedTableIds = emptySet()
        } finally {
            dbLock.unlock()
        }
        // Observers are called after the read lock is released, but while holding the observerMap
        // monitor, so observers cannot be added or removed during delivery.
        if (invalidatedTableIds.isNotEmpty()) {
            synchronized(tracker.observerMap) {
                val iterator = tracker.observerMap.iterator()
                while (iterator.hasNext()) {
                    iterator.next().value.onTablesInvalidated(invalidatedTableIds)
                }
            }
        }
    }

    /**
     * Runs queued tasks one after another on this thread and returns only when awaitTaskToRun
     * yields null.
     */
    private fun drainTaskQueue() {
        while (true) {
            val runner = target as QueueRunner
            // Waiting for the next task happens under the runner's monitor, while the task itself
            // runs outside it, so other threads can enqueue work while it runs.
            val msg = synchronized(runner) { runner.awaitTaskToRun() } ?: return

            // Every message handed out here is expected to carry a queue; a null queue throws
            // NullPointerException.
            val taskQueue = msg.queue!!
            // Timing and log calls happen only when FINE logging is on; otherwise startNanos stays
            // -1 and is never read.
            val loggingEnabled: Boolean = QueueRunner.logger.isLoggable(Level.FINE)
            val startNanos: Long
            if (loggingEnabled) {
                startNanos = System.nanoTime()
                TaskLogging.log(msg, taskQueue, "starting")
            } else {
                startNanos = -1L
            }
            try {
                QueueRunner.runTask(runner, msg)
            } catch (e: Throwable) {
                // Hand the remaining work to another thread before rethrowing.
                try {
                    (runner.backend.executor as ThreadPoolExecutor).execute(this)
                    // The runnable is resubmitted before rethrowing, so the remaining queue keeps
                    // draining on a pool thread even though this thread ends with the error.
                    throw e
                } finally {
                    if (loggingEnabled) {
                        TaskLogging.log(msg, taskQueue, "failed a run in " + TaskLogging.formatDuration(System.nanoTime() - startNanos))
                    }
                }
            }
            // Reached only after a successful run; failures are logged in the finally block above
            // instead.
            if (loggingEnabled) {
                TaskLogging.log(msg, taskQueue, "finished run in " + TaskLogging.formatDuration(System.nanoTime() - startNanos))
            }
        }
    }

    /**
     * Collects the ids of rows flagged invalidated = 1 from the modification log, then resets them
     * with cleanupStatement, but only when at least one id was found.
     */
    fun queryInvalidatedTableIds(): Set<Int> {
        val tracker = target as TableChangeTracker
        val tableIds = buildSet {
            // use closes the cursor even if reading fails; column 0 of each row becomes one entry,
            // and the set drops duplicate ids.
            tracker.database.query(SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 3)).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }
        if (tableIds.isNotEmpty()) {
            // A missing cleanup statement throws IllegalStateException here, which
            // checkInvalidatedTables catches and turns into an empty result.
            checkNotNull(tracker.cleanupStatement)
            val statement = tracker.cleanupStatement
            requireNotNull(statement)
            statement.executeUpdateDelete()
        }
        return tableIds
    }

    /**
     * Binds to the remote service by explicit package and class name, under the connection's lock,
     * so concurrent bind attempts are serialized.
     */
    private fun bindIgniteService(){
        val connection = target as IgniteServiceConnection
        synchronized(connection.lock){
            val intent = Intent()
            intent.setClassName(connection.packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService")
            val context = connection.context
            // With no context, nothing happens: no bind is attempted and no error is reported.
            if (context != null) {
                try {
                    context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                } catch (ex: Throwable) {
                    IgniteLogger.instance.delegate?.e("Failed to bind IgniteRemoteService", ex)
                    val errorMsg = ex.message
                    // Bind failures are always logged, but a message containing "Too many bind
                    // requests" is not reported as an error; a failure with a null message is
                    // reported.
                    if (errorMsg == null || !errorMsg.contains("Too many bind requests")) {
                        ErrorReporter.report(ErrorCategory.ONE_DT_GENERAL_ERROR, ErrorPayloads.create(ex, ErrorCode.IGNITE_SERVICE_UNAVAILABLE))
                    }
                }
            }
        }
    }

    /**
     * Dispatches on kind; each branch assumes its own target type, as described per branch below.
     */
    override fun run() {
        if(kind == 0){
            val client = target as RealtimeStreamClient
            val executor = client.scheduledExecutorService
            if (client.canMakeHttpStreamConnection()) {
                val backoffMetadata = client.metadataClient.getBackoffMetadata()
                // While the current clock time is before the stored backoff end, no connection is
                // attempted; a retry is scheduled for when the backoff ends.
                if (Date(client.clock.currentTimeMillis()).before(backoffMetadata.backoffEndTime)) {
                    client.retryWhenBackoffEnds()
                } else {
                    val installations = client.firebaseInstallations
                    // false asks for the cached installation token rather than a forced refresh.
                    val token = installations.getToken(false)
                    val id = installations.id
                    // whenAllComplete waits for both the token and the id, whether they succeed or
                    // fail, before InstallationContinuation runs on the client's executor.
                    val task = Tasks.whenAllComplete(token, id)
                        .continueWithTask(executor, InstallationContinuation(client, token, id, 1))
                    // A second continuation runs once the combined task settles, again regardless
                    // of its outcome.
                    Tasks.whenAllComplete(task).continueWith(executor, TaskContinuation(3, client, task))
                }
            }
        }else if(kind == 1){
            try{
                ComponentActivity.`access$001`(target as ComponentActivity)
            }catch (e: IllegalStateException) {
                // Only the IllegalStateException with exactly this message is swallowed; any other
                // exception propagates.
                if(!TextUtils.equals(e.message, "Can not perform this action after onSaveInstanceState")){
                    throw e
                }
            }
        }else if(kind == 2){
            val owner = target as AndroidComposeView
            // Cancels any other pending post of this same runnable on the view, so only one resend
            // is queued.
            owner.removeCallbacks(this)
            val oldEvent = owner.f0
            if (oldEvent != null) {
                val isMouseEvent = oldEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                val eventAction = oldEvent.actionMasked
                // Mouse events are resent unless the last action was HOVER_EXIT or UP; other
                // pointer types are resent unless it was UP.
                val resend = if (isMouseEvent) {
                    eventAction != MotionEvent.ACTION_HOVER_EXIT && eventAction != MotionEvent.ACTION_UP
                } else {
                    eventAction != MotionEvent.ACTION_UP
                }
                if (resend) {
                    // Hover enter or hover move is resent as HOVER_MOVE; any other action, such as
                    // DOWN or MOVE, is resent as MOVE.
                    val action = if (eventAction != MotionEvent.ACTION_HOVER_MOVE && eventAction != MotionEvent.ACTION_HOVER_ENTER) {
                        MotionEvent.ACTION_MOVE
                    } else {
                        MotionEvent.ACTION_HOVER_MOVE
                    }
                    owner.v(oldEvent, action, owner.g0, false)
                }
            }
        }else if(kind == 3){
            val holder = target as a0_2
            // Under the lock held in holder.a, field d is swapped for a0_2.h and its previous
            // value is taken; the call below then runs outside the lock.
            val newValue = synchronized(holder.a){
                val temp = holder.d
                holder.d = a0_2.h
                temp
            }
            holder.a(newValue)
        }else if(kind == 4){
            val rollingView = target as RollingBCView
            // The scroll state is reset to 0 before populate runs.
            rollingView.setScrollState(0)
            rollingView.populate()
        }else if(kind == 5){
            // Rebuilds the media view's implementation: clears its children and component
            // reference, loads a new API from the stored context, attaches it and initializes it
            // with the saved constructor parameters.
            val mediaView = target as MediaView
            mediaView.removeAllViews()
            mediaView.mAdComponentViewApi = null
            mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.context)
                .createMediaViewApi()
            mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
            mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
        }else if(kind == 6){
            // One animation frame of auto scrolling; it keeps reposting itself until animating
            // turns false.
            val parent = target as AutoScrollController
            val recyclerView = parent.targetView
            val scroller = parent.scroller

            if (parent.animating) {
                // On the first frame after a reset, start, delta time and stop value are set to
                // now, -1 and 0.5, and stopTime -1 means no stop has been requested.
                if (parent.needsReset) {
                    parent.needsReset = false
                    val now = AnimationUtils.currentAnimationTimeMillis()
                    scroller.startTime = now
                    scroller.stopTime = -1L
                    scroller.deltaTime = now
                    scroller.stopValue = 0.5f
                }

                // Stops when a stop was requested and its ramp-down period has passed, or when
                // shouldAnimate returns false, whichever comes first.
                if (scroller.stopTime > 0 && (AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) || !parent.shouldAnimate()) {
                    parent.animating = false
                } else {
                    // A single synthetic ACTION_CANCEL is sent to the view and then recycled, so
                    // it stops handling the touch sequence in progress.
                    if (parent.needsCancel) {
                        parent.needsCancel = false
                        val now = SystemClock.uptimeMillis()
                        val e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                        recyclerView.onTouchEvent(e)
                        e.recycle()
                    }

                    // deltaTime of 0 means the scroller was never started, since a started
                    // scroller holds a real timestamp.
                    if (scroller.deltaTime == 0L) {
                        throw RuntimeException("Cannot compute scroll delta before calling start()")
                    }
                    val now = AnimationUtils.currentAnimationTimeMillis()
                    val scrollPercent = scroller.getValueAt(now)
                    // The time since the previous frame is measured, and then deltaTime moves to
                    // now, so each frame scrolls only for its own interval.
                    val timeSinceStart = now - scroller.deltaTime
                    scroller.deltaTime = now

                    // 4p - 4p² is 0 at p = 0 or 1 and peaks at 1 when p = 0.5; for 16 ms at p =
                    // 0.5 with a velocity of 2, it gives 16 × 1 × 2 = 32 pixels.
                    val yDelta: Float = timeSinceStart * (scrollPercent * 4f + -4f * scrollPercent * scrollPercent) * scroller.targetVelocity
                    // toInt truncates toward zero, so a fraction of a pixel per frame is dropped.
                    val amountToScroll = yDelta.toInt()
                    parent.listView.scrollListBy(amountToScroll)

                    // Schedules the next frame; the loop ends only through the stop branch above.
                    recyclerView.postOnAnimation(this)
                }
            }
        }
        else if(kind == 7){
            ((target as UploadRunner).uploader as zzpv).F()
        }
        else if(kind == 8){
            val referrerTracker = (target as zzlw).t
            val instance = referrerTracker.a
            val scheduler = instance.k
            val analytics = instance.q
            val preferences = instance.i
            zzio.j(scheduler)
            scheduler.j0()
            // When b() is false, nothing is done; when it is true, the stored referrer data is
            // consumed and the stored timestamp is reset to 0 at the end.
            if (referrerTracker.b()) {
                if (referrerTracker.c()) {
                    zzio.g(preferences)
                    // When c() is true, the stored referrer is cleared and a "_cmpx" event is
                    // logged with placeholder source and medium and _cc set to 1.
                    preferences.campaignReferrer.b(null)
                    val bundle = Bundle()
                    bundle.putString("source", "(not set)")
                    bundle.putString("medium", "(not set)")
                    bundle.putString("_cis", "intent")
                    bundle.putLong("_cc", 1L)
                    zzio.i(analytics)
                    analytics.u0("auto", "_cmpx", bundle)
                } else {
                    zzio.g(preferences)
                    val referrer = preferences.campaignReferrer
                    val referrerValue = referrer.a()
                    // If no referrer string is stored, only a log message is written and no event
                    // is sent.
                    if (TextUtils.isEmpty(referrerValue)) {
                        val log = instance.j
                        zzio.j(log)
                        log.i.a("Cache still valid but referrer not found")
                    } else {
                        // Integer division gives whole hours; for example, 7,300,000 becomes 2.
                        val hours = preferences.campaignTimestamp.a() / 3600000L
                        val uri = Uri.parse(referrerValue)
                        val bundle = Bundle()
                        val pair = Pair(uri.path, bundle)
                        // Each query parameter of the stored referrer URI becomes a string entry
                        // in the event bundle.
                        for (name in uri.queryParameterNames) {
                            bundle.putString(name, uri.getQueryParameter(name))
                        }
                        // Continuing the example, (2 - 1) × 3,600,000 gives _cc = 3,600,000.
                        pair.second.putLong("_cc", (hours - 1L) * 3600000L)
                        // The URI path is used as the event origin, and "app" is used when the
                        // path is null.
                        val origin = pair.first ?: "app"
                        zzio.i(analytics)
                        analytics.u0(origin, "_cmp", pair.second)
                    }
                    // The referrer is cleared after an event is sent, and also when the referrer
                    // was found empty.
                    referrer.b(null)
                }
                zzio.g(preferences)
                preferences.campaignTimestamp.b(0L)
            }
        }
        else if(kind == 9){
            val service = (target as zznx).c
            // Builds a component name from the package held in service.c and the measurement
            // service class name, and passes it to zzny.C0.
            zzny.C0(service, ComponentName((service.c as zzio).b, "com.google.android.gms.measurement.AppMeasurementService"))
        }else if(kind == 10){
            // Creates and registers each helper in a fixed order, with l0() called on each before
            // it is stored; the trigger-uri cleanup and the final F() call come after all helpers
            // are set.
            val uploader = target as zzpv
            uploader.n().j0()
            uploader.l = zzhw(uploader)
            val database = MeasurementDatabase(uploader)
            database.l0()
            uploader.d = database
            val config = uploader.b
            uploader.h0().f = Preconditions.checkNotNull(config)
            val zzoa1 = zzoa(uploader)
            zzoa1.l0()
            uploader.j = zzoa1
            val component = UploadComponent(uploader)
            component.l0()
            uploader.g = component
            val worker = UploadWorker(uploader)
            worker.l0()
            uploader.i = worker
            val zzoy1 = zzoy(uploader)
            zzoy1.l0()
            uploader.f = zzoy1
            uploader.e = UploadRunner(uploader)
            // When s and t differ, the mismatch is logged with both values; initialization still
            // completes.
            if (uploader.s != uploader.t) {
                uploader.e().h.c(uploader.s, uploader.t, "Not all upload components initialized")
            }
            // The initialized flag is set only after every helper above has been assigned.
            uploader.n.set(true)
            uploader.e().p.a("UploadController is now fully initialized")
            uploader.n().j0()
            val firstStore = uploader.d
            zzpv.L(firstStore)
            firstStore.prepare()
            val store = uploader.d
            zzpv.L(store)
            store.j0()
            store.k0()
            if (store.isDatabaseReady()) {
                val maxAge = zzgi.v0
                // A configured maximum age of 0 turns stale trigger-uri deletion off.
                if ((maxAge.a(null) as Long) != 0L) {
                    val db = store.getDatabase()
                    val args = arrayOfNulls<String>(2)
                    val storeInstance = store.c as zzio
                    args[0] = storeInstance.o.currentTimeMillis().toString()
                    args[1] = maxAge.a(null).toString()
                    // Deletes rows whose timestamp is more than the maximum age away from now, in
                    // either direction; for example, with a maximum of 1000, rows 1500 ms old or
                    // 1500 ms ahead are both removed.
                    val rowsDeleted = db.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", args)
                    if (rowsDeleted > 0) {
                        val log = storeInstance.j
                        zzio.j(log)
                        log.p.b("Deleted stale trigger uris. rowsDeleted", rowsDeleted)
                    }
                }
            }
            // Records the current time only when the stored value is still 0, so an existing value
            // is never overwritten.
            if (uploader.j.j.a() == 0L) {
                uploader.j.j.b(uploader.h().currentTimeMillis())
            }
            uploader.F()
        }else if(kind == 11){
            // Rebuilds the toolbar's menu through the wrapped window callback, with item updates
            // paused so listeners see only the final state.
            val actionBar = target as ToolbarActionBarController
            val menu = actionBar.obtainMenu()
            val supportMenu = menu as? SupportMenuBuilder
            supportMenu?.pauseItemUpdates()
            try {
                menu.clear()
                // Panel 0 is created and then prepared; if either step returns false, the menu is
                // cleared so no partial menu stays visible.
                if (!actionBar.windowCallback.wrapped.onCreatePanelMenu(0, menu) ||
                    !actionBar.windowCallback.onPreparePanel(
                        0,
                        null,
                        menu
                    )
                ) {
                    menu.clear()
                }
            } finally {
                // Item updates resume even when menu creation throws.
                supportMenu?.resumeItemUpdates()
            }
        }
        else if(kind == 12){
            checkInvalidatedTables()
            }else if(kind == 13){
                val request = target as NetworkRequest
                NetworkRequest.`_access$100`(request)
                // Nothing is delivered when there is no callback or the request was canceled; any
                // state other than Success is reported as a failure.
                if (request.callback != null && !request.isCanceled()) {
                    if (request.currentState == RequestState.Success) {
                        request.callback.onSuccess(request.requestResult)
                    } else {
                        request.callback.onFailure(request.errorResult)
                    }
                }
            }else if(kind == 14){
                // Registers the target to be called on the next display frame.
                Choreographer.getInstance().postFrameCallback(target as ChoreographerCallback)
            }else if(kind == 15){
                // A null response is treated as an empty-response failure, and the request is then
                // canceled.
                val response: AdResponse? = j1_2.a().e((target as AdRequest).adRequestParameters)
                if (response != null) {
                    target.processApiRequestSuccess(response)
                } else {
                    target.processApiRequestFail(NetworkErrors.emptyResponse, false)
                    target.cancel()
                }
            }else if(kind == 16){

                // Does nothing if the loader has already been garbage collected; otherwise it
                // records the start of init loading and schedules b2_2 through TaskScheduler.
                val loader = (target as WeakReference<*>).get() as c2_2?
                if (loader != null) {
                    loader.c.eventStart(TrackEventType.InitLoading, null)
                    TaskScheduler.post(
                        b2_2(
                            loader
                        )
                    )
                }
            }else if(kind == 17){
            drainTaskQueue()
        }
        else if(kind == 18){
            (target as ContainerDrawable).animate(true)
            // Requests a redraw right after the animation starts, so the first frame is drawn.
            target.invalidateSelf()
        }else if(kind == 19){
            (target as CallbackHolder).callback.onComplete()
        }else if(kind == 20){
            bindIgniteService()
        }else if(kind == 21){
            PendingAction.perform(target as PendingAction)
        }
        else if(kind == 22){
            // Releases playback resources: every sample queue is reset, and its DRM session is
            // released with its own dispatcher and cleared together with the session format.
            val period = target as ProgressivePeriod
            for (sampleQueue in period.sampleQueues) {
                sampleQueue.reset(true)
                val drmSession = sampleQueue.drmSession
                if (drmSession != null) {
                    drmSession.release(sampleQueue.drmEventDispatcher)
                    sampleQueue.drmSession = null
                    sampleQueue.sessionFormat = null
                }
            }
            val extractorHolder = period.extractorHolder
            // The extractor is released and cleared only if present, while the extractor input
            // reference is always cleared.
            val extractor = extractorHolder.extractor as ContainerExtractor?
            if (extractor != null) {
                extractor.release()
                extractorHolder.extractor = null
            }
            extractorHolder.extractorInput = null
        }else if(kind == 23){
            // Handles a close request by state: a resized view is returned to default, an expanded
            // view is collapsed, and any other state is hidden if allowed.
            val presenter = target as MraidPresenter
            val state: MraidViewState? = presenter.mraidView.getMraidViewState()
            if (state == MraidViewState.RESIZED) {
                val webView = presenter.mraidView.webViewController.webView
                try {
                    // Errors from removing the WebView's views are swallowed, so that reattaching
                    // the WebView and resetting the state still run.
                    presenter.mraidView.removeAllViews()
                } catch (e: Throwable) {
                    // ignore WebView removeAllViews error
                }
                ViewAttacher.attach(presenter.mraidView, webView, null)
                presenter.mraidView.setViewState(MraidViewState.DEFAULT)
            } else if (state == MraidViewState.EXPANDED) {
                val container = presenter.expandedContainer
                if (container != null) {
                    container.removeAllViews()
                    ViewRemoval.removeFromParent(container)
                }
                presenter.expandedContainer = null
                // The saved orientation is restored only if an activity is found, and it is
                // cleared once applied so it is restored only once.
                val activity = presenter.findActivity()
                if (activity != null) {
                    val orientation = presenter.savedOrientation
                    if (orientation != null) {
                        activity.setRequestedOrientation(orientation)
                        presenter.savedOrientation = null
                    }
                }
                presenter.mraidView.restoreDefault()
            } else {
                // If the view refuses to be hidden, the state stays unchanged and the listener is
                // not notified.
                if (!presenter.mraidView.canBeHidden()) {
                    return
                }
                presenter.mraidView.setViewState(MraidViewState.HIDDEN)
                val listener = presenter.listener
                listener?.onMraidHidden(presenter)
            }
        }else if(kind == 24){
            val listView = target as PopupListView
            listView.pendingHoverRunnable = null
            listView.drawableStateChanged()
        }
        else if(kind == 25){
            (target as Toolbar).t()
        }else if(kind == 26){
            val request = target as ImageRequest
            val imageView = (request.targetRef as WeakReference<*>).get() as ImageView?
            if (imageView == null || request.drawable == null) {
                SdkLog.log("Target ImageView or Bitmap is invalid")
                return
            }

            // The drawable is cast to BitmapDrawable, so any other drawable type throws here.
            imageView.setImageDrawable(request.drawable as BitmapDrawable)
        }
        else if(kind == 27){
            val overlay = target as CountdownOverlay
            // The scheduled flag is cleared first, even when no fade starts below.
            overlay.hideScheduled = false
            val controlView = overlay.controlView
            if (controlView != null && overlay.anchor != null) {
                // Fades the controls out over 400 ms in a hardware layer, and only when both the
                // control view and its anchor exist; the listener receives the animation
                // callbacks.
                controlView.animate().alpha(0.0f)
                    .setDuration(400L)
                    .setListener(overlay.hideListener)
                    .withLayer()
            }
        }else if(kind == 28){
            // A roughly 60 fps countdown tick: time advances only while the view is shown, yet the
            // tick keeps reposting itself until elapsed reaches the duration.
            val ticker = target as ProgressTicker
            val owner = ticker.owner
            var elapsed = ticker.elapsed
            val view = ticker.view
            if (view.isShown) {
                // Adds 16 ms per tick, capped at the duration; for example, with a duration of
                // 5000, 4990 becomes 5000 rather than 5006.
                elapsed = (elapsed + 16L).coerceAtMost(ticker.duration)
                ticker.elapsed = elapsed
                val duration = ticker.duration
                // For example, 2500 ms of 5000 gives 50 percent and, through integer division, 2
                // of 5 seconds.
                val percent = elapsed * 100.0f / duration
                val progressView = (owner.host as MraidPresenter).progressView
                if (progressView != null) {
                    progressView.updateProgress(percent, (elapsed / 1000L).toInt(), (duration / 1000L).toInt())
                }
            }
            if (elapsed >= ticker.duration) {
                val presenter = owner.host as MraidPresenter

                val countdown = presenter.progressView
                if (countdown != null) {
                    countdown.complete()
                }

                // Auto close runs only if the view is not already closed, auto close is enabled,
                // and a positive close delay is set.
                if (!presenter.mraidView.closed.get() && presenter.autoCloseEnabled && presenter.closeDelay > 0.0f) {
                    presenter.handleCountdownFinished()
                }
            } else {
                // Reposted only while incomplete, so the tick loop ends once elapsed reaches the
                // duration.
                view.postDelayed(this, 16L)
            }

        } else{
            (target as ResultCallback).onResult(null)
        }
    }
}
