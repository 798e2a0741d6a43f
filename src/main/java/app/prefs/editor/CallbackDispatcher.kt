/*
 * Implements many single-method callback interfaces in one class, picking for each call which
 * delegate or inline routine runs from the integer kind fixed at construction. Most methods just
 * forward their argument, and kind chooses among several delegates where a when is used. Any kind
 * that no branch lists falls to the else branch. onChanged holds the real logic: kind 27 passes
 * new dispatchers of kinds 22, 23 and 24 to FeatureRegistry.check. Those kinds install an
 * uncaught-exception handler and upload stored crash reports, upload the newest error reports, or
 * start periodic ANR checks. apply turns a Cursor into events or wraps options in a holder.
 */
package app.prefs.editor

import android.database.Cursor
import android.util.Base64
import android.util.Log

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.glance.session.TimeSource

import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.firestore.FirestoreRegistrar
import com.revenuecat.purchases.PurchasesOrchestrator

import app.activityrequest.CallbackHub
import app.activityrequest.ChangeListener
import app.activityrequest.FeatureRegistry
import app.activityrequest.NavDrawerContent
import app.bridge.QueueHolder
import app.helpers.CrashShieldHandler
import app.common.ErrorReport
import perf.logging.AndroidLogger
import keys.PropertyKey
import picker.LocationDotColorPicker
import providers.ValueProvider
import factory.InstanceFactory
import billing.BillingOutcome
import billing.PurchaseUpdateCallback
import callbacks.Callback
import listeners.Listener
import sdk.ApiRequest
import sdk.RequestBatch
import sdk.RequestTask
import sdk.SdkCore
import sdk.SdkSettings
import requests.RequestFactory
import instrument.ReportCallback
import instrument.ReportFiles
import instrument.ShieldState
import loader.ReportLoader
import guard.CrashGuard
import anr.AnrMonitor
import anr.AnrScheduler
import hooks.HookCallback
import hooks.HookManager
import events.Event
import codec.PriorityCodec
import options.Options
import holders.OptionsHolder

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Single callback type whose behaviour is selected by [kind].
 */
