/*
 * Re-invokes one of three widget layouts with a stored state, font style and change flags.
 * variant, fixed at construction, picks the layout. The flags handed to invoke are unboxed and
 * ignored; the stored ones are used instead, with the force bit set so the layout recomposes
 * rather than skips.
 */
package app.widget.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calvevia.melvolor.live.widget.WidgetFontStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetFontStyleLambda implements Function2 {
    public final int $changed;
    public final WidgetFontStyle $fontStyle;
    public final WidgetState $host;
    /**
     * 0 selects the large layout, 1 the small one, and any other value, e.g. 2 or 7, the medium
     * one.
     */
    public final int variant;

    public WidgetFontStyleLambda(WidgetState widgetState, WidgetFontStyle widgetFontStyle, int changed, int variant) {
        this.variant = variant;
        this.$host = widgetState;
        this.$fontStyle = widgetFontStyle;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (this.variant) {
            case 0:
                WidgetState widgetState = this.$host;
                int changed = this.$changed;
                // ORing 1 sets the force bit, so flags 4 become 5 before updateChangedFlags
                // adjusts them for the re-run.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WidgetComposablesKt.LargeWidgetLayout(widgetState, this.$fontStyle, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                WidgetState widgetState2 = this.$host;
                int changed2 = this.$changed;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2 | 1);
                // Same state, style and flag handling as the large branch, only the layout
                // differs.
                WidgetComposablesKt.SmallWidgetLayout(widgetState2, this.$fontStyle, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                WidgetState widgetState3 = this.$host;
                int changed3 = this.$changed;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed3 | 1);
                // Any variant other than 0 or 1 ends here.
                WidgetComposablesKt.MediumWidgetLayout(widgetState3, this.$fontStyle, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
