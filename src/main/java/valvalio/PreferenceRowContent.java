/*
 * Gives a restart callback that runs choiceChip again with the captured title, checked state,
 * click handler and modifier. It ignores the incoming changed argument and builds its flags from
 * the value captured at creation.
 */
package valvalio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PreferenceRowContent implements Function2 {
    public final String title;
    public final boolean checked;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public PreferenceRowContent(String title, boolean checked, Function0 onClick, Modifier modifier, int changed) {
        this.title = title;
        this.checked = checked;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // Forcing the lowest bit turns a captured 0 into 1 before updateChangedFlags adjusts it
        // for the restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ValvaLioKtKt.choiceChip(this.title, this.checked, this.onClick, this.modifier, (Composer) composerArg, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