class CallbackDispatcher(
    @JvmField val kind: Int
) : Mapper, DoubleFunction, TextInclusionStrategy, VisualTransformation, Interpolator,
    TimeSource, OnFailureListener, InstanceFactory, PurchaseUpdateCallback, Callback, Listener,
    ValueProvider, ChangeListener {
    /**
     * Every failure goes to the same Crashlytics call, whatever kind is.
     */
    override fun onFailure(exception: Exception) {
        FirebaseCrashlytics.a(exception)
    }

    override fun invoke(v: Double): Double {
        // Only kinds 1 and 2 pick their own function; every other kind, including 0 or a negative,
        // uses the else branch.
        return when (kind) {
            1 -> ColorSpaces.a(v)
            2 -> ColorSpaces.b(v)
            else -> Rgb.h(v)
        }
    }

    override fun isIncluded(r1: Rect, r2: Rect): Boolean {
        // Kinds 4 and 5 select their own strategy; any other kind uses the else branch.
        return when (kind) {
            4 -> TextInclusionStrategy.c(r1, r2)
            5 -> TextInclusionStrategy.a(r1, r2)
            else -> TextInclusionStrategy.b(r1, r2)
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        return VisualTransformation.a(text)
    }

    /**
     * Every branch acts only when enabled is true, so a false value does nothing for any kind.
     */
    override fun onChanged(enabled: Boolean) {
        when (kind) {
            22 -> if (enabled) {
                // The lock makes the check and the install one step, so two concurrent enables
                // cannot both wrap the default handler.
                synchronized(CrashShieldHandler.lock) {
                    if (SdkSettings.isEnabled()) {
                        AndroidLogger.flush()
                    }
                    if (CrashShieldHandler.installed != null) {
                        Log.w("h2.a", "Already enabled!")
                    } else {
                        // The previous default handler is handed to the new CrashShieldHandler; a
                        // second enable only logs a warning and leaves the installed one in place.
                        val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
                        CrashShieldHandler.installed = CrashShieldHandler(currentHandler)
                        Thread.setDefaultUncaughtExceptionHandler(CrashShieldHandler.installed)
                    }
                }

                // ShieldState and CrashGuard flags are set whenever the CrashShield feature is on,
                // even when the SDK is disabled or restricted and nothing is uploaded.
                if (FeatureRegistry.isEnabled(FeatureManager.Feature.CrashShield)) {
                    ShieldState.enabled = true
                    if (SdkSettings.isEnabled() && !NavDrawerContent.isRestricted()) {
                        // A missing directory or a failed listFiles gives null, which becomes an
                        // empty array, so the loop does nothing.
                        val reportArray = ReportFiles.reportDir()?.listFiles(
                            com.google.firebase.crashlytics.internal.persistence.a_2(7)
                        ) ?: arrayOf()
                        val requests = ArrayList<ApiRequest>()

                        for (reportFile in reportArray) {
                            val report = ReportLoader.load(reportFile)
                            // Invalid reports are skipped, and a JSONException drops only that one
                            // report, not the whole batch.
                            if (report.isValid()) {
                                val params = JSONObject()

                                try {
                                    params.put("crash_shield", report.toString())

                                    // With a pathPrefix of p the target is p/instruments, and each
                                    // request gets its own ReportCallback built from its report.
                                    val url = String.format(
                                        "%s/instruments",
                                        SdkCore.pathPrefix()
                                    )

                                    requests.add(
                                        RequestFactory.newPost(
                                            null, url, params,
                                            ReportCallback(report, 0)
                                        )
                                    )
                                } catch (ex: JSONException) {
                                    // ignore
                                }
                            }
                        }
                        // All qualifying reports go out as one RequestBatch on the SDK executor;
                        // nothing is sent when none qualified.
                        if (!requests.isEmpty()) {
                            val service = RequestBatch(requests)

                            NavDrawerContent.prepareBatch(service)
                            // Start request
                            RequestTask(service).executeOnExecutor(SdkCore.executor())
                        }
                    }

                    CrashGuard.enabled = true
                }

                FeatureRegistry.isEnabled(FeatureManager.Feature.ThreadCheck)
            }

            23 -> if (enabled) {
                if (SdkSettings.isEnabled() && !NavDrawerContent.isRestricted()) {
                    val reportDir = ReportFiles.reportDir()
                    // A null directory or a failed listing gives an empty array instead of
                    // failing.
                    val errorReportArray: Array<File> = if (reportDir == null) {
                        emptyArray()
                    } else {
                        reportDir.listFiles(
                            com.google.firebase.crashlytics.internal.persistence.a_2(8)
                        ) ?: emptyArray()
                    }
                    val errorReports = ArrayList<ErrorReport>()

                    for (reportFile in errorReportArray) {
                        val name = reportFile.name
                        val report = ErrorReport().apply {
                            filename = name
                        }

                        val params = ReportFiles.readReport(name)
                        if (params != null) {
                            // A report is kept only if readReport returned JSON with an
                            // error_message; a missing timestamp becomes 0, not null.
                            report.timestamp = params.optLong("timestamp", 0)
                            report.errorMessage = params.optString("error_message", null)
                        }

                        if (report.errorMessage != null && report.timestamp != null) {
                            errorReports.add(report)
                        }
                    }

                    // Sorts newest first: timestamps 5, 9 and 7 end up as 9, 7, 5. The !! relies
                    // on the filter above keeping only reports that have a timestamp.
                    errorReports.sortWith(
                        Comparator { o1, o2 ->
                            return@Comparator o2.timestamp!!.compareTo(o1.timestamp!!)
                        }
                    )

                    val errorReportsJSONArray = JSONArray()
                    // Only the first 1000 sorted reports, the newest, go into the array, but the
                    // callback is given the whole list.
                    for (i in errorReports.indices) {
                        if (i >= 1000) {
                            break
                        }
                        errorReportsJSONArray.put(errorReports[i])
                    }

                    ReportFiles.sendReports(
                        "error_reports",
                        errorReportsJSONArray, ReportCallback(errorReports, 1)
                    )
                }
            }

            24 -> if (enabled) {
                // The class lock and the getAndSet on started make startup run at most once; later
                // enables return early. A class that CrashGuard has marked as failed is skipped.
                synchronized(AnrMonitor::class.java) {
                    if (CrashGuard.hasFailed(AnrMonitor::class.java)) {
                        return
                    }

                    try {
                        if (AnrMonitor.started.getAndSet(true)) {
                            return
                        }
                        if (SdkSettings.isEnabled()) {
                            AnrMonitor.sendPending()
                        }
                        if (!CrashGuard.hasFailed(AnrScheduler::class.java)) {
                            try {
                                val localANRThread = AnrScheduler.task
                                // The task runs at once and then 500 ms after each run ends. A
                                // failure here is recorded against AnrScheduler only, and started
                                // stays true.
                                AnrScheduler.scheduler.scheduleWithFixedDelay(
                                    localANRThread, 0, 500,
                                    TimeUnit.MILLISECONDS
                                )
                            } catch (e: Throwable) {
                                CrashGuard.handle(e, AnrScheduler::class.java)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, AnrMonitor::class.java)
                    }
                }
            }

            // The three report dispatchers are registered only when the SDK is enabled, each
            // paired with its own feature.
            27 -> if (enabled && SdkSettings.isEnabled()) {
                FeatureRegistry.check(FeatureManager.Feature.CrashReport, CallbackDispatcher(22))
                FeatureRegistry.check(FeatureManager.Feature.ErrorReport, CallbackDispatcher(23))
                FeatureRegistry.check(FeatureManager.Feature.AnrReport, CallbackDispatcher(24))
            }

            // Once HookManager is marked as failed, later enables do nothing; an error while
            // adding the listener marks it failed.
            28 -> if (enabled && !CrashGuard.hasFailed(HookManager::class.java)) {
                try {
                    val callback = HookCallback()
                    CallbackHub.listeners.add(callback)
                    CallbackHub.refresh()
                } catch (t: Throwable) {
                    CrashGuard.handle(t, HookManager::class.java)
                }
            }

            else -> if (enabled) {
                // Any kind not listed above sets the flag when enabled is true.
                SdkCore.enabledFlag = true
            }
        }
    }

    override fun getInterpolation(v: Float): Float {
        // Kinds 8 to 13 each select their own curve; any other kind uses the else branch.
        return when (kind) {
            8 -> Transition.a(v)
            9 -> Transition.h(v)
            10 -> Transition.f(v)
            11 -> Transition.e(v)
            12 -> Transition.c(v)
            13 -> Transition.g(v)
            else -> Transition.b(v)
        }
    }

    override fun markNow(): Long {
        return TimeSource.a()
    }

    override fun create(propertyName: PropertyKey): Any? {
        return FirestoreRegistrar.a(propertyName)
    }

    /**
     * Each kind casts p0 to a different type, so an argument of the wrong type throws
     * ClassCastException.
     */
    override fun apply(p0: Any?): Any? {
        when (kind) {
            17 -> return DataTransportCrashlyticsReportSender.a(p0 as CrashlyticsReport)
            19 -> {
                val cursor = p0 as Cursor
                val messages = ArrayList<Event>()

                // Reads every row left from the cursor's current position; columns 1 to 3 give
                // name, priority and extras, and column 0 is not read.
                while (cursor.moveToNext()) {
                    val builder = Event.builder()

                    builder.setName(cursor.getString(1))
                    builder.priority = PriorityCodec.fromValue(cursor.getInt(2))

                    val data = cursor.getString(3)
                    // A null column gives null extras; otherwise flag 0, Base64.DEFAULT, decodes
                    // the string.
                    builder.extras = if (data == null) null else Base64.decode(data, 0)

                    messages.add(builder.build())
                }
                return messages
            }

            20 -> {
                val options = p0 as Options

                // Each call builds a new OptionsHolder with a fresh QueueHolder(4) around the
                // given options.
                val tokenData = OptionsHolder()
                tokenData.queue =
                    QueueHolder(4)
                tokenData.options = options

                return tokenData
            }

            else -> {
                // Every other kind expects a LocationDotColorPicker and returns what resolve
                // gives.
                return (p0 as LocationDotColorPicker).resolve()
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingOutcome,
        purchases: List<*>
    ) {
        PurchasesOrchestrator.Companion.a(billingResult, purchases)
    }

    /**
     * get throws IllegalStateException for every kind.
     */
    override fun get(): Any? {
        throw IllegalStateException()
    }
}
