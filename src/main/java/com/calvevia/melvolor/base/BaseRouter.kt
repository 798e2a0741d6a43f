package com.calvevia.melvolor.base

import android.app.Activity
import app.main.ui.DismissCallback
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.b_2
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.repository.TaskCompletionListener
import review.ReviewClient

abstract class BaseRouter(
    val analytics: Analytics,
    val settingsRepository: SettingsRepository
) {

    /**
     * If any step throws, the failure is logged and dismiss is invoked, so the caller is always
     * released. On success, dismiss runs through the completion listener.
     */
    suspend fun showReviewDialog(activity: Activity, dismiss: DismissCallback) {
        try {
            val context = activity.applicationContext.applicationContext ?: activity.applicationContext
            val manager = b_2(ReviewClient(context))
            val reviewInfo = manager.requestReview()
            manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(TaskCompletionListener(dismiss))
            // These values are stored only after the flow is launched. An earlier failure leaves
            // them unchanged.
            settingsRepository.setHasSeenReviewDialog(true)
            settingsRepository.setLastReviewedVersion("9.0.2")
            analytics.eventLogger.logEvent("review_dialog_opened", null)
            analytics.trackScreen("review")
        } catch (e: Exception) {
            analytics.eventLogger.logEvent("review_dialog_failed_to_open", null)
            analytics.trackScreen("review")
            analytics.logException(e)
            dismiss.invoke()
        }
    }

}
