/*
 * Renders the main map screen. MainScreen turns the activity's view model into a state value plus
 * a set of callbacks, and MainView holds the drawer, bottom sheet and overlay visibility state
 * before handing everything to MainContentLambda inside the app theme. OverlayControlsView draws
 * the floating controls: a top row of three buttons and a bottom panel that slides in and out. One
 * remembered flag, showOverlay, is shared by this code. It starts from the view state's
 * showControls, is cleared when the drawer opens, and its value drives the visibility of every
 * overlay control.
 */
package com.calvevia.melvolor.feature.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.DrawerValue
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberModalBottomSheetState
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import kotlinx.coroutines.launch
import app.main.ui.DismissCallback
import androidx.lifecycle.asFlow
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvevia.melvolor.model.repository.SettingsRepository
import app.compose.CircleButton
import app.compose.TextButtonWithDescription
import app.main.ui.MainContentLambda
import app.main.ui.MainViewState
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType
import com.calvevia.melvolor.navigation.MainNavEvent
import app.main.ui.OverlayControlsContent
import app.map2.DrawableRes2
import app.map2.StringResources
import app.theme.AppTheme

/**
 * The main screen, as MainActivityContent renders it: observes the main view state, builds the
 * callbacks and hands everything to MainView. Each callback is remembered against the view model
 * or the activity it calls, so MainView gets the same function objects across recompositions.
 */
@Composable
fun MainScreen(activity: MainActivity) {
    val viewModel = activity.viewModel
    // The current state is shown until the LiveData next emits.
    val viewState by remember(viewModel) { viewModel.stateLiveData.asFlow() }.collectAsState(viewModel.state)
    // Arguments are positional, in MainView's parameter order.
    MainView(
        viewState,
        activity.settingsRepository,
        remember(viewModel) { MainActivityOnCreateNavDrawer(viewModel) },
        remember(viewModel) { GoToStylesAction(viewModel) },
        remember(activity) { GoToUserLocationAction(activity) },
        remember(activity) { MainActions(activity, 4) },
        remember(activity) { ToggleLocationAction(activity) },
        remember(viewModel) { GoToSearchAction(viewModel) },
        remember(viewModel) { DestinationChangedCallback(viewModel) },
        remember(viewModel) { SaveSnapshotCallback(viewModel) },
        remember(viewModel) { CameraIdleCallback(viewModel) },
        remember(viewModel) { UpdateMapZoomCallback(viewModel) },
        remember(viewModel) { GoToLiveWallpaperAction(viewModel) },
        remember(viewModel) { GoToRandomLocationAction(viewModel) },
        remember(activity) { NavEventHandler(activity, 1) },
        remember(viewModel) { SignOutAction(viewModel) },
        remember(viewModel) { { enabled, type -> viewModel.toggleAirQualityTiles(enabled, type) } },
        remember(viewModel) { { enabled, type -> viewModel.togglePollenTiles(enabled, type) } },
        remember(viewModel) { { opacity -> viewModel.setTileOpacity(opacity) } },
        remember(activity) { DismissCallback(activity, 6) },
    )
}

/**
 * Holds the drawer, sheet and overlay state and builds the drawer open and close lambdas, then
 * passes them to MainContentLambda along with its own parameters. Most parameters share the type
 * () -> Unit, so arguments that change places still compile; each one binds only by its position
 * in MainScreen's call.
 */
@Composable
internal fun MainView(
    state: MainViewState,
    repository: SettingsRepository,
    onMenuClick: () -> Unit,
    onStyleClick: () -> Unit,
    onExtraAction: () -> Unit,
    onCaptureClick: () -> Unit,
    onLocationClick: () -> Unit,
    onRecenterClick: () -> Unit,
    onLiveWallpaperClick: (MainNavEvent) -> Unit,
    onRandomLocationClick: (Bitmap?) -> Unit,
    onSearchClick: () -> Unit,
    onSearchResult: (Float) -> Unit,
    onDismissSheet: () -> Unit,
    onSheetAction: () -> Unit,
    onSheetSelect: (Any?) -> Any,
    onDismissAlert: () -> Unit,
    onLatLngChanged: (Boolean, AirQualityMapType) -> Unit,
    onMapLoaded: (Boolean, PollenMapType) -> Unit,
    onStyleSelected: (Float) -> Unit,
    onShowAlert: () -> Unit,
) {

    // Drawer open and close are suspend calls, so they need a scope. Coroutines started in this
    // scope are cancelled when MainView leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // The drawer starts closed and the sheet starts hidden. Both states survive recomposition.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The unkeyed remember reads showControls only once, on first composition. Later changes reach
    // this holder only through the effect below.
    val showOverlay = remember { mutableStateOf(state.showControls) }
    // The effect restarts whenever showControls changes, and it cancels any earlier run that is
    // still going.
    LaunchedEffect(state.showControls) {
        syncVisibleState(state, showOverlay)
    }

    // Remembered against the scope and drawer state, so recompositions reuse the same lambda.
    // showOverlay is captured without being a key because it is remembered once and keeps its
    // identity.
    val openDrawer: () -> Unit = remember(coroutineScope, drawerState) {
        {
            // The overlay hides while the drawer is open; closing restores it.
            coroutineScope.launch {
                // The flag is cleared before open(), which suspends until the drawer settles, so
                // the overlay starts hiding at once instead of after the drawer animation.
                showOverlay.value = false
                drawerState.open()
            }
            // The explicit Unit discards the Job that launch returns.
            Unit
        }
    }

    // state is a key here, so a new lambda is built whenever the state changes. Inside it, the
    // call takes three arguments, so it resolves to the suspending closeDrawer function rather
    // than to this val.
    val closeDrawer: () -> Unit = remember(coroutineScope, state, drawerState) {
        { coroutineScope.launch { closeDrawer(state, drawerState, showOverlay) }; Unit }
    }

    // MainContentLambda receives the positional arguments and is rendered through Content(),
    // inside the app theme.
    AppTheme.AppThemeContent {
        MainContentLambda(
            sheetState,
            state,
            onLatLngChanged,
            onMapLoaded,
            onStyleSelected,
            coroutineScope,
            onShowAlert,
            drawerState,
            closeDrawer,
            onLiveWallpaperClick,
            onDismissAlert,
            repository,
            onRandomLocationClick,
            onSearchClick,
            onSearchResult,
            onSheetSelect,
            onMenuClick,
            openDrawer,
            onStyleClick,
            onExtraAction,
            onCaptureClick,
            onLocationClick,
            onRecenterClick,
            onDismissSheet,
            onSheetAction,
            showOverlay
        ).Content()
    }
}

