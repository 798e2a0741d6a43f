package app.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calvevia.melvolor.R
import com.calvevia.melvolor.navigation.MainNavEvent
import com.calvevia.melvolor.navigation.NavItem

/**
 * The subscription entry: premium users manage their subscription, others are offered the
 * upgrade; both go through PrivacyState, which NavEventHandler turns into the store page.
 */
data class SubscriptionNavItem(
    val isPremiumEnabled: Boolean,
    @DrawableRes override val iconRes: Int = R.drawable.ic_star_24,
    @StringRes override val text: Int = if (isPremiumEnabled) R.string.manage_subscription else R.string.upgrade,
    override val navState: MainNavEvent = PrivacyState,
    override val testTag: String = "nav_subscription"
) : NavItem()
