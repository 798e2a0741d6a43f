/*
 * Reacts to each new live wallpaper state by handing it to the renderer and choosing which map
 * work to start. It stores the state on the renderer first, then acts only when both the state and
 * the renderer's map view exist and the state is ready. It then moves the map to a location,
 * refreshes either the map size or the style and snapshot, and redraws on request, reporting any
 * exception to the renderer's analytics.
 */
package com.calvevia.melvolor.live;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.calvevia.melvolor.model.Location;
import com.calvevia.melvolor.model.view.MapState;

import live.wallpaper.LiveWallpaperState;

import nc.f0_2;

import rc.n_2;

public final class LiveWallpaperStateObserver implements Observer {
    public final LiveWallpaperRenderer renderer;

    public LiveWallpaperStateObserver(LiveWallpaperRenderer liveWallpaperRenderer) {
        this.renderer = liveWallpaperRenderer;
    }

    @Override
    public final void onChanged(Object obj) {
        final LiveWallpaperRenderer renderer = this.renderer;
        final LiveWallpaperState state = (LiveWallpaperState) obj;
        LatLng uiLocation;
        lc.c_2 logger = je.a_2.a;
        if (state != null) {
            state.isUpdateDue();
        }
        if (state != null) {
            state.isSnapshotReady();
        }
        Object[] os = new Object[0];
        logger.getClass();
        lc.c_2.k(os);
        // The state is stored before the null and map-view checks, so a null state or a missing
        // map view still replaces the renderer's previous config.
        renderer.mapConfig = state;
        if (state == null || renderer.mapView == null) {
            return;
        }
        if (state.ready) {
            try {
                // With a random location the position comes from the map state's location, and is
                // null if either is missing; otherwise the state's own latLng is used.
                if (state.isRandomLocation()) {
                    MapState mapState = state.mapState;
                    Location location = mapState != null ? mapState.getLocation() : null;
                    uiLocation = location != null ? location.getLatLng() : null;
                } else {
                    uiLocation = state.latLng;
                }
                rc.d_2 renderScope = renderer.renderScope;
                if (renderScope != null) {
                    // The move is scheduled even when uiLocation is null; nothing is scheduled
                    // when the renderer has no renderScope.
                    f0_2.i(renderScope, n_2.a, new LiveWallpaperRenderer$goTo$1(uiLocation, renderer, null), 2);
                }
                // A size change takes priority: when set, the style and snapshot branches below
                // are skipped for this state.
                if (state.sizeChanged) {
                    rc.d_2 renderScope2 = renderer.renderScope;
                    if (renderScope2 != null) {
                        f0_2.i(renderScope2, n_2.a, new LiveWallpaperRenderer$refreshMapSize$1(renderer, null), 2);
                    }
                } else {
                    // Order matters: snapshot plus style change runs the combined update, snapshot
                    // alone calls requestMapSnapshot directly, and style change alone runs the
                    // style-only job.
                    if (state.isSnapshotReady() && state.styleChanged) {
                        rc.d_2 renderScope3 = renderer.renderScope;
                        if (renderScope3 != null) {
                            f0_2.i(renderScope3, n_2.a, new LiveWallpaperRenderer$updateStyleAndSnapshot$1(renderer, null), 2);
                        }
                    } else if (state.isSnapshotReady()) {
                        renderer.requestMapSnapshot();
                    } else if (state.styleChanged) {
                        rc.d_2 renderScope4 = renderer.renderScope;
                        if (renderScope4 != null) {
                            f0_2.i(renderScope4, n_2.a, new LiveWallpaperRenderer$viewStateObserver$1$1(renderer, null), 2);
                        }
                    }
                }
                if (state.redrawRequested) {
                    // Pending handler callbacks are cleared before drawing so queued frames from
                    // the previous state do not run after this redraw.
                    renderer.handler.removeCallbacksAndMessages(null);
                    // The pulse restarts at radius 0 and alpha 180 only when the location is shown
                    // and no pulse is running.
                    if (state.shouldShowLocation() && !renderer.pulsing.get() && !renderer.pulsing.get()) {
                        renderer.pulseRadius = 0.0f;
                        renderer.pulseAlpha = 180;
                    }
                    renderer.draw();
                }
            } catch (Exception e) {
                renderer.analytics.logException(e);
            }
        }
    }
}
