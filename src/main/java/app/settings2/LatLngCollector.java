/*
 * Feeds each LatLng from a flow into the settings view model as a location update, so every
 * emitted position becomes a new state. The untyped emit casts its arguments and delegates to the
 * typed overload.
 */
package app.settings2;

import com.google.android.gms.maps.model.LatLng;
import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

import live.wallpaper.UserLocationUpdater;

public final class LatLngCollector implements FlowCollector {
    public final LiveWallpaperSettingsViewModel $viewModel;

    public LatLngCollector(LiveWallpaperSettingsViewModel liveWallpaperSettingsViewModel) {
        this.$viewModel = liveWallpaperSettingsViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A non-LatLng value makes this cast throw ClassCastException.
        return emit((LatLng) value, (Continuation<? super Unit>) continuation);
    }

    public final Object emit(LatLng latLng, Continuation<? super Unit> continuation) {
        // The position is wrapped in UserLocationUpdater with kind 1, and newState applies it.
        Object newState = this.$viewModel.newState(new UserLocationUpdater(1, latLng), continuation);
        // When newState suspends, the suspension marker is returned so the collector suspends as
        // well; otherwise collection resumes with Unit.
        return newState == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? newState : Unit.INSTANCE;
    }
}
