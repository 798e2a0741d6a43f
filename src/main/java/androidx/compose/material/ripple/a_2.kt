/*
 * Packs many unrelated deferred actions into a single Runnable: the constructor stores a target
 * object and a selector, and run() casts the target to the type that selector expects and performs
 * one action. A wrong pairing fails with ClassCastException when run() is called, not at
 * construction. Some actions reschedule themselves by building a new instance with the same target
 * and selector, so each run queues the next one. Others pass follow-up work to another executor or
 * runner, or hold a lock and signal waiters when they finish.
 */
package androidx.compose.material.ripple

import android.webkit.WebView

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.util.Consumer
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0

import jobs.JobState

import com.facebook.LoggingBehavior
import com.facebook.appevents.FlushReason
import com.facebook.login.DeviceAuthDialog
import com.google.android.gms.common.api.internal.z_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.revenuecat.purchases.amazon.AmazonBilling
import com.calvevia.melvolor.feature.map.google.GoogleMapView
import com.calvevia.melvolor.feature.static_.SetEvviNiaActivity

import app.activityrequest.CacheFileEntry
import app.activityrequest.WidgetHost
import app.activityrequest.CacheFileFilters
import app.activityrequest.Logger
import app.activityrequest.LocationDotColorPicker
import app.activityrequest.FeatureCallbackPair
import app.activityrequest.FeatureRegistry

import app.prefs.editor.EditorHolder
import app.prefs.editor.TaskHolder

import perf.logging.AndroidLogger

import runners.QueryRunner

import tasks.DelayedTask
import tasks.Ticker
import tasks.TaskWrapper

import queries.PerformQueryWithIdLambda

import persistence.PerformWriteLambda
import persistence.StylesUiState
import persistence.LocalStore
import persistence.GarbageResult
import persistence.GarbageCollector
import persistence.FlagCallback

import sheets.BottomSheetLauncher

import crash.PerformQueryLambda

import auth.User

import model.MutationBatch

import migrations.MigrationTask

import sync.Refresher

import java.util.PriorityQueue

import kotlin.jvm.functions.Function1

import events.EventFlusher

import scheduling.TaskScheduler

import bridge.QueryHandle

import com.google.firebase.firestore.util.AsyncQueue.TimerId

/**
 * Runs one of several deferred actions on [b]; [a] selects which one.
 */
