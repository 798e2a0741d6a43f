package compose.lambdas

import android.app.Activity
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.repository.SubscriptionRepository
import timber.log.Timber

/**
 * Starts the purchase of the current RevenueCat offering's first package. Only a completed
 * purchase refreshes the user tier and announces the upgrade; errors (no offering, store or
 * network) change nothing.
 */
class StoreLauncher(
    private val subscriptionRepository: SubscriptionRepository,
    private val settingsRepository: SettingsRepository
) {
    fun launch(activity: Activity) {
        runCatching {
            subscriptionRepository.getOfferings(onSuccess = { offerings ->
                val pkg = offerings.current?.availablePackages?.firstOrNull() ?: return@getOfferings
                subscriptionRepository.purchasePackage(activity, pkg, onSuccess = { _, _ ->
                    settingsRepository.refreshUserTier()
                    settingsRepository.notifyUpgradeSuccess()
                }, onError = { Timber.w(it.message) })
            }, onError = { Timber.w(it.message) })
        }.onFailure { Timber.w(it) } // the SDK is not configured
    }
}
