/*
 * Function that turns a loaded configuration into a new settings state. It copies the incoming
 * state, replacing its zoom, location, configuration, pins, enabled flag, map style ids and other
 * fields with the values captured at construction. Two values are read when invoke runs, not when
 * the object is built: the current time and whether location permission is granted.
 */
package app.settings2;

import app.location.LocationAccessKt;

import com.google.android.gms.maps.model.LatLng;
import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsViewModel;
import com.calvevia.melvolor.model.Location;
import com.calvevia.melvolor.model.UpdateMode;
import com.calvevia.melvolor.model.domain.ConfigAndStyle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WallpaperStateUpdater implements Function1 {
    public final ConfigAndStyle $config;
    public final Location $location;
    /**
     * Both pin collections are passed into the copied state as they are, with no filtering here.
     */
    public final List $pinList;
    public final ArrayList $pinned;
    public final LiveWallpaperSettingsViewModel $viewModel;
    public final int $zoomLevel;
    public final boolean enabled;
    /**
     * It is boxed with Long.valueOf when placed into the state.
     */
    public final long lastUpdateMillis;
    public final boolean resetBackgroundBitmap;
    public final boolean showMapSnapshot;

    public WallpaperStateUpdater(Location location, ConfigAndStyle configAndStyle, LiveWallpaperSettingsViewModel liveWallpaperSettingsViewModel, int zoomLevel, List pinList, ArrayList pinned, boolean enabled, long lastUpdateMillis, boolean resetBackgroundBitmap, boolean showMapSnapshot) {
        this.$location = location;
        this.$config = configAndStyle;
        this.$viewModel = liveWallpaperSettingsViewModel;
        this.$zoomLevel = zoomLevel;
        this.$pinList = pinList;
        this.$pinned = pinned;
        this.enabled = enabled;
        this.lastUpdateMillis = lastUpdateMillis;
        this.resetBackgroundBitmap = resetBackgroundBitmap;
        this.showMapSnapshot = showMapSnapshot;
    }

    @Override
    public final Object invoke(Object stateArg) {
        LiveWallpaperSettingsState liveWallpaperSettingsState = (LiveWallpaperSettingsState) stateArg;
        // The location's coordinates become the state's map center.
        LatLng latLng = this.$location.getLatLng();
        ConfigAndStyle configAndStyle = this.$config;
        List<UpdateMode> updateModes = configAndStyle.getUpdateModes();
        // Both style ids come from the configuration's light and dark styles and may be null
        // because they are boxed Long values.
        Long mapStyleId = configAndStyle.getMapStyle().getId();
        Long mapStyleDarkId = configAndStyle.getMapStyleDark().getId();
        // Permission is checked on every invoke, so a grant made after construction shows up in
        // the next state.
        boolean hasLocationAccess = LocationAccessKt.hasLocationAccess(this.$viewModel.context);
        // The timestamp is taken from the current time, so two invokes of the same updater produce
        // different times.
        Calendar calendar = Calendar.getInstance();
        // The final int is copy$default's mask. Parameters whose bit is set keep the value from
        // the incoming state instead of the argument given here.
        return LiveWallpaperSettingsState.copy$default(liveWallpaperSettingsState, this.$zoomLevel, calendar.getTimeInMillis(), configAndStyle, latLng, updateModes, false, null, this.$pinList, this.$pinned, null, null, this.enabled, Long.valueOf(this.lastUpdateMillis), false, false, null, mapStyleId, mapStyleDarkId, hasLocationAccess, this.resetBackgroundBitmap, this.showMapSnapshot, 58944);
    }
}
