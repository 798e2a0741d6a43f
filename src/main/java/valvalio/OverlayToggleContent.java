/*
 * Gives a restart callback that runs ShowOverlayPreference again with the checked value and
 * onChange handler it captured. The changed argument from the runtime is ignored.
 */
package valvalio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OverlayToggleContent implements Function2 {
    public final boolean checked;
    public final Function1 onChange;
    public final int changed;

    public OverlayToggleContent(int changed, boolean checked, Function1 onChange) {
        this.checked = checked;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // The flags come from the captured value with the lowest bit forced on, e.g. 6 | 1 = 7,
        // and then pass through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ValvaLioKtKt.ShowOverlayPreference(this.checked, this.onChange, (Composer) composerArg, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
