/*
 * Shows a map inside a card that grows and gains a faint border and elevation when its state is
 * selected, and builds a map view for Compose. GoogleMapView creates the map object once,
 * registers it as an observer of the host lifecycle, and hands it to MapViewContainer.
 * MapViewContainer turns MapState fields into keyed LaunchedEffects, each calling a small private
 * sync function that builds a job object with the map and runs it. AndroidView hosts the map's own
 * view and, on each update, applies the location setting and then pushes the whole state to the
 * map.
 */
package com.calvevia.melvolor.compose

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.WindowManager
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.view.MapState
import app.compose.GoogleMapCardContent
import app.map.Clearable
import app.theme.AppTheme
import kotlinx.coroutines.CoroutineScope

@Composable
fun GoogleMapCardView(modifier: Modifier, state: MapState, repository: SettingsRepository) {
    // Selected cards target 1.1 times their normal size, and the animation below moves toward
    // whichever target is current.
    val targetScale = when {
        state.isSelected -> 1.1f
        else -> 1f
    }
    // A damping ratio of 0.2 is well below 1, so the spring overshoots: going from 1 to 1.1, the
    // card briefly grows past 1.1 and bounces before settling, and stiffness 200 keeps that motion
    // slow.
    val scale by animateFloatAsState(
        targetValue = targetScale,
        animationSpec = spring(dampingRatio = 0.2f, stiffness = 200f)
    )
    val dimensions = AppTheme.dimens

    Card(
        border = BorderStroke(
            width = dimensions.borderWidth,
            color = when {
                // This is white at 30 percent alpha, a faint highlight; unselected cards keep the
                // same border width but draw it transparent.
                state.isSelected -> Color(0xFFFFFFFF).copy(alpha = 0.3f)
                else -> Color.Transparent
            }
        ),
        elevation = when {
            state.isSelected -> dimensions.elevation
            else -> 0.dp
        },
        modifier = modifier.scale(scale)
    ) {
        // GoogleMapCardContent returns a function, which is invoked right away to emit the card's
        // content.
        GoogleMapCardContent(mapState = state, settingsRepository = repository)()
    }
}

/**
 * Width and height default to the pixel bounds of the largest window the system allows, and
 * maximumWindowMetrics needs API level 30 or higher. The default callbacks are remembered so each
 * keeps one identity across recompositions.
 */
@Composable
fun GoogleMapView(
    modifier: Modifier = Modifier,
    state: MapState,
    enabled: Boolean,
    repository: SettingsRepository,
    width: Int = (LocalContext.current.applicationContext.applicationContext
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager).maximumWindowMetrics.bounds.width(),
    height: Int = (LocalContext.current.applicationContext.applicationContext
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager).maximumWindowMetrics.bounds.height(),
    onSnapshotReady: (Bitmap?) -> Unit = remember { { } },
    onCameraIdle: () -> Unit = remember { { } },
    onZoomChanged: (Float) -> Unit = remember { { } },
    // Runs with the map controller once the map has loaded.
    onSelect: (Clearable) -> Unit,
) {
    val context = LocalContext.current.applicationContext

    // This remember has no keys, so the map is built once while the composable stays in
    // composition. Later values of width, height, enabled or the callbacks never reach this
    // constructor, and state changes reach the map only through MapViewContainer.
    val mapView: Clearable = remember {
        state.configAndStyle?.liveConfig
        com.calvevia.melvolor.feature.map.google.GoogleMapView(
            context,
            width,
            height,
            state,
            enabled,
            onSelect,
            { },
            onZoomChanged
        )
    }

    // Ties the map view to the lifecycle of the hosting owner
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keying on both the lifecycle and the map means that if the hosting owner changes, the
    // observer is removed from the old lifecycle before being added to the new one.
    DisposableEffect(lifecycle, mapView) {
        // addObserver accepts only a LifecycleObserver, so Clearable is one. When added to a
        // lifecycle that has already started, it receives the earlier events up to the current
        // state.
        lifecycle.addObserver(mapView)
        onDispose {
            lifecycle.removeObserver(mapView)
        }
    }

    MapViewContainer(modifier, mapView, state, onSnapshotReady, onCameraIdle)
}

