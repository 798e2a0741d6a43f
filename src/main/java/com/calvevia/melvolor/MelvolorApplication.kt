/*
 * Runs once per app process: it starts Firebase and then Koin, and applies the stored analytics
 * opt-in to Firebase collection and to all four consent types. Only in the main process does it
 * record an attached debugger, run the integrity checks and configure the purchases SDK. The two
 * lazy fields resolve from Koin, so nothing may read them before startKoin has run.
 */
package com.calvevia.melvolor

import android.app.Application
import android.os.Debug
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.analytics.Event
import com.calvevia.melvolor.di.koinModules
import com.calvevia.melvolor.model.repository.IntegrityRepository
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

internal class MelvolorApplication : Application()  {

    /**
     * Resolved on first access, under a lock; this first happens at the preference read below,
     * which comes after Koin has started.
     */
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<Analytics>()
    }
    private val integrityRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<IntegrityRepository>()
    }
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // Start Koin once; a second start is an error
        startKoin {
            androidLogger()
            androidContext(this@MelvolorApplication)
            modules(koinModules(this@MelvolorApplication))
        }

        val prefName = analytics.resources.getString(
            R.string.prefs_key_enable_analytics
        )
        // A missing preference counts as true, so collection and every consent type start granted
        // until the user turns analytics off.
        val enabled =
            analytics.sharedPreferences.getBoolean(prefName, true)

        // The same flag drives both collection and consent, so an opt-out maps all four consent
        // types to DENIED together.
        analytics.analytics.setAnalyticsCollectionEnabled(enabled)
        //FB Consent
        analytics.analytics.setConsent(
            mapOf(
                ConsentType.AD_STORAGE to if (enabled) ConsentStatus.GRANTED else ConsentStatus.DENIED,
                ConsentType.ANALYTICS_STORAGE to if (enabled) ConsentStatus.GRANTED else ConsentStatus.DENIED,
                ConsentType.AD_USER_DATA to if (enabled) ConsentStatus.GRANTED else ConsentStatus.DENIED,
                ConsentType.AD_PERSONALIZATION to if (enabled) ConsentStatus.GRANTED else ConsentStatus.DENIED
            )
        )

        // Enable automatic resource management, notifying listeners if already in background
        FirebaseApp.getInstance().setAutomaticResourceManagementEnabled(true)
        // onCreate also runs in any secondary process of the app; those processes skip the debug
        // check, the integrity checks and purchase setup.
        if (getProcessName() == packageName) {
            if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
                analytics.trackEvent(Event.IS_RUNNING_IN_DEBUG_MODE)
            }
            integrityRepository.performIntegrityChecks()
            try {
                Purchases.configure(
                    PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY").build()
                )
            } catch (e: Exception) {
                // A configuration failure is reported, not rethrown, so startup carries on without
                // purchases configured.
                analytics.logException(e)
            }
        }
    }
}
