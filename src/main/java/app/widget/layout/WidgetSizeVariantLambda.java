/*
 * Re-runs either the error or the inactive layout with the stored state, size and change flags.
 * variant, set once in the constructor, picks the branch. The flags given to invoke are unboxed
 * but unused.
 */
package app.widget.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calvevia.melvolor.live.widget.WidgetSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetSizeVariantLambda implements Function2 {
    public final int $changed;
    public final WidgetSize $size;
    public final WidgetState $state;
    /**
     * 0 selects the error layout; every other value, e.g. 1 or 5, selects the inactive one.
     */
    public final int variant;

    public WidgetSizeVariantLambda(WidgetState widgetState, WidgetSize widgetSize, int changed, int variant) {
        this.variant = variant;
        this.$state = widgetState;
        this.$size = widgetSize;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (variant) {
            case 0:
                WidgetState widgetState = this.$state;
                WidgetSize widgetSize = this.$size;
                int changed = this.$changed;
                // Setting bit 0 forces the re-run layout to recompose rather than skip; flags 6
                // become 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WidgetComposablesKt.ErrorWidgetLayout(widgetState, widgetSize, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                WidgetState widgetState2 = this.$state;
                WidgetSize widgetSize2 = this.$size;
                int changed2 = this.$changed;
                // Same flag handling as the error branch, so both layouts are forced to redraw.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2 | 1);
                WidgetComposablesKt.InactiveWidgetLayout(widgetState2, widgetSize2, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
