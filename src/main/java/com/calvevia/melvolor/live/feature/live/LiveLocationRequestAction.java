/*
 * Runs as a callback for one location request against the live wallpaper view model. It passes a
 * view-model job to f0_2.i on the view model's scope, removes the repository's current location
 * updates and then registers the stored request with the view model's state provider.
 */
package com.calvevia.melvolor.live.feature.live;

import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.location.LocationRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.helpers.c_2;

import nc.f0_2;

public final class LiveLocationRequestAction implements Function0 {
    public final LocationRequest request;
    public final LiveWallpaperViewModel viewModel;

    public LiveLocationRequestAction(LocationRequest locationRequest, LiveWallpaperViewModel liveWallpaperViewModel) {
        this.request = locationRequest;
        this.viewModel = liveWallpaperViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        c_2 logger = je.a_2.a;
        LocationRequest request = this.request;
        request.toString();
        Object[] os = new Object[0];
        logger.getClass();
        c_2.k(os);
        LiveWallpaperViewModel viewModel = this.viewModel;
        f0_2.i(ViewModelKt.getViewModelScope(viewModel), null, new LiveWallpaperViewModel$requestLocationUpdates$1$1$1(viewModel, null), 3);
        // Existing updates are removed before the new request is registered, so the repository
        // does not keep the previous registration alongside the new one.
        viewModel.locationRepository.removeLocationUpdates();
        viewModel.locationRepository.requestLiveConfigUpdates(request, viewModel.stateProvider);
        return Unit.INSTANCE;
    }
}