@Composable
fun MapViewContainer(
    modifier: Modifier,
    mapView: Clearable,
    state: MapState,
    onSnapshotReady: (Bitmap?) -> Unit,
    onCameraIdle: () -> Unit
) {
    // Work launched on this scope outlives key changes of the effects below and is cancelled only
    // when MapViewContainer leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val userLocationAction = remember(state, coroutineScope, mapView) {
        UserLocationAction(state, coroutineScope, mapView)
    }

    // Shows the user's location when the config asks for it, else clears the map's marker.
    val liveConfig = remember(state, userLocationAction, mapView) {
        { MapViewContainerClearJob(state, userLocationAction, mapView).run() }
    }

    // The effect exists only while a snapshot is requested. Each new non-null value starts another
    // snapshot, and going back to null removes the effect and cancels its coroutine.
    if (state.requireSnapshot != null) {
        LaunchedEffect(state.requireSnapshot) {
            syncSnapshot(coroutineScope, mapView, onSnapshotReady)
        }
    }

    // Like every LaunchedEffect here, this runs once on entering composition and again whenever
    // its key changes, cancelling the previous run, so a value equal to the last one triggers
    // nothing.
    LaunchedEffect(state.destination) {
        syncDestination(state, mapView, onCameraIdle)
    }

    LaunchedEffect(state.goToLocationOffset) {
        syncGoToLocation(state, mapView, onCameraIdle)
    }

    // A new request time moves the camera to the user's location.
    LaunchedEffect(state.goToUserLocation) {
        // With no known user location the request is ignored, and when a location is known the
        // camera uses the zoom from state.
        state.userLocation?.let { mapView.moveCamera(it, state.zoom, onCameraIdle) }
    }

    LaunchedEffect(state.updateState) {
        // This gets the composable's scope rather than the effect's own, so anything it launches
        // is not cancelled when updateState changes again.
        syncUpdateState(coroutineScope, mapView, state)
    }

    // The key is null whenever configAndStyle or its liveConfig is null, so going from a missing
    // config to showLocation false still counts as a change.
    LaunchedEffect(state.configAndStyle?.liveConfig?.showLocation) {
        syncShowLocation(state, userLocationAction, mapView)
    }

    LaunchedEffect(state.goToLatLngBounds) {
        syncGoToBounds(state, mapView, onCameraIdle)
    }

    LaunchedEffect(state.zoom) {
        syncZoom(state, mapView)
    }

    // Remembering these lambdas hands AndroidView the same instances across recompositions until
    // their keys change.
    // The view is released through the lifecycle (onDestroy), not here. Each update shows the
    // location per the config, then applies the state (style, dot, tile overlays) to the map.
    AndroidView(
        factory = remember(mapView, state) { { _: Context -> mapView.asView() } },
        modifier = modifier.testTag("Map"),
        update = remember(liveConfig, mapView, state) {
            { _: View ->
                liveConfig()
                mapView.setMapState(state, false)
            }
        }
    )
}

/**
 * Each sync function builds a one-off job object from its arguments and runs it at once, keeping
 * every effect body to a single call.
 */
private fun syncSnapshot(scope: CoroutineScope, mapView: Clearable, onSnapshotReady: (Bitmap?) -> Unit) =
    MapViewContainerLaunchJob(scope, mapView, onSnapshotReady).run()

private fun syncDestination(state: MapState, mapView: Clearable, onCameraIdle: () -> Unit) =
    MapViewContainerDestinationJob(state, mapView, onCameraIdle).run()

private fun syncGoToLocation(state: MapState, mapView: Clearable, onCameraIdle: () -> Unit) =
    MapViewContainerOffsetJob(state, mapView, onCameraIdle).run()

private fun syncUpdateState(scope: CoroutineScope, mapView: Clearable, state: MapState) =
    MapViewContainerSetStateLaunch(scope, mapView, state).run()

/**
 * This runs the same job as the liveConfig lambda, so a showLocation change and each AndroidView
 * update apply the location setting the same way.
 */
private fun syncShowLocation(state: MapState, userLocationAction: () -> Unit, mapView: Clearable) =
    MapViewContainerClearJob(state, userLocationAction, mapView).run()

private fun syncGoToBounds(state: MapState, mapView: Clearable, onCameraIdle: () -> Unit) =
    MapViewContainerBoundsJob(state, mapView, onCameraIdle).run()

private fun syncZoom(state: MapState, mapView: Clearable) =
    MapViewContainerZoomJob(state, mapView).run()
