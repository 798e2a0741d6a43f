/*
 * Wraps one of two composable calls as a function of a Composer and an Integer, chosen by kind: 0
 * draws NavDrawerKt.CloseButton and any other value draws ValvaLioKt.enableScreensaverCard. Each
 * invocation passes on the captured content callback and the changed flags.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import valvalio.ValvaLioKt;

public final class ComposableCall implements Function2 {
    public final int kind;
    public final Function0 content;
    public final int changedFlags;

    /**
     * The arguments arrive as flags, kind, content, which is not the field order.
     */
    public ComposableCall(int i, int i2, Function0 function0) {
        this.kind = i2;
        this.content = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object p2) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) obj;
                ((Integer) p2).intValue();
                // The saved flags get their lowest bit set before updateChangedFlags, so 4 becomes
                // 5. The Integer argument is unboxed but not otherwise used, so a null one throws
                // NullPointerException.
                NavDrawerKt.CloseButton(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) obj;
                ((Integer) p2).intValue();
                ValvaLioKt.enableScreensaverCard(this.content, $composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
