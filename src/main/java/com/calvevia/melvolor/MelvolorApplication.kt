package com.calvevia.melvolor

import android.os.Debug
import app.base.wrapper.BaseApplication
import com.google.android.gms.common.api.internal.d_2
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.analytics.Event
import com.calvevia.melvolor.model.repository.IntegrityRepository
import app.bridge2.h
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.b_2
import org.koin.core.error.KoinAppAlreadyStartedException
import app.map2.StringResources
import yd.a_2
import app.fieldpath.u_2

internal class MelvolorApplication : BaseApplication(0)  {

    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        u_2.s(this).b(null, null, Analytics::class) as Analytics
    }
    private val integrityRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        u_2.s(this).b(null, null, IntegrityRepository::class) as IntegrityRepository
    }
    override fun onCreate() {
        super.onCreate()
        h.h(this)
        val appDeclaration: b_2.() -> Unit = {
            androidLogger()
            androidContext(this@MelvolorApplication)
            modules(koinModules)
        }
        // Start Koin once; a second start is an error
        synchronized(a_2.a) {
            val koinApplication = b_2()
            // The check and the assignment share one lock, so only one caller can register an
            // application.
            if (a_2.b != null) {
                throw KoinAppAlreadyStartedException("A Koin Application has already been started")
            }
            a_2.b = koinApplication.a
            appDeclaration(koinApplication)
            koinApplication.a()
        }

        // The lazy analytics getter resolves from the container, so it must not be touched before
        // Koin has started above.
        val prefName = analytics.resources.getString(
            StringResources.prefs_key_enable_analytics
        )
        val enabled =
            analytics.sharedPreferences.getBoolean(prefName, true)

        // Collection and all four consent types follow the same single flag.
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
        val instance = h.d()
        instance.a()
        // compareAndSet makes this run once; later calls neither enable nor notify again.
        if (instance.e.compareAndSet(false, true) && d_2.e.a.get()) {
            instance.k(true)
        }
        // Only the main process, whose name equals the package name, does debug tracking,
        // integrity checks and Purchases setup.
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
                // A failed Purchases setup is logged but not rethrown, so startup continues.
                analytics.logException(e)
            }
        }
    }
}
