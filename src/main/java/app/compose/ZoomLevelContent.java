/*
 * Captures the arguments of ZoomLevelComposables.ZoomLevelCard and draws that card whenever it is
 * invoked with a Composer, always returning Unit.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calvevia.melvolor.model.ZoomLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ZoomLevelContent implements Function2 {
    public final int changedFlags;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final boolean showLabels;
    public final boolean showOverlay;
    public final ZoomLevel zoomLevel;

    /**
     * The last argument is the changed-flags value; the others map one to one onto the card's
     * parameters in the same order.
     */
    public ZoomLevelContent(ZoomLevel zoomLevel, boolean z, boolean z2, Function0 function0, Function0 function02, int i) {
        this.zoomLevel = zoomLevel;
        this.showLabels = z;
        this.showOverlay = z2;
        this.onFirstAction = function0;
        this.onSecondAction = function02;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object p2) {
        Composer $composer = (Composer) obj;
        ((Integer) p2).intValue();
        // The lowest bit of the saved flags is set before updateChangedFlags, so 2 becomes 3. The
        // Integer argument is unboxed but not used, so passing null throws.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ZoomLevelComposables.ZoomLevelCard(this.zoomLevel, this.showLabels, this.showOverlay, this.onFirstAction, this.onSecondAction, $composer, i);
        return Unit.INSTANCE;
    }
}
