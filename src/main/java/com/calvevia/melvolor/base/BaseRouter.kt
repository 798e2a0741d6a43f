/*
 * Router base that asks Google Play for an in-app review, records in settings that the dialog was
 * seen and a fixed version string, and logs success or failure to analytics.
 */
package com.calvevia.melvolor.base

import android.app.Activity
import kotlinx.coroutines.tasks.await
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.model.repository.SettingsRepository

abstract class BaseRouter(
    val analytics: Analytics,
    val settingsRepository: SettingsRepository,
    // Null: Play's review manager for the app; Play's FakeReviewManager can be handed in instead.
    private val reviewManager: ReviewManager? = null,
) {

    suspend fun showReviewDialog(activity: Activity, dismiss: () -> Unit) {
        try {
            val context = activity.applicationContext.applicationContext ?: activity.applicationContext
            val manager = reviewManager ?: ReviewManagerFactory.create(context)
            // Suspends until Play returns the review info. A failure here, or in any later step,
            // lands in the catch, which logs it and still calls dismiss.
            val reviewInfo = manager.requestReviewFlow().await()
            // dismiss runs when the review flow completes. The settings and analytics calls below
            // run right after launch, without waiting for it.
            manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener { dismiss() }
            settingsRepository.setHasSeenReviewDialog(true)
            settingsRepository.setLastReviewedVersion("9.0.2")
            analytics.analytics.logEvent("review_dialog_opened", null)
            analytics.trackScreenView("review")
        } catch (e: Exception) {
            analytics.analytics.logEvent("review_dialog_failed_to_open", null)
            analytics.trackScreenView("review")
            analytics.logException(e)
            dismiss.invoke()
        }
    }

}
