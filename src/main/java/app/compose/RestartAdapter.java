/*
 * Re-calls one of two argument-less composables, ColourHexInputLabel for kind 0 and NavHeader for
 * any other kind, passing only the composer and the stored mask with bit 0 set.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RestartAdapter implements Function2 {
    public final int kind;
    /**
     * Mask of the original call; besides the composer, it is the only state the callees get.
     */
    public final int changedFlags;

    public RestartAdapter(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // There is no range check: every kind other than 0, negative values included, renders
        // NavHeader.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ColourHexInputViewKt.ColourHexInputLabel(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NavDrawerKtKt.NavHeader(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
