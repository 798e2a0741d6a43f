/*
 * Restart scope for TextButtonWithDescription. It stores the six arguments of one call and its
 * changed mask, and replays them in the same order with the mask's bit 0 set when the composer
 * invokes it.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RestartableFieldWrapper implements Function2 {
    public final Modifier modifier;
    public final int index;
    public final String text;
    /**
     * A boxed Integer, so it can be null. It is forwarded as is, and any null handling is left to
     * TextButtonWithDescription.
     */
    public final Integer selectedValue;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public RestartableFieldWrapper(Modifier modifier, int index, String text, Integer selectedValue, boolean enabled, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.index = index;
        this.text = text;
        this.selectedValue = selectedValue;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming mask is checked for being an Integer and is otherwise ignored; the stored
        // mask is used instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TextButtonKtKt.TextButtonWithDescription(this.modifier, this.index, this.text, this.selectedValue, this.enabled, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