/**
 * Draws the floating controls. It takes the visibility as a plain Boolean, and all of its
 * callbacks take no arguments.
 */
@Composable
internal fun OverlayControlsView(
    state: MainViewState,
    showOverlay: Boolean,
    onMenuClick: () -> Unit,
    onStyleClick: () -> Unit,
    onExtraAction: () -> Unit,
    onCaptureClick: () -> Unit,
    onLocationClick: () -> Unit,
    onRecenterClick: () -> Unit,
    onLiveWallpaperClick: () -> Unit,
    onRandomLocationClick: () -> Unit,
    onSearchClick: () -> Unit
) {
    // The label depends on isLiveWallpaperEnabled. The edit string is used when the live wallpaper
    // is on, and the plain one when it is off.
    val liveViewContentDescription = stringResource(
        if (state.isLiveWallpaperEnabled) {
            StringResources.live_wallpaper_edit
        } else {
            StringResources.live_wallpaper
        }
    )
    // Converts the screen width to dp so the centre button can be capped at half of it. On a 400dp
    // screen the cap is 200dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // The 56dp vertical padding keeps both rows away from the top and bottom edges, and there is
    // no horizontal inset.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 56.dp, horizontal = 0.dp)
    ) {
        // This is the top row. Its three buttons are aligned start, centre and end within the full
        // width.
        Box(
            Modifier
                .fillMaxWidth(), contentAlignment = Alignment.TopStart
        ) {
            CircleButton(
                iconResId = DrawableRes2.ic_menu_24,
                contentResId = StringResources.content_desc_open_nav,
                visible = showOverlay,
                size = AppTheme.dimens.buttonSize,
                onClick = onMenuClick,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(vertical = 0.dp, horizontal = AppTheme.dimens.edgePadding),
            )

            // The label text, not a separate description, carries the live wallpaper wording.
            TextButtonWithDescription(
                text = liveViewContentDescription,
                description = null,
                onClick = onLiveWallpaperClick,
                icon = DrawableRes2.ic_nordic_walking_24,
                visible = showOverlay,
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(0.dp, screenWidth * .5f)
            )

            // The test tag lets UI tests find this button by the name "Random Location".
            CircleButton(
                iconResId = DrawableRes2.ic_shuffle_24,
                contentResId = StringResources.content_desc_random_location,
                visible = showOverlay,
                size = AppTheme.dimens.buttonSize,
                backgroundColor = Color.Black,
                onClick = onRandomLocationClick,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(vertical = 0.dp, horizontal = AppTheme.dimens.edgePadding)
                    .testTag("Random Location"),
            )
        }

        // The bottom panel fills the width and sits at the bottom of the padded area.
        Box(Modifier.fillMaxWidth().align(Alignment.BottomCenter), contentAlignment = Alignment.TopStart) {
            // The enter transition slides up from an offset equal to the panel's full height,
            // using a spring with damping 0.5 and stiffness 1500, while fading in over 400ms. A
            // 120px panel starts 120px below its resting place. The exit transition slides down
            // and fades out, both over 300ms. this@Box passes the outer BoxScope to the panel
            // content.
            AnimatedVisibility(
                visible = showOverlay,
                enter = slideInVertically(spring(0.5f, 1500f)) { it } + fadeIn(
                    initialAlpha = 0.0f,
                    animationSpec = tween(400)
                ),
                exit = slideOutVertically(tween(300)) { it } + fadeOut(
                    targetAlpha = 0.0f,
                    animationSpec = tween(300)
                ),
                content = {
                    OverlayControlsContent(
                        this@Box,
                        onStyleClick,
                        onLocationClick,
                        onCaptureClick,
                        state,
                        onExtraAction,
                        onSearchClick,
                        onRecenterClick
                    ).run { Content() }
                }
            )
        }
    }
}
