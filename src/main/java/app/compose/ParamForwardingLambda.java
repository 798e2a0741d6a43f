/*
 * Holds every argument of a CircleButton call, including its click handler and flag masks, and
 * replays that call when Compose restarts the button's scope.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamForwardingLambda implements Function2 {
    public final Modifier modifier;
    public final int iconRes;
    public final int labelRes;
    public final boolean enabled;
    public final boolean outlined;
    public final float size;
    public final long backgroundColor;
    public final long contentColor;
    public final float elevation;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ParamForwardingLambda(Modifier modifier, int iconRes, int labelRes, boolean enabled, boolean outlined, float size, long backgroundColor, long contentColor, float elevation, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.enabled = enabled;
        this.outlined = outlined;
        this.size = size;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The force bit is ORed into changed before updateChangedFlags so the replay redraws, and
        // defaults passes through as given. The changed argument Compose passes in is unboxed and
        // ignored.
        CircleButtonKt.CircleButton(this.modifier, this.iconRes, this.labelRes, this.enabled, this.outlined, this.size, this.backgroundColor, this.contentColor, this.elevation, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
