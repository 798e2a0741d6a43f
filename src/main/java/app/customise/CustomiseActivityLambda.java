/*
 * Restart callback for the CustomiseStyleActivity composables that take the screen's
 * CustomiseStyleState. Kind selects one of seven methods, and invoke calls it with the captured
 * state, the Composer passed in and the saved changed flags. Because the state is captured when
 * the lambda is built, every re-run uses that same CustomiseStyleState object rather than fetching
 * a new one.
 */
package app.customise;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CustomiseActivityLambda implements Function2 {
    public final int kind;
    public final CustomiseStyleActivity activity;
    public final CustomiseStyleState styleState;
    public final int changed;

    /**
     * As with the argument order, changed comes before kind. Kinds 0 to 5 each map to one fixed
     * method.
     */
    public CustomiseActivityLambda(CustomiseStyleActivity customiseStyleActivity, CustomiseStyleState customiseStyleState, int i, int i2) {
        this.kind = i2;
        this.activity = customiseStyleActivity;
        this.styleState = customiseStyleState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = CustomiseStyleActivity.stable;
        switch (this.kind) {
            case 0:
                // The lowest bit is OR-ed into the saved flags before they pass through
                // updateChangedFlags, the same way for every kind.
                this.activity.CustomisePager(this.styleState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                this.activity.StylePreview(this.styleState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                this.activity.ColourSettings(this.styleState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                this.activity.LabelSettings(this.styleState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                this.activity.FeatureSettings(this.styleState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                this.activity.BottomBar(this.styleState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Every kind outside 0 to 5, including negative values, lands here and draws
            // ActionButtons.
            default:
                this.activity.ActionButtons(this.styleState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
