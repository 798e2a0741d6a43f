/*
 * Packs many small jobs into one Runnable: the kind code picks a branch, and target and argument
 * are cast to that branch's two inputs, so a mismatched pair fails with ClassCastException.
 * Branches log stream headers and closure, restart remote streams on reachability changes, and
 * re-queue events after retryable responses. Others complete tasks or futures from callables, run
 * work while holding executor permits or thread settings, and drive a view tree indexer that
 * reschedules a timer and sends a tree only when its MD5 differs. The class holds no state;
 * branches change fields of their targets or of shared singletons such as ProcessedEventCache.
 */
package app.task3

import android.content.Context
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Log
import auth.AccessTokenProvider
import com.facebook.AccessToken
import com.google.android.gms.common.api.internal.i1_2
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.core.OnlineState
import com.google.firebase.firestore.remote.ConnectivityMonitor.NetworkStatus
import com.google.firebase.firestore.remote.Stream.State
import components.DeferredProvider
import components.LazyProviderSet
import computation.DeferredComputation
import concurrency.PriorityThreadFactory
import concurrency.TaskFuture
import crashshield.CrashShield
import events.ProcessedEventCache
import futures.FutureHolder
import inject.ProviderHandler
import inject.ValueProvider
import logging.BottomSheetLauncher
import rpc.CallStatus
import rpc.HeaderKey
import rpc.Headers
import scheduling.PermitExecutor
import scheduling.ThrottledExecutor
import scheduling.TimedQueryRunner
import sdk.SdkContext
import suggestions.PredictionLogger
import suggestions.SuggestedEventsRegistry
import support.EventLogger
import support.PermissionChecker
import viewindex.CodelessEventLogger
import viewindex.IndexRequests
import viewindex.IndexingTask
import viewindex.ViewTreeIndexer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Timer
import java.util.concurrent.Callable
import kotlin.text.Charsets

/**
 * kind selects the branch in run; values outside 0x00..0x0f fall to the last branch, which expects
 * two Strings.
 */
