/*
 * Wraps Firebase Analytics and Crashlytics behind small logging helpers, and exposes the remote
 * config, shared preferences and resources it was built with so callers can read settings next to
 * it. Events go out through the Firebase instance, exceptions go to both an analytics event and
 * Crashlytics, and the first-launch helper sends a separate Facebook app event. getAdvertisingId
 * is a suspend function that moves the blocking lookup onto the IO dispatcher.
 * trackFirstLaunchForROAS calls getAdvertisingId, so it must run in a coroutine as well.
 */
package com.calvevia.melvolor.analytics

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import androidx.core.os.bundleOf
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.facebook.applinks.AppLinkData
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale

class Analytics(
    val analytics: FirebaseAnalytics,
    val remoteConfig: FirebaseRemoteConfig,
    val sharedPreferences: SharedPreferences,
    val resources: Resources
) {

    /**
     * Runs the blocking lookup on IO. Returns null when ad tracking is limited or on any other
     * failure.
     */
    suspend fun getAdvertisingId(context: Context): String? {
        try {
            return withContext(Dispatchers.IO) {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                if (adInfo.isLimitAdTrackingEnabled) null else adInfo.id
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Fallback for devices without Google Play Services
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: CancellationException) {
            // Rethrown before the generic catch, so a cancelled coroutine stays cancelled instead
            // of being turned into a null result.
            throw e
        } catch (e: Exception) {
            // Reporting is wrapped so that a failure in Timber or Crashlytics still ends in the
            // null return.
            try {
                Timber.e(e)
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
        // The enum name is lowercased for the event name, so IS_RUNNING_IN_DEBUG_MODE is logged as
        // "is_running_in_debug_mode"; Locale.ROOT keeps the result the same in every device
        // locale.
        analytics.logEvent(event.name.lowercase(Locale.ROOT), bundleOf())
    }

    fun logException(exception: Throwable) {
        Timber.e(exception)
        // A null exception message is stored under "msg" as null.
        analytics.logEvent("exception", Bundle().apply {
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

    suspend fun trackFirstLaunchForROAS(activity: Activity) {
        // Read the app link data from the launching intent
        val deferredDeepLink = AppLinkData.createFromActivity(activity)
        // Null when the launching activity carries no app link data, which makes campaignData null
        // too.
        val deferredDeepLinkParams = deferredDeepLink?.argumentBundle

        val campaignData = deferredDeepLinkParams?.getString("ref")

        // May be null when ad tracking is limited or the lookup fails, and is then put into the
        // bundle as null.
        val deviceId = getAdvertisingId(activity.applicationContext)

        // Milliseconds since the epoch at which the package was first installed.
        val installTime = activity.applicationContext.packageManager.getPackageInfo(activity.applicationContext.packageName, 0).firstInstallTime


        val appEvents = AppEventsLogger.newLogger(activity.applicationContext)
        appEvents.logEvent(
            "mobile_app_activate", Bundle().apply {
                putString("device_id", deviceId)
                putLong("install_time", installTime)
                // With no "ref" argument, the referrer is recorded as "organic".
                putString("referrer", campaignData ?: "organic")
            }
        )
    }

}
