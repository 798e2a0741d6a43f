package com.calvevia.melvolor.analytics

import a2.a_2
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import androidx.core.os.bundleOf
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvevia.melvolor.feature.main.MainActivity
import config.RemoteConfig
import app.activityrequest.a1_2
import app.helpers.SdkHelpers
import i3.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import l1.f_2
import java.util.Locale

class Analytics(
    val analytics: FirebaseAnalytics,
    val remoteConfig: RemoteConfig,
    val sharedPreferences: SharedPreferences,
    val resources: Resources
) {

    /**
     * Runs the blocking lookup on IO. Returns null when the result's c flag is set or on any other
     * failure.
     */
    suspend fun getAdvertisingId(context: Context): String? {
        try {
            return withContext(Dispatchers.IO) {
                val adInfo = b_2.a(context)
                if (adInfo.c) null else adInfo.b
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Fallback for devices without Google Play Services
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            try {
                SdkHelpers.flushLoggers()
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (innerException: Exception) {
                // Reporting failures are ignored
            }
            return null
        }
    }

    fun logNamedEvent(name: String, bundle: Bundle = bundleOf()) {
        analytics.logEvent(name, bundle)
    }

    fun trackEvent(event: Event) {
        // Locale.ROOT keeps names stable on every device locale, e.g. IS_RUNNING_IN_DEBUG_MODE
        // becomes is_running_in_debug_mode.
        analytics.logEvent(event.name.lowercase(Locale.ROOT), bundleOf())
    }

    fun logException(exception: Throwable) {
        SdkHelpers.flushLoggers()
        analytics.logEvent("exception", Bundle().apply {
            // The message may be null; the key is still written.
            putString("msg", exception.message)
        })
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    fun trackIntegrityCheckFailed(reason: String) {
        analytics.logEvent(
            "integrity_check_failed",
            bundleOf("reason" to reason)
        )
    }

    fun trackScreenView(screenName: String) {

        analytics.logEvent(
            "screen_view",
            bundleOf("screen_name" to screenName)
        )
    }

    suspend fun trackFirstLaunchForROAS(activity: MainActivity) {
        // Read the app link data from the launching intent unless it is disabled by the crash shield
        val deferredDeepLink = if (!i2.a_2.b(a_2::class.java)) {
            try {
                a1_2.I(activity, "activity")
                val inboundIntent = activity.intent
                if (inboundIntent != null) {
                    // Sources are tried in order: a_2.n on the intent, then the APPLINK_ARGS
                    // extra, then the intent data.
                    a_2.n(inboundIntent)
                        ?: a_2.o(inboundIntent.getStringExtra("com.facebook.platform.APPLINK_ARGS"))
                        ?: inboundIntent.data?.let { data ->
                            a_2(0).also {
                                it.a = data
                                a_2.w(data)
                            }
                        }
                } else {
                    null
                }
            } catch (e: Throwable) {
                // Errors are passed to i2.a_2.a and treated as no link.
                i2.a_2.a(e, a_2::class.java)
                null
            }
        } else {
            null
        }
        // Null whenever no link was found, which makes the referrer "organic".
        val deferredDeepLinkParams = deferredDeepLink?.c as Bundle?

        val campaignData = deferredDeepLinkParams?.getString("ref")

        // May be null; the bundle then carries a null device_id.
        val deviceId = getAdvertisingId(activity.applicationContext)

        // Install time in milliseconds since the epoch, read for this app's own package.
        val installTime = activity.applicationContext.packageManager.getPackageInfo(activity.applicationContext.packageName, 0).firstInstallTime


        val appEvents = f_2(activity.applicationContext, null)
        appEvents.d(
            "mobile_app_activate", Bundle().apply {
                putString("device_id", deviceId)
                putLong("install_time", installTime)
                putString("referrer", campaignData ?: "organic")
            }
        )
    }

}
