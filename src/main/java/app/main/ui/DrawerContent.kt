package app.main.ui

import app.map.callbacks.CaseDispatcher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import callbacks.CaseCallback
import com.calvevia.melvolor.model.UserTier
import app.compose.NavDrawer
import app.navigation.DaydreamNavItem
import app.navigation.InfoNavItem
import app.navigation.LiveWallpaperNavItem
import app.navigation.LocationDotColourNavItem
import navigation.MapStyleNavItem
import app.navigation.SettingsNavItem
import navigation.StylesUiState

/**
 * Builds the navigation drawer from the current view state and drawer callbacks.
 */
class DrawerContent(
    val state: MainViewState,
    val onSettingsClick: () -> Unit,
    val onStyleSelected: (style: Any) -> Unit,
    val onCloseDrawer: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        // Both handlers are remembered against onSettingsClick and onStyleSelected, so they are
        // rebuilt together only when one of those callbacks changes. onCloseDrawer is passed
        // through unwrapped.
        NavDrawer(
            navItems = state.configAndStyle.let { config ->
                val tier = state.userTier
                // The tier is read once. The 3D daydream option follows MAP_3D and premium styles
                // follow PREMIUM_STYLES, so a tier change shows on the next recomposition.
                listOf(
                    MapStyleNavItem(
                        mapStyle = config.mapStyle,
                    ),
                    LocationDotColourNavItem(
                        locationDotColour = config.liveConfig.locationDotColour,
                        currentLocation = state.userLatLng,
                    ),
                    LiveWallpaperNavItem(),
                    DaydreamNavItem(
                        is3dMapEnabled = tier.hasFeature(UserTier.Feature.MAP_3D),
                    ),
                    InfoNavItem(),
                    StylesUiState(
                        isPremiumEnabled = tier.hasFeature(UserTier.Feature.PREMIUM_STYLES),
                    ),
                    SettingsNavItem(),
                )
            },
            isAuthenticated = state.isAuthenticated,
            profileImageUrl = state.profileImage,
            // The first argument selects which shared handler runs.
            remember(onSettingsClick, onStyleSelected) { CaseDispatcher(7, onSettingsClick, onStyleSelected) },
            remember(onSettingsClick, onStyleSelected) { CaseCallback(15, onSettingsClick, onStyleSelected) },
            onCloseDrawer,
        )
    }
}