class a_2(
    val b: Any,
    val a: Int
) : Runnable {

    /**
     * Each branch returns after its action, so exactly one action runs per call; any selector
     * outside 0 to 28, including negative values, falls to the last branch and treats b as a
     * DeviceAuthDialog.
     */
    override fun run() {
        when (a) {
            0 -> {
                // Selectors 0 to 10 only forward b, cast to the expected type, to a static helper
                // on the matching class.
                RippleHostView.a(b as RippleHostView)
                return
            }
            1 -> {
                AndroidContentCaptureManager.a(b as AndroidContentCaptureManager)
                return
            }
            2 -> {
                TextInputServiceAndroid.a(b as TextInputServiceAndroid)
                return
            }
            3 -> {
                Carousel.a(b as Carousel)
                return
            }
            4 -> {
                DefaultSpecialEffectsController.g(b as ArrayList<*>)
                return
            }
            5 -> {
                Fragment.f(b as Fragment)
                return
            }
            6 -> {
                `RoomTrackingLiveData$observer$1`.a(b as RoomTrackingLiveData<*>)
                return
            }
            7 -> {
                WindowAreaControllerImpl.c(b as WindowAreaPresentationSessionCallback)
                return
            }
            8 -> {
                WindowAreaControllerImpl.b(b as WindowAreaSessionCallback)
                return
            }
            9 -> {
                WindowAreaControllerImpl.RearDisplaySessionConsumer.b(b as WindowAreaControllerImpl.RearDisplaySessionConsumer)
                return
            }
            10 -> {
                ExtensionWindowBackendApi0.a(b as Consumer<*>)
                return
            }
            11 -> {
                val googleMapView = b as GoogleMapView
                // Creation runs first while it is still pending, so loadMap always works on a
                // created view.
                if (googleMapView.pendingCreate) {
                    googleMapView.onCreate()
                }
                googleMapView.loadMap(googleMapView)
                return
            }
            12 -> {
                // The query does not run on this thread; a runnable built from the handle and 7 is
                // submitted to the handle's runner.
                val handle = b as QueryHandle
                ((handle.runner as PerformQueryWithIdLambda) as QueryRunner).submit(
                    androidx.core.view.inputmethod.a_2(handle, 7)
                )
                return
            }
            13 -> {
                AmazonBilling.b(b as Function1<*, *>)
                return
            }
            14 -> {
                AmazonBilling.a(b as AmazonBilling)
                return
            }
            15 -> {
                LocationDotColorPicker.update(b as LocationDotColorPicker)
                return
            }
            16 -> {
                val pair = b as FeatureCallbackPair
                val callback = pair.callback
                // Reading instance produces no value that is used; the callback receives whatever
                // stateOf returns for the pair's feature.
                FeatureRegistry.instance
                callback.onChanged(
                    FeatureRegistry.stateOf(pair.feature)
                )
                return
            }
            17 -> {
                // Trims a cache directory in three steps: it clears trimPending under the lock,
                // scans and deletes files without holding the lock, and finally signals every
                // waiter on condition.
                val widgetHost = b as WidgetHost
                val condition = widgetHost.condition
                val behavior = LoggingBehavior.CACHE
                val lock = widgetHost.lock
                lock.lock()
                try {
                    // The flag is cleared under the same lock that guards condition, before any
                    // file is touched.
                    widgetHost.trimPending = false
                    val unit = Unit
                } finally {
                    lock.unlock()
                }
                try {
                    Logger.companion
                    AndroidLogger.log(behavior, "h0", "trim started")
                    val queue = PriorityQueue<CacheFileEntry>()
                    // listFiles returns null when the directory is missing or unreadable;
                    // files?.let then skips the scan, both totals stay 0 and the deletion loop
                    // does nothing.
                    val files = widgetHost.directory.listFiles(CacheFileFilters.filter)
                    var fileCount = 0L
                    var totalSize = 0L
                    files?.let {
                        val length = it.size
                        var i = 0
                        while (i < length) {
                            val file = it[i]
                            i++
                            val entry = CacheFileEntry(file)
                            queue.add(entry)
                            val logger = Logger.companion
                            AndroidLogger.log(
                                behavior,
                                "h0",
                                StringBuilder().append("  trim considering time=").append(entry.modifiedTime).append(" name=").append(file.name).toString()
                            )
                            // The totals cover only files that passed CacheFileFilters.filter, so
                            // other files in the directory never count toward the limits.
                            totalSize += file.length()
                            fileCount++
                        }
                    }
                    // Deletes entries in the queue's order, which follows CacheFileEntry's
                    // ordering, until total bytes are at most 1048576 and the count is at most
                    // 1024; for example, 1030 small files lose the first 6 in that order.
                    while (totalSize > 1048576 || fileCount > 1024) {
                        val file = queue.remove().file
                        val logger = Logger.companion
                        AndroidLogger.log(behavior, "h0", "  trim removing " + file.name)
                        totalSize -= file.length()
                        fileCount -= 1
                        file.delete()
                    }
                    return
                } finally {
                    // This finally block runs after the return and after any exception, so waiters
                    // are always woken; signalAll needs the lock to be held, which is why it is
                    // locked around the call.
                    lock.lock()
                    try {
                        condition.signalAll()
                        val unit = Unit
                    } finally {
                        lock.unlock()
                    }
                }
            }
            18 -> {
                val task = b as DelayedTask
                val d = task.holder
                // start() is called only when a holder exists and its JobState is neither
                // cancelled nor completed; in every case callback is cleared afterwards.
                if (d != null) {
                    val state = d.primary as JobState
                    if (state.cancelled || state.completed) {
                    } else {
                        d.start()
                    }
                }
                task.callback = null
                return
            }
            19 -> {
                (b as Ticker).tick()
                return
            }
            20 -> {
                val taskOwner = (b as TaskWrapper).owner
                // The follow-up work runs on the owner's executor, not on the thread that called
                // run().
                taskOwner.executor.execute(
                    com.bumptech.glide.h(taskOwner, 16)
                )
                return
            }
            21 -> {
                (b as WebView).setLayerType(0, null)
                return
            }
            22 -> {
                SetEvviNiaActivity.finishWithFade(b as SetEvviNiaActivity)
                return
            }
            23 -> {
                val tracker = b as z_2
                // c is cleared first; continueSettling(true) advances the drag and reports whether
                // more is left, and only then is tracker.b called with tracker.b, otherwise f
                // receives it when k_2 equals 2.
                tracker.c = false
                val sheetBehavior = tracker.e as SideSheetBehavior
                val dragHelper = sheetBehavior.l_2
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.b(tracker.b)
                } else if (sheetBehavior.k_2 == 2) {
                    sheetBehavior.f(tracker.b)
                }
                return
            }
            24 -> {
                val available = arrayOfNulls<Any>(1)
                val holder = b as TaskHolder
                val lambda = holder.secondary as PerformWriteLambda
                // The transaction result is cast to Int and logged as the count of documents
                // written; the same holder is then scheduled again with selector 24 after
                // PerformWriteLambda.delay, so every run queues the next one.
                available[0] = lambda.persistence.runTransaction(
                    "Backfill Indexes",
                    androidx.core.view.inputmethod.a_2(lambda, 23)
                ) as Int
                BottomSheetLauncher.log("IndexBackfiller", "Documents written: %s", available)
                val duration = PerformWriteLambda.delay
                val scheduler = holder.primary as TaskScheduler
                val runnable = a_2(holder, 24)
                scheduler.schedule(TimerId.INDEX_BACKFILL, duration, runnable)
                return
            }
            25 -> {
                val holder = b as EditorHolder
                val f = holder.value as LocalStore
                val editor = holder.owner as GarbageCollector
                // The cast to GarbageResult throws if the transaction returns another type;
                // committed is set and the holder is re-queued with selector 25 only after the
                // transaction returns.
                val committedState = f.persistence.runTransaction(
                    "Collect garbage",
                    androidx.compose.foundation.text.b_2(9, f, editor)
                ) as GarbageResult
                holder.committed = true
                val duration = GarbageCollector.interval
                val scheduler = holder.request as TaskScheduler
                val runnable = a_2(holder, 25)
                scheduler.schedule(TimerId.GARBAGE_COLLECTION, duration, runnable)
                return
            }
            26 -> {
                val migration = b as MigrationTask
                // A one-slot array lets FlagCallback write its result back; the rebuild below runs
                // only if the callback left true in it.
                val states = arrayOf<Boolean>(false)
                val migration2 = migration.store as StylesUiState
                migration2.query("SELECT migration_name FROM data_migrations").consume(FlagCallback(states, 1))
                val skip = states[0] as Boolean
                if (skip) {
                    val uids = HashSet<String>()
                    val cursor = migration2.query("SELECT DISTINCT uid FROM mutation_queues").cursor()
                    // If reading fails, the cursor is closed and any error from close is attached
                    // as suppressed before the original is rethrown; on success it is closed after
                    // the loop.
                    try {
                        while (cursor.moveToNext()) {
                            uids.add(cursor.getString(0))
                        }
                    } catch (e: Throwable) {
                        if (cursor != null) {
                            try {
                                cursor.close()
                            } catch (e2: Throwable) {
                                e.addSuppressed(e2)
                            }
                        }
                        throw e
                    }
                    cursor.close()
                    val db = migration2.view
                    // For each distinct uid, the keys touched by all of its batches are merged
                    // into one set, and the documents for those keys are written through a
                    // PerformQueryLambda built from that user's mutations, overlays and index.
                    uids.iterator().let {
                        while (it.hasNext()) {
                            val key = it.next()
                            val query = User(key)
                            val mutations = migration2.mutationsFor(query, migration2.indexFor(query))
                            val keys = HashSet<Any?>()
                            val batchDocs = mutations.batches() as ArrayList<*>
                            val count = batchDocs.size
                            var i = 0
                            while (i < count) {
                                val mutation = batchDocs[i]
                                i++
                                keys.addAll((mutation as MutationBatch).keys())
                            }
                            documents.PerformQueryLambda(
                                db,
                                mutations,
                                migration2.overlaysFor(query),
                                migration2.indexFor(query)
                            ).write(db.collect(keys))
                        }
                    }
                    // The marker row is deleted only after every user has been processed, so an
                    // exception partway through leaves the marker in place and skips the delete.
                    migration2.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS")
                }
                return
            }
            27 -> {
                val f = b as Refresher
                f.refresh()
                return
            }
            28 -> {
                val flushReason = b as FlushReason
                // The flush is skipped when EventFlusher is reported disabled; a throwable from
                // flush is passed to PerformQueryLambda.handle instead of propagating from this
                // branch.
                if (!PerformQueryLambda.isDisabled(EventFlusher::class.java)) {
                    try {
                        EventFlusher.flush(flushReason)
                        return
                    } catch (err: Throwable) {
                        PerformQueryLambda.handle(err, EventFlusher::class.java)
                    }
                }
                return
            }
            else -> {
                val dialog = b as DeviceAuthDialog
                dialog.l()
                return
            }
        }
    }
}
