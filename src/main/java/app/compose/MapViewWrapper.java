/*
 * Restart scope for GoogleMapView. It captures all ten arguments of one call plus two flag masks
 * and, when invoked with a Composer, calls GoogleMapView again with them in the same order.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calvevia.melvolor.compose.MapViewKtKt;
import com.calvevia.melvolor.model.repository.SettingsRepository;
import com.calvevia.melvolor.model.view.MapState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapViewWrapper implements Function2 {
    public final Modifier modifier;
    public final MapState mapState;
    public final boolean enabled;
    public final SettingsRepository settings;
    public final int zoom;
    public final int layer;
    public final Function1 onMapTap;
    public final Function0 onAction;
    public final Function1 onSelect;
    public final Function1 onChange;
    /**
     * Changed mask of the original call. Bit 0 is added and the result passed through
     * updateChangedFlags on every invoke.
     */
    public final int changedFlags;
    /**
     * Second mask, handed to GoogleMapView as its last argument as is. Unlike changedFlags, it
     * gets no bit 0 and no updateChangedFlags.
     */
    public final int extraFlags;

    public MapViewWrapper(Modifier modifier, MapState mapState, boolean enabled, SettingsRepository settings, int zoom, int layer, Function1 onMapTap, Function0 onAction, Function1 onSelect, Function1 onChange, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.mapState = mapState;
        this.enabled = enabled;
        this.settings = settings;
        this.zoom = zoom;
        this.layer = layer;
        this.onMapTap = onMapTap;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The arguments keep GoogleMapView's order. onMapTap, onSelect and onChange share the
        // Function1 type, so swapping them would still compile.
        MapViewKtKt.GoogleMapView(this.modifier, this.mapState, this.enabled, this.settings, this.zoom, this.layer, this.onMapTap, this.onAction, this.onSelect, this.onChange, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
