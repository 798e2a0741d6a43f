/*
 * Re-invokes one of four composables with a stored label, content callback and changed mask,
 * chosen by kind: 0 for ColourHexInput, 1 for ColorPagerView, 2 for mapModePreference, and any
 * other value for locationModePreference. Every branch passes the stored mask with bit 0 set
 * through updateChangedFlags. The callee therefore gets the original call's arguments, not the
 * restart call's own mask.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import valvalio.ValvaLioKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeRestartAdapter implements Function2 {
    /**
     * Any value other than 0, 1 or 2, negatives included, falls to the default branch and renders
     * locationModePreference.
     */
    public final int kind;
    public final String label;
    public final Function1 content;
    /**
     * Changed mask of the original call. Each invoke combines it with bit 0, and the stored value
     * itself never changes.
     */
    public final int changedFlags;

    public ComposeRestartAdapter(String label, int changedFlags, int kind, Function1 content) {
        this.kind = kind;
        this.label = label;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                // Both casts throw ClassCastException on other types: Composer here, then Integer
                // on the changed argument. The Integer's value is not used.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String label = this.label;
                Function1 content = this.content;
                int flags = this.changedFlags;
                ColourHexInputViewKt.ColourHexInput(label, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String label = this.label;
                Function1 content = this.content;
                int flags = this.changedFlags;
                ColorPagerViewKt.ColorPagerView(label, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String label = this.label;
                Function1 content = this.content;
                int flags = this.changedFlags;
                ValvaLioKt.mapModePreference(label, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String label = this.label;
                Function1 content = this.content;
                int flags = this.changedFlags;
                ValvaLioKt.locationModePreference(label, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
