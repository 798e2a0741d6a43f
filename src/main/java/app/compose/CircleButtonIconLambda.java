/*
 * Draws the icon inside a circle button from three values: an icon resource id, a label resource
 * id used as the content description, and a tint held as a packed long color.
 */
package app.compose;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CircleButtonIconLambda implements Function2 {
    public final int iconRes;
    public final int labelRes;
    public final long tint;

    public CircleButtonIconLambda(int iconRes, int labelRes, long tint) {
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
                ComposerKt.traceEventStart(-846349742, intValue, -1, "com.calvevia.melvolor.compose.CircleButton.<anonymous>.<anonymous>.<anonymous> (CircleButton.kt:103)");
            }
            // Both resources are resolved through the composer on each run, so a configuration
            // change such as a new locale updates the label. The modifier argument is null.
            IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(this.iconRes, composer, 0), StringResources_androidKt.stringResource(this.labelRes, composer, 0), null, this.tint, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
