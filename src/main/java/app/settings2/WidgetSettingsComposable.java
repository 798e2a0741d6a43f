/*
 * Captures every argument of the activity's mapStylesView, including two changed-flag words, and
 * replays that call with a Composer whenever invoked, returning Unit. Only the first flag word
 * gets its lowest bit set before updateChangedFlags; the second passes through updateChangedFlags
 * without that change.
 */
package app.settings2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.google.android.gms.maps.model.LatLng;
import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity;
import com.calvevia.melvolor.model.MapStyleType;
import com.calvevia.melvolor.model.domain.LiveConfig;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WidgetSettingsComposable implements Function2 {
    public final LiveWallpaperSettingsActivity activity;
    public final LiveConfig liveConfig;
    public final List tags;
    public final MapStyleType mapStyle;
    public final boolean enabled;
    public final boolean expanded;
    public final boolean hasLocation;
    public final LatLng location;
    public final Function1 onLocation;
    public final Function1 onTag;
    public final Function1 onStyle;
    public final Function0 onDone;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * The arguments follow the field order exactly, with the two flag words last: i becomes
     * changedFlags and i2 becomes changedFlags2.
     */
    public WidgetSettingsComposable(LiveWallpaperSettingsActivity liveWallpaperSettingsActivity, LiveConfig liveConfig, List list, MapStyleType mapStyleType, boolean z, boolean z2, boolean z3, LatLng latLng, Function1 function1, Function1 function12, Function1 function13, Function0 function0, int i, int i2) {
        this.activity = liveWallpaperSettingsActivity;
        this.liveConfig = liveConfig;
        this.tags = list;
        this.mapStyle = mapStyleType;
        this.enabled = z;
        this.expanded = z2;
        this.hasLocation = z3;
        this.location = latLng;
        this.onLocation = function1;
        this.onTag = function12;
        this.onStyle = function13;
        this.onDone = function0;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object p2) {
        Composer $composer = (Composer) obj;
        ((Integer) p2).intValue();
        // For example, flags of 4 and 8 reach updateChangedFlags as 5 and 8. The Integer argument
        // is only unboxed, so a null one throws NullPointerException before the view is drawn.
        this.activity.mapStylesView(this.liveConfig, this.tags, this.mapStyle, this.enabled, this.expanded, this.hasLocation, this.location, this.onLocation, this.onTag, this.onStyle, this.onDone, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
