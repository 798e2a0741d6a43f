/*
 * Restart scope for ZoomLevelSelection. It keeps the zoom level, change callback, modifier,
 * enabled flag and click callback of one call, and calls ZoomLevelSelection again with them and
 * the stored changed mask, bit 0 set, when invoked.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calvevia.melvolor.model.ZoomLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ZoomControlWrapper implements Function2 {
    /**
     * Unlike the other wrappers here, zoomLevel and onZoomChange come before modifier, the order
     * in which ZoomLevelSelection receives them.
     */
    public final ZoomLevel zoomLevel;
    public final Function1 onZoomChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public ZoomControlWrapper(ZoomLevel zoomLevel, Function1 onZoomChange, Modifier modifier, boolean enabled, Function0 onClick, int changedFlags) {
        this.zoomLevel = zoomLevel;
        this.onZoomChange = onZoomChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ZoomLevelComposables.ZoomLevelSelection(this.zoomLevel, this.onZoomChange, this.modifier, this.enabled, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
