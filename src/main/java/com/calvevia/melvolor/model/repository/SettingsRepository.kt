/*
 * Stores app settings in SharedPreferences through plain getter and setter pairs, and works out
 * the user's tier from the saved tier, subscription data and an integrity check. Two coroutines
 * started at construction watch the subscription state (only once billing reports ready) and
 * integrity failures, and each event runs refreshUserTier, which calls determineUserTier and
 * publishes the result on userTierFlow. determineUserTier reads the saved tier first and, in most
 * branches, writes back the tier it settles on. An in-memory engagement tally feeds both the
 * review-dialog decision and the grandfathering check.
 */
package com.calvevia.melvolor.model.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.model.UserTier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.max

/**
 * Repository for managing app settings and preferences.
 * Uses SharedPreferences for storage.
 */
class SettingsRepository(
    private val context: Context,
    val sharedPreferences: SharedPreferences,
    private val analytics: Analytics,
    private val subscriptionRepository: SubscriptionRepository,
    private val integrityRepository: IntegrityRepository
) {

    /**
     * SupervisorJob keeps one failing collector from cancelling the other, and Dispatchers.IO runs
     * the tier refreshes they trigger off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Never persisted, so it restarts at zero for each new instance; the review dialog reads it
     * against 3 and the engagement check against 10.
     */
    private var engagementActionTally = 0
    /**
     * Seeded straight from the saved id without running determineUserTier; an unset key passes -1
     * to UserTier.fromId.
     */
    private val _userTierFlow = MutableStateFlow(UserTier.fromId(sharedPreferences.getInt(PREFS_USER_TIER, -1)))
    val userTierFlow = _userTierFlow.asStateFlow()
    /**
     * Reads SharedPreferences on every access, so after a direct setUserTier call it can differ
     * from userTierFlow until the next refresh.
     */
    val userTier: UserTier @JvmName("userTier") get() = getUserTier()

    /**
     * With no replay, an event reaches only collectors active at emit time; the single extra slot
     * lets tryEmit succeed while a collector is still busy with the previous event.
     */
    private val _upgradeSuccessEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Flow that emits events when an upgrade is successful.
     */
    val upgradeSuccessEvent = _upgradeSuccessEvent.asSharedFlow()

    /**
     * Notifies that an upgrade was successful.
     */
    fun notifyUpgradeSuccess() {
        Timber.i("Upgrade successful")
        _upgradeSuccessEvent.tryEmit(Unit)
    }
    init {
        // combine pairs each subscription state with the latest readiness, and the filter drops
        // pairs until readiness is true, so no refresh runs here on data billing has not marked
        // ready.
        scope.launch {
            subscriptionRepository.getSubscriptionState()
                .combine(subscriptionRepository.isReady()) { subscription, isReady ->
                    subscription to isReady
                }
                .filter { (_, isReady) -> isReady }
                .collect { (subscription, _) ->
                    Timber.i("Subscription state changed: hasPremiumAccess=${subscription.hasPremiumAccess}")
                    // Runs on the IO scope, so the preference reads and writes inside
                    // determineUserTier happen off the main thread.
                    refreshUserTier()
                }
        }

        scope.launch {
            integrityRepository.integrityStatus.collect { status ->
                Timber.i("Integrity status changed: $status")
                // Only the two failure statuses trigger a refresh here; a status turning valid
                // does not re-evaluate the tier from this collector.
                if (status == IntegrityRepository.IntegrityStatus.FAILED_INSTALLER ||
                    status == IntegrityRepository.IntegrityStatus.FAILED_INTEGRITY) {
                    refreshUserTier()
                }
            }
        }
    }

    companion object {
        // Preference keys
        const val PREFS_KEY_FIRST_OPEN = "PREFS_KEY_FIRST_OPEN"
        const val PREFS_KEY_DEFAULT_STYLE = "PREFS_KEY_DEFAULT_STYLE"
        const val PREFS_USER_TIER = "PREFS_USER_TIER"
        const val PREFS_FIRST_INSTALL_VERSION = "PREFS_FIRST_INSTALL_VERSION"
        const val PREFS_FIRST_INSTALL_DATE = "PREFS_FIRST_INSTALL_DATE"
        const val PREFS_HAS_SEEN_RATE_DIALOG = "SHARED_PREFS_HAS_SEEN_RATE_DIALOG"
        const val PREFS_LAST_REVIEWED_VERSION = "SHARED_PREFS_LAST_REVIEWED_VERSION"
        const val PREFS_CROP_WALLPAPER = "PREFS_CROP_WALLPAPER"
        const val PREFS_DEBUG_TIER_OVERRIDE = "PREFS_DEBUG_TIER_OVERRIDE"

        const val REMOTE_CONFIG_SHOULD_SHOW_REVIEW_DIALOG = "should_show_review_dialog"

    }

    /**
     * Checks if this is the first time the app has launched.
     */
    fun isFirstOpen(): Boolean {
        // A missing key reads as true, and the flag is cleared right after, so only the first call
        // ever returns true and any later call, even one that only wants to check, returns false.
        val isFirstOpen = sharedPreferences.getBoolean(PREFS_KEY_FIRST_OPEN, true)

        // Mark as opened for next time
        sharedPreferences.edit {
            putBoolean(PREFS_KEY_FIRST_OPEN, false)
        }

        return isFirstOpen
    }

    /**
     * Gets the default map style.
     */
    fun getDefaultStyle(): Long = runCatching { sharedPreferences.getLong(PREFS_KEY_DEFAULT_STYLE, 1) }.getOrDefault(1)


    /**
     * Gets the user tier.
     */
    fun getUserTier(): UserTier = UserTier.fromId(sharedPreferences.getInt(PREFS_USER_TIER, -1))

    /**
     * Sets the user tier.
     */
    fun setUserTier(tier: UserTier) {
        // Writes storage only; userTierFlow keeps its old value until refreshUserTier runs.
        sharedPreferences.edit { putInt(PREFS_USER_TIER, tier.id) }
    }

    /**
     * Returns 0 when no date has been stored.
     */
    fun getFirstInstallDate(): Long = sharedPreferences.getLong(PREFS_FIRST_INSTALL_DATE, 0)
    fun setFirstInstallDate(date: Long) {
        sharedPreferences.edit { putLong(PREFS_FIRST_INSTALL_DATE, date) }
    }

    /**
     * Gets the version when the app was first installed.
     */
    fun getFirstInstallVersion() = sharedPreferences.getString(PREFS_FIRST_INSTALL_VERSION, "") ?: ""

    /**
     * Sets the version when the app was first installed.
     */
    fun setFirstInstallVersion(version: String) {
        sharedPreferences.edit { putString(PREFS_FIRST_INSTALL_VERSION, version) }
    }

    /**
     * Sets the default map style.
     */
    fun setDefaultStyle(id: Long) {
        sharedPreferences.edit { putLong(PREFS_KEY_DEFAULT_STYLE, id) }
    }

    /**
     * "Don't show again" on the community sign-in dialog.
     */
    fun addNotSignedIn() {
        // The key is a literal rather than a companion constant, so isNotSignedIn must use exactly
        // the same string.
        sharedPreferences.edit { putBoolean("PREFS_NOT_SIGNED_IN", true) }
    }

    fun isNotSignedIn(): Boolean = sharedPreferences.getBoolean("PREFS_NOT_SIGNED_IN", false)

    /**
     * Gets whether crop wallpaper is enabled.
     */
    fun getCropWallpaper(): Boolean = sharedPreferences.getBoolean(PREFS_CROP_WALLPAPER, false)

    /**
     * Sets whether crop wallpaper is enabled.
     */
    fun setCropWallpaper(enabled: Boolean) {
        sharedPreferences.edit { putBoolean(PREFS_CROP_WALLPAPER, enabled) }
    }

    fun getHasSeenReviewDialog() = sharedPreferences.getBoolean(PREFS_HAS_SEEN_RATE_DIALOG, false)
    fun setHasSeenReviewDialog(hasSeenDialog: Boolean) {
        sharedPreferences.edit { putBoolean(PREFS_HAS_SEEN_RATE_DIALOG, hasSeenDialog) }
    }

    fun getLastReviewedVersion() = sharedPreferences.getString(PREFS_LAST_REVIEWED_VERSION, "") ?: ""
    fun setLastReviewedVersion(version: String) {
        sharedPreferences.edit { putString(PREFS_LAST_REVIEWED_VERSION, version) }
    }

    fun hasCompletedEngagementAction() {
        engagementActionTally++
    }

    /**
     * Example: with "9.0.2" stored as last reviewed and a tally of 2, this returns false without
     * reading remote config; with any other stored version and the remote flag true, it returns
     * true even at a tally of 0.
     */
    fun getShouldShowReviewDialog(): Boolean {
        // Skip the remote config flag if already reviewed in this version
        if (getLastReviewedVersion() == "9.0.2") {
            return engagementActionTally >= 3
        }

        val remoteConfig = analytics.remoteConfig
        return remoteConfig.getBoolean(REMOTE_CONFIG_SHOULD_SHOW_REVIEW_DIALOG) || engagementActionTally >= 3
    }

    fun getLiveWallpaperLastUpdate(): Long = sharedPreferences.getLong("SHARED_PREFS_LIVE_WALLPAPER_LAST_UPDATE", 0)

    fun setLiveWallpaperLastUpdate(timestamp: Long) {
        sharedPreferences.edit { putLong("SHARED_PREFS_LIVE_WALLPAPER_LAST_UPDATE", timestamp) }
    }

    /**
     * Any stored timestamp above zero counts as running; it reads false again only if 0 is stored.
     */
    fun isLiveWallpaperRunning() = getLiveWallpaperLastUpdate() > 0L

    /**
     * -1 means no override, and clearDebugTierOverride writes -1 rather than removing the key;
     * determineUserTier does not read this value.
     */
    fun getDebugTierOverride(): Int = sharedPreferences.getInt(PREFS_DEBUG_TIER_OVERRIDE, -1)

    fun setDebugTierOverride(tierId: Int) {
        sharedPreferences.edit { putInt(PREFS_DEBUG_TIER_OVERRIDE, tierId) }
    }

    fun clearDebugTierOverride() {
        sharedPreferences.edit { putInt(PREFS_DEBUG_TIER_OVERRIDE, -1) }
    }

    /**
     * Determines user tier based on subscription status and purchase method.
     */
    fun determineUserTier(): UserTier {

        // Order matters: a saved GRANDFATHERED or LIFETIME tier returns before integrity or
        // billing are consulted, so this method never downgrades either one.
        val saved = sharedPreferences.getInt(PREFS_USER_TIER, -1)

        when (saved) {
            UserTier.GRANDFATHERED.id -> return UserTier.GRANDFATHERED
            UserTier.LIFETIME.id -> return UserTier.LIFETIME
            else -> Unit
        }

        // Validate installer before showing any premium tier
        if (!integrityRepository.isIntegrityValid()) {
            // Invalid installer - show as FREE
            Timber.i("Limiting user tier: integrity validation failed")
            // A failed integrity check outranks every purchase check below and overwrites a saved
            // PREMIUM tier.
            setUserTier(UserTier.FREE)
            return UserTier.FREE
        }

        // Lifetime purchase history is checked before the current subscription, so it wins even
        // when no subscription is active.
        if (subscriptionRepository.hasLifetimePurchaseHistory()) {
            Timber.i("User has lifetime purchase history")
            setUserTier(UserTier.LIFETIME)
            return UserTier.LIFETIME
        }

        val currentSubscription = subscriptionRepository.getCurrentSubscription()

        // A premium subscription marked isLifetime is stored as LIFETIME, which the early return
        // then keeps on every later call.
        if (currentSubscription.hasPremiumAccess) {
            val tier = when {
                currentSubscription.isLifetime -> UserTier.LIFETIME
                else -> UserTier.PREMIUM
            }
            setUserTier(tier)
            return tier
        }
        // Check if subscription data is ready from Play Billing
        val isReady = subscriptionRepository.isReady().value

        // If not ready, trust local SharedPreferences state
        if (!isReady) {
            // Nothing is written on this path: a saved PREMIUM id stays PREMIUM, and an unset key
            // (-1) returns FREE without storing it.
            Timber.i("Billing repository not ready. Using locally saved tier.")

            if (saved >= 0) {
                return UserTier.fromId(saved)
            }
            return UserTier.FREE
        }

        // With billing ready and no premium access, a saved PREMIUM becomes FREE and returns
        // before the grandfathering check; on the next call the saved value is FREE, so that check
        // can then run.
        if (saved == UserTier.PREMIUM.id) {
            Timber.i("Subscription expired - reverting user to FREE tier. (Grandfathering check RETIRED)")
            // Reset the saved tier
            setUserTier(UserTier.FREE)
            return UserTier.FREE
        }

        // Example: a saved FREE user whose default style is 2 is stored as GRANDFATHERED, and the
        // early return keeps them there from then on.
        if (isLegacyPaidUser() || hasSignificantEngagement()) {
            setUserTier(UserTier.GRANDFATHERED)
            return UserTier.GRANDFATHERED
        }

        setUserTier(UserTier.FREE)
        return UserTier.FREE
    }

    /**
     * Determines if the user installed the app or made a purchase before the legacy cutoff date.
     */
    private fun isLegacyPaidUser(): Boolean {
        return try {
            // getPackageInfo can throw, which is why the whole check sits inside try.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

            // The install time and the earliest purchase date are both compared against this same
            // millisecond value; a null purchase date fails the second test.
            val cutoffLegacyDate = 1735603200000L
            if (packageInfo.firstInstallTime < cutoffLegacyDate) {
                Timber.i("User installed before deadline (Legacy native apk)")
                return true
            }

            val earliestPurchase = subscriptionRepository.getEarliestPurchaseDate()
            if (earliestPurchase != null && earliestPurchase < cutoffLegacyDate) {
                Timber.i("User has purchase history before transition deadline")
                return true
            }

            false
        } catch (e: Exception) {
            // Any exception, including one from getEarliestPurchaseDate, falls back to the
            // engagement check, so the result can still be true.
            Timber.e("Error checking legacy status")
            // Fall back to the engagement check if the install info can't be read
            hasSignificantEngagement()
        }
    }

    /**
     * Helper to detect significant engagement without a purchase.
     */
    private fun hasSignificantEngagement(): Boolean {
        // Example: ten calls to hasCompletedEngagementAction return true here at once, whatever
        // the stored preferences say.
        if (engagementActionTally >= 10) return true

        // && binds tighter than ||, so this reads as (dialog seen and a reviewed version stored)
        // or a default style other than 1; a changed style alone is enough.
        return getHasSeenReviewDialog() && getLastReviewedVersion().isNotEmpty() || getDefaultStyle() != 1L
    }
    private fun isVersionBefore(version: String, cutoff: String): Boolean {
        if (version.isEmpty()) return false
        try {
            val v1Parts = version.split(".").map { it.toInt() }
            val v2Parts = cutoff.split(".").map { it.toInt() }

            for (i in 0 until max(v1Parts.size, v2Parts.size)) {
                val v1 = if (i < v1Parts.size) v1Parts[i] else 0
                val v2 = if (i < v2Parts.size) v2Parts[i] else 0
                if (v1 < v2) return true
                if (v1 > v2) return false
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    fun refreshUserTier(): UserTier {
        // Delegate to determineUserTier() to ensure Grandfather check and other logic are applied
        val determinedTier = determineUserTier()
        Timber.i("Refreshed user tier to: $determinedTier")
        // The flow is set last, after any write determineUserTier made, so collectors are notified
        // only once storage has been updated.
        _userTierFlow.value = determinedTier
        return determinedTier
    }

}
