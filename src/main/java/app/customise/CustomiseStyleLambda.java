/*
 * Restart callback with two shapes, fixed by the constructor that built it. Kind 0 redraws
 * CustomiseStyleActivity.PageContent for a page index, and kind 1 redraws orbitSpeedPreference
 * with an index and a Function1 callback.
 */
package app.customise;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity;

import valvalio.ValvaLioKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CustomiseStyleLambda implements Function2 {
    public final int kind;
    public final int index;
    /**
     * Holds either the activity or the Function1. invoke casts it by kind, so the pairing the
     * constructor sets must be kept.
     */
    public final Object receiver;
    public final int changed;

    /**
     * Both constructors take the index before the changed flags, so swapping them would pass a
     * flag value as the page index.
     */
    public CustomiseStyleLambda(int i, int i2, Function1 function1) {
        this.kind = 1;
        this.index = i;
        this.receiver = function1;
        this.changed = i2;
    }

    public CustomiseStyleLambda(CustomiseStyleActivity customiseStyleActivity, int i, int i2) {
        this.kind = 0;
        this.receiver = customiseStyleActivity;
        this.index = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                int i = CustomiseStyleActivity.stable;
                ((CustomiseStyleActivity) this.receiver).PageContent(this.index, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                ValvaLioKt.orbitSpeedPreference(this.index, (Function1) this.receiver, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