class TaskDispatcher(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0x00 -> {
                val stream: i1_2 = target as i1_2
                val headers: Headers = argument as Headers
                val server = stream.d as com.google.firebase.firestore.remote.a_2
                val logHeaders: MutableMap<String, String> = HashMap<String, String>()
                // Header names are decoded from raw key bytes as ISO-8859-1, and collecting them
                // into a set means a name repeated across entries is checked and logged once.
                val headerNames: Set<String> = if (headers.entryCount == 0) {
                    Collections.emptySet()
                } else {
                    val names: MutableSet<String> = HashSet<String>(headers.entryCount)
                    for (i: Int in 0..<headers.entryCount) {
                        names.add(String(headers.keyBytes(i), StandardCharsets.ISO_8859_1))
                    }
                    Collections.unmodifiableSet(names)
                }
                // Only whitelisted response headers are logged.
                for (name: String in headerNames) {
                    // The name is lowercased with the English locale before the lookup, so
                    // Content-Type is checked as content-type, while its value is still fetched
                    // with the name as received.
                    if (RemoteDatastore.loggedHeaderNames.contains(name.lowercase(Locale.ENGLISH))) {
                        val key = Headers.asciiMarshaller
                        logHeaders[name] = headers.get(HeaderKey(name, key)) as String
                    }
                }
                if (!logHeaders.isEmpty()) {
                    // %x prints identityHashCode in hex, which tells apart log lines from
                    // different stream instances of the same class.
                    var serverClassName: String = server.javaClass.simpleName
                    BottomSheetLauncher.debug(
                        serverClassName,
                        "(%x) Stream received headers: %s",
                        System.identityHashCode(server),
                        logHeaders
                    )
                }
            }

            0x01 -> {
                val stream: i1_2 = target as i1_2
                val status: CallStatus = argument as CallStatus
                val server = stream.d as com.google.firebase.firestore.remote.a_2
                // A successful status is logged at debug level and any other at warn level; both
                // paths then go on to the state check and the call below.
                if (status.isOk()) {
                    BottomSheetLauncher.debug(
                        server.javaClass.simpleName,
                        "(%x) Stream closed.",
                        System.identityHashCode(server)
                    )
                } else {
                    BottomSheetLauncher.warn(
                        server.javaClass.simpleName,
                        "(%x) Stream closed with status: %s.",
                        System.identityHashCode(server),
                        status
                    )
                }
                PermissionChecker.checkState(server.d(), "Can't handle server close on non-started stream!")
                server.a(State.Error, status)
            }

            0x02 -> {
                val remoteStore: RemoteSync = target as RemoteSync
                val reachability: NetworkStatus = argument as NetworkStatus
                val datastore: u_2 = remoteStore.onlineStateTracker
                // Streams restart only when reachability disagrees with c: REACHABLE while c is
                // not ONLINE, or UNREACHABLE while c is not OFFLINE, and only if networkEnabled is
                // true. For example REACHABLE with c OFFLINE restarts, while REACHABLE with c
                // ONLINE does nothing.
                if (!reachability.equals(NetworkStatus.REACHABLE) || !datastore.c.equals(OnlineState.ONLINE)) {
                    if (!reachability.equals(NetworkStatus.UNREACHABLE) || !datastore.c.equals(OnlineState.OFFLINE)) {
                        if (remoteStore.networkEnabled) {
                            BottomSheetLauncher.debug("RemoteStore", "Restarting streams for network reachability change.")
                            remoteStore.restartStreams()
                        }
                    }
                }
            }

            0x03 -> {
                val responses: Int = target as Int
                val processedEvents: List<*> = argument as List<*>
                // Codes in droppedEventCodes are ignored even if they are also retryable, and
                // codes in neither set are ignored too; only retryable codes re-queue the batch.
                if (!ProcessedEventCache.droppedEventCodes.contains(responses)) {
                    if (ProcessedEventCache.retryableEventCodes.contains(responses)) {
                        // Give up on the retained events after five retries.
                        if (ProcessedEventCache.retryCount >= 5) {
                            ProcessedEventCache.getProcessedEvents().clear()
                            ProcessedEventCache.retryCount = 0
                            return
                        }
                        // Index 0 puts the returned batch ahead of the events already retained.
                        ProcessedEventCache.getProcessedEvents().addAll(0, processedEvents)
                        ProcessedEventCache.retryCount++
                    }
                }
            }

            0x04 -> {
                val taskCompletionSource: TaskCompletionSource<Any?> = target as TaskCompletionSource<Any?>
                val block: Callable<*> = argument as Callable<*>
                try {
                    // block runs on the thread executing this Runnable, and its result completes
                    // the task.
                    taskCompletionSource.setResult(block.call())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                    // After the failure is recorded on the task it is also rethrown wrapped, so
                    // the thread running this Runnable sees it too; kinds 0x0e and 0x0f only
                    // record it.
                    throw RuntimeException(e)
                }
            }

            0x05 -> {
                val connector: PermitExecutor = target as PermitExecutor
                val task: Runnable = argument as Runnable
                try {
                    task.run()
                } finally {
                    // The permit is released only after the task finishes, so it stays held for the
                    // whole run.
                    connector.permits.release()
                }
            }

            0x06 -> {
                val engine: TimedQueryRunner = target as TimedQueryRunner
                val query: PerformQueryLambda = argument as PerformQueryLambda
                // The timestamp is taken before query runs, so it marks the start of the run and
                // is kept even if the query throws.
                engine.lastRunTime = Date().time
                query.run()
            }

            0x07 -> {
                val connector: ThrottledExecutor = target as ThrottledExecutor
                val task: Runnable = argument as Runnable
                try {
                    task.run()
                } finally {
                    // As in kind 0x05, a task that throws still returns its permit, so failures do
                    // not use up permits.
                    connector.permits.release()
                }
            }

            0x08 -> {
                val eventName: String = target as String
                val parameters: Bundle = argument as Bundle
                // Once CrashShield marks CodelessEventLogger as crashing the event is dropped, and
                // any throwable while logging goes to CrashShield instead of the caller.
                if (!CrashShield.isCrashing(CodelessEventLogger::class.java)) {
                    try {
                        val context: Context = SdkContext.getApplicationContext()
                        EventLogger(context, null as String?).logEvent(eventName, parameters)
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(th, CodelessEventLogger::class.java)
                    }
                }
            }

            0x09 -> {
                val engine: ViewTreeIndexer = target as ViewTreeIndexer
                val indexingTask: IndexingTask = argument as IndexingTask
                if (!CrashShield.isCrashing(ViewTreeIndexer::class.java)) {
                    try {
                        try {
                            // Cancelling the previous timer keeps at most one schedule per engine,
                            // and clearing previousDigest means the next digest compared in kind
                            // 0x0a differs from it.
                            if (engine.timer != null) {
                                engine.timer!!.cancel()
                            }
                            engine.previousDigest = null
                            val newTimer = Timer().apply {
                                // indexingTask runs at once and then every 1000 ms; a TimerTask
                                // that was already scheduled or cancelled makes Timer throw
                                // IllegalStateException, which the catch below logs.
                                scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            }
                            engine.timer = newTimer
                        } catch (e2: Exception) {
                            Log.e(ViewTreeIndexer.TAG, "Error scheduling indexing job", e2)
                        }
                    } catch (th2: Throwable) {
                        CrashShield.handleThrowable(th2, ViewTreeIndexer::class.java)
                    }
                }
            }

            0x0a -> {
                val tree: String = target as String
                val engine: ViewTreeIndexer = argument as ViewTreeIndexer
                if (!CrashShield.isCrashing(ViewTreeIndexer::class.java)) {
                    try {
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        var digest: String? = null
                        var messageDigest: MessageDigest? = null
                        try {
                            messageDigest = MessageDigest.getInstance("MD5")
                        } catch (e3: NoSuchAlgorithmException) {
                            // Without MD5 the digest stays null and the tree is always sent.
                        }
                        if (messageDigest != null) {
                            messageDigest.update(bytes)
                            val hash = messageDigest.digest()
                            val hex = StringBuilder()
                            // Each byte becomes two lowercase hex digits, high nibble first: 0xAB
                            // is -85 as an Int, -85 shr 4 is -6, and -6 and 0xf is 10, giving a,
                            // then 0xAB and 0xf gives b, so ab.
                            for (b in hash) {
                                hex.append(Integer.toHexString(b.toInt() shr 4 and 0xf))
                                hex.append(Integer.toHexString(b.toInt() and 0xf))
                            }
                            digest = hex.toString()
                        }
                        val token: AccessToken? = AccessTokenProvider.getCurrentAccessToken()
                        // Only send the view tree when it changed since the last request.
                        if (digest == null || digest != engine.previousDigest) {
                            engine.sendIndexRequest(
                                IndexRequests.build(tree, token, SdkContext.getApplicationId()),
                                digest
                            )
                        }
                    } catch (th3: Throwable) {
                        CrashShield.handleThrowable(th3, ViewTreeIndexer::class.java)
                    }
                }
            }

            0x0b -> {
                val lazyFuture: DeferredProvider = target as DeferredProvider
                val instance: ValueProvider = argument as ValueProvider
                // Any delegate other than NOT_PROVIDED means provide already ran, and a second
                // call throws IllegalStateException before touching the handler.
                if (lazyFuture.delegate !== DeferredProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var listeners: ProviderHandler?
                synchronized(lazyFuture) {
                    listeners = lazyFuture.handler
                    lazyFuture.handler = null
                    lazyFuture.delegate = instance
                }
                listeners!!.onProvided(instance)
            }

            0x0c -> {
                val allocationFuture: LazyProviderSet = target as LazyProviderSet
                val provider: ValueProvider = argument as ValueProvider
                synchronized(allocationFuture) {
                    // While values is null the provider is queued in pendingProviders without
                    // calling get(); once values exists, get() runs at once under the lock and its
                    // value is added.
                    if (allocationFuture.values == null) {
                        allocationFuture.pendingProviders.add(provider)
                        return
                    }
                    allocationFuture.values!!.add(provider.get())
                }
            }

            0x0d -> {
                val cachedThreadPool = target as PriorityThreadFactory
                val command = argument as Runnable
                // Priority and the optional StrictMode policy are set on the thread that calls
                // run, so command runs with them; a null policy leaves the thread's current policy
                // in place.
                Process.setThreadPriority(cachedThreadPool.threadPriority)
                val threadPolicy = cachedThreadPool.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                command.run()
            }

            0x0e -> {
                val callable: Callable<*> = target as Callable<*>
                val decoded: FutureHolder = argument as FutureHolder
                val progressAdapter = decoded.future as TaskFuture
                try {
                    // Unlike kind 0x04, a failure is only stored in the future and not rethrown.
                    progressAdapter.set(callable.call())
                } catch (e4: Exception) {
                    progressAdapter.setException(e4)
                }
            }

            0x0f -> {
                val activity: DeferredComputation = target as DeferredComputation
                val window: TaskCompletionSource<Any?> = argument as TaskCompletionSource<Any?>
                try {
                    // The result or exception of compute completes window; nothing propagates to
                    // the caller of run.
                    window.setResult(activity.compute())
                } catch (e5: Exception) {
                    window.setException(e5)
                }
            }

            else -> {
                val queriedEvent: String = target as String
                val buttonText: String = argument as String
                val key = SuggestedEventsRegistry.registeredEvents
                // Any kind not listed above lands here: both inputs must be Strings, and the event
                // is processed with an empty float array.
                PredictionLogger.processEvent(queriedEvent, buttonText, *FloatArray(0))
            }
        }
    }


}
