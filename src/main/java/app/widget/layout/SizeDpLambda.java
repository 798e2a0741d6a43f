/*
 * Re-runs WidgetButtons with the stored size and change flags. The flags handed to invoke are
 * unboxed but ignored. ORing 1 into the stored flags sets the force bit, e.g. 6 becomes 7, before
 * updateChangedFlags adjusts them.
 */
package app.widget.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizeDpLambda implements Function2 {
    public final float $sizeDp;
    public final int $$changed;

    public SizeDpLambda(float sizeDp, int changed) {
        this.$sizeDp = sizeDp;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        WidgetComposablesKt.WidgetButtons(this.$sizeDp, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
