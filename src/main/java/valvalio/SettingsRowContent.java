/*
 * Gives a restart callback that runs PreferenceCard again with every argument it captured:
 * resource id, title, summary, modifier, click handler, and the leading and trailing icon lambdas.
 * The runtime's changed argument is ignored, and the flags are rebuilt from the captured values
 * instead.
 */
package valvalio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsRowContent implements Function2 {
    public final int resId;
    public final String title;
    public final String summary;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final int changedFlags;
    public final int defaultFlags;

    public SettingsRowContent(int resId, String title, String summary, Modifier modifier, Function0 onClick, Function2 leadingIcon, Function2 trailingIcon, int changedFlags, int defaultFlags) {
        this.resId = resId;
        this.title = title;
        this.summary = summary;
        this.modifier = modifier;
        this.onClick = onClick;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // Only changedFlags gets its lowest bit forced and goes through updateChangedFlags; for
        // example 4 becomes 5 first.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // defaultFlags is passed on untouched, so the callee sees the same choice of defaulted
        // parameters as on the first call.
        ValvaLioKtKt.PreferenceCard(this.resId, this.title, this.summary, this.modifier, this.onClick, this.leadingIcon, this.trailingIcon, (Composer) composerArg, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
