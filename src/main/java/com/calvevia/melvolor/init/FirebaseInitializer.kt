/*
 * Runs at app startup, reading the user's analytics preference and applying it both to Firebase
 * Analytics collection and to all four consent types it sets, so one switch governs everything.
 * Analytics comes lazily from Koin.
 */
package com.calvevia.melvolor.init

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.calvevia.melvolor.R
import com.calvevia.melvolor.analytics.Analytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Initializer for the firebase SDKs */
class FirebaseInitializer : Initializer<Unit>, KoinComponent {

    private val analyticsLazy: Lazy<Analytics> = inject()

    override fun create(context: Context) {
        FirebaseApp.getInstance().setAutomaticResourceManagementEnabled(true)

        // The lazy injection resolves here; the key comes from string resources, and a missing
        // preference defaults to true, so collection starts enabled.
        val currentAnalyticsValue = analyticsLazy.value
        val enabled = currentAnalyticsValue.sharedPreferences.getBoolean(
            currentAnalyticsValue.resources.getString(R.string.prefs_key_enable_analytics),
            true
        )
        val firebaseAnalytics = currentAnalyticsValue.analytics
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)

        // Every consent type follows the user's analytics preference
        val status = if (enabled) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        firebaseAnalytics.setConsent(
            mapOf(
                FirebaseAnalytics.ConsentType.AD_STORAGE to status,
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status,
                FirebaseAnalytics.ConsentType.AD_USER_DATA to status,
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to status
            )
        )
    }

    /**
     * Koin must be started before create resolves analyticsLazy, so this runs after
     * KoinInitializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(KoinInitializer::class.java)

}
