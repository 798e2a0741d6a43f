/*
 * Composes the clickable shell of a circle button: an IconButton wired to the stored click
 * handler, modifier and enabled flag. Its content is a remembered CircleButtonIconLambda, and the
 * icon resource, label resource and tint flow from this object into that inner lambda.
 */
package app.compose;

import androidx.compose.material.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CircleButtonContentLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final int iconRes;
    public final int labelRes;
    public final long tint;

    public CircleButtonContentLambda(Function0 onClick, Modifier modifier, boolean enabled, int iconRes, int labelRes, long tint) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.tint = tint;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body is skipped when the low two bits of the changed mask equal 2 and the composer
        // is skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1767390574, intValue, -1, "com.calvevia.melvolor.compose.CircleButton.<anonymous>.<anonymous> (CircleButton.kt:98)");
            }
            // rememberComposableLambda keeps one lambda instance under its key across
            // recompositions and refreshes its captured values, so the icon content is not
            // recreated each pass. The key is the same one CircleButtonIconLambda traces with.
            IconButtonKt.IconButton(this.onClick, this.modifier, this.enabled, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-846349742, true, new CircleButtonIconLambda(this.iconRes, this.labelRes, this.tint), composer, 54), composer, 24576, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
