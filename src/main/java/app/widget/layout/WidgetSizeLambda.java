/*
 * Re-runs the loading layout for the stored widget size. The stored change flags get bit 0 set,
 * e.g. 2 becomes 3, and pass through updateChangedFlags. The flags given to invoke are unboxed but
 * not used.
 */
package app.widget.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calvevia.melvolor.live.widget.WidgetSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetSizeLambda implements Function2 {
    public final int $changed;
    public final WidgetSize $size;

    public WidgetSizeLambda(WidgetSize widgetSize, int changed) {
        this.$size = widgetSize;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        WidgetSize widgetSize = this.$size;
        int changed = this.$changed;
        // Without the force bit the re-run could be skipped and the loading layout not redrawn.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        WidgetComposablesKt.LoadingWidgetLayout(widgetSize, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
