/*
 * Receives each emitted value as a LatLng. For every non-null one it passes MainViewModel's
 * onLocationChanged block, built with that location, to f0_2.i in the view model's scope.
 */
package com.calvevia.melvolor.feature.main;

import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nc.f0_2;

public final class LocationChangeCollector implements pc.e {
    public final MainViewModel viewModel;

    public LocationChangeCollector(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast comes before the null check, so a value of another type throws
        // ClassCastException, while null passes the cast.
        LatLng latLng = (LatLng) obj;
        if (latLng != null) {
            MainViewModel mainViewModel = this.viewModel;
            f0_2.i(ViewModelKt.getViewModelScope(mainViewModel), null, new MainViewModel$onLocationChanged$1(mainViewModel, latLng, null), 3);
        }
        // Null emissions also reach this line, so a missing location is dropped without error.
        return Unit.INSTANCE;
    }
}
