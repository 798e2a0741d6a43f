/*
 * Restart scope for MapViewContainer. It keeps the modifier, layer state, map state and two
 * callbacks from one call, and on each invoke passes them back with the composer and the stored
 * changed mask with bit 0 set.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.map.Clearable;

import com.calvevia.melvolor.compose.MapViewKtKt;
import com.calvevia.melvolor.model.view.MapState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapOverlayWrapper implements Function2 {

    public final Modifier modifier;
    public final Clearable layerState;
    public final MapState mapState;
    public final Function1 onChange;
    public final Function0 onClick;
    /**
     * Mask of the original call, kept unchanged so every restart starts from the same flags.
     */
    public final int changedFlags;

    public MapOverlayWrapper(Modifier modifier, Clearable layerState, MapState mapState, Function1 onChange, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.layerState = layerState;
        this.mapState = mapState;
        this.onChange = onChange;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the type of the incoming changed argument matters: a non-Integer throws
        // ClassCastException and null throws NullPointerException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MapViewKtKt.MapViewContainer(this.modifier, this.layerState, this.mapState, this.onChange, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
