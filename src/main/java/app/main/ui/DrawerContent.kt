/*
 * Builds the navigation drawer from one MainViewState snapshot and turns drawer clicks into calls
 * on the caller's callbacks. The list of items is rebuilt on every composition from the style
 * config, the last known location and the user tier. Two items are unlocked by tier features.
 * Sign-out and item clicks both go through onCloseDrawer before their own callback.
 */
package app.main.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.calvevia.melvolor.model.UserTier
import com.calvevia.melvolor.navigation.MainNavEvent
import app.compose.NavDrawer
import app.navigation.DaydreamNavItem
import app.navigation.InfoNavItem
import app.navigation.LiveWallpaperNavItem
import app.navigation.LocationDotColourNavItem
import app.navigation.MapStyleNavItem
import app.navigation.SettingsNavItem
import app.navigation.SubscriptionNavItem

/**
 * Content is an extension on ColumnScope, so it must be invoked from inside a column, for example
 * with(drawerContent) { Content() }.
 */
class DrawerContent(
    val state: MainViewState,
    val onDestinationChanged: (MainNavEvent) -> Unit,
    val onSignOut: () -> Unit,
    val onCloseDrawer: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        NavDrawer(
            navItems = state.configAndStyle.let { config ->
                val tier = state.userTier
                // Items appear in this order. Daydream and Subscription take booleans from
                // tier.hasFeature, so a tier lacking MAP_3D gives has3DAccess = false.
                listOf(
                    MapStyleNavItem(
                        mapStyle = config.mapStyle,
                    ),
                    LocationDotColourNavItem(
                        initColor = config.liveConfig.locationDotColour,
                        lastLatLng = state.userLatLng,
                    ),
                    LiveWallpaperNavItem(),
                    DaydreamNavItem(
                        has3DAccess = tier.hasFeature(UserTier.Feature.MAP_3D),
                    ),
                    InfoNavItem(),
                    SubscriptionNavItem(
                        isPremiumEnabled = tier.hasFeature(UserTier.Feature.PREMIUM_STYLES),
                    ),
                    SettingsNavItem(),
                )
            },
            loggedIn = state.isAuthenticated,
            photoUri = state.profileImage,
            // The drawer closes before the item's event is reported.
            onSignOutClick = { onCloseDrawer(); onSignOut() },
            onNavItemClick = { onCloseDrawer(); onDestinationChanged(it.navState) },
            // The drawer's close button.
            onProfileClick = onCloseDrawer,
        )
    }
}
