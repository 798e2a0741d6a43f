/*
 * Restart scope for TextButtonWithVisibility. It keeps the modifier, index, two flags and click
 * callback of one call, and on each invoke passes them back with the stored changed mask, bit 0
 * set.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RestartableToggleWrapper implements Function2 {
    public final Modifier modifier;
    public final int index;
    /**
     * checked and selected are both booleans forwarded by position, so their order must match
     * TextButtonWithVisibility's parameters.
     */
    public final boolean checked;
    public final boolean selected;
    public final Function0 onClick;
    /**
     * Mask of the original call; the restart's own changed argument is not forwarded.
     */
    public final int changedFlags;

    public RestartableToggleWrapper(Modifier modifier, int index, boolean checked, boolean selected, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.index = index;
        this.checked = checked;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TextButtonKt.TextButtonWithVisibility(this.modifier, this.index, this.checked, this.selected, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
