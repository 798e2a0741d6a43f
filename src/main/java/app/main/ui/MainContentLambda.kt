/*
 * Collects every state holder and callback the main screen needs into one object, so Content can
 * be called with no arguments. Content is its only method, and it hands each field on to
 * ModalSheetContent, DrawerContent or MainContent. The same sheetState and coroutineScope go both
 * to the sheet content and to MainContent, so both act on one sheet. drawerState drives the
 * drawer, while opening and closing it is left to the openDrawer and closeDrawer callbacks.
 */
package app.main.ui

import android.graphics.Bitmap
import androidx.compose.material.DrawerState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalDrawer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.navigation.MainNavEvent
import kotlinx.coroutines.CoroutineScope

/**
 * The whole main screen, in MainView's argument order: the environmental layers sheet over the
 * navigation drawer over the map content (MainContent). Each part gets only the callbacks it uses.
 */
class MainContentLambda(
    val sheetState: ModalBottomSheetState,
    val state: MainViewState,
    val onAirQualityChange: (Boolean, AirQualityMapType) -> Unit,
    val onPollenChange: (Boolean, PollenMapType) -> Unit,
    val onOpacityChange: (Float) -> Unit,
    val coroutineScope: CoroutineScope,
    val onSheetDismiss: () -> Unit,
    val drawerState: DrawerState,
    val closeDrawer: () -> Unit,
    val onDestinationChanged: (MainNavEvent) -> Unit,
    val onSignOut: () -> Unit,
    val repository: SettingsRepository,
    val onSnapshotReady: (Bitmap?) -> Unit,
    val onCameraIdle: () -> Unit,
    val onZoomChanged: (Float) -> Unit,
    val onMapLoaded: (Any?) -> Any,
    val onMenuClick: () -> Unit,
    val openDrawer: () -> Unit,
    val onStyleClick: () -> Unit,
    val onGoToUserLocation: () -> Unit,
    val onCaptureClick: () -> Unit,
    val onToggleLocation: () -> Unit,
    val onSearchClick: () -> Unit,
    val onLiveWallpaperClick: () -> Unit,
    val onRandomLocationClick: () -> Unit,
    val showOverlay: MutableState<Boolean>,
) {
    /**
     * Every field is a val, and each recomposition builds the three helper objects afresh from
     * those values; changing a field therefore means building a new MainContentLambda. The only
     * Compose state read here directly is drawerState.isOpen.
     */
    @Composable
    fun Content() {
        // The sheet layout wraps everything else, so when the sheet is expanded its scrim covers
        // both the drawer and the map.
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetContent = {
                ModalSheetContent(
                    state, onAirQualityChange, onPollenChange, onOpacityChange, coroutineScope, sheetState, onSheetDismiss
                ).run { Content() }
            },
        ) {
            // The drawer only follows gestures while open, so swipes on the map move the map.
            ModalDrawer(
                drawerState = drawerState,
                gesturesEnabled = drawerState.isOpen,
                drawerContent = {
                    DrawerContent(state, onDestinationChanged, onSignOut, closeDrawer).run { Content() }
                },
            ) {
                // The arguments are positional, so they must match MainContent's constructor
                // order. Reordering two neighbouring () -> Unit callbacks there would still
                // compile but would wire the wrong buttons.
                MainContent(
                    state, repository, onSnapshotReady, onCameraIdle, onZoomChanged, onMapLoaded, showOverlay,
                    openDrawer, onStyleClick, onGoToUserLocation, onCaptureClick, onToggleLocation, onSearchClick,
                    onLiveWallpaperClick, onRandomLocationClick, coroutineScope, sheetState,
                ).Content()
            }
        }
    }
}
