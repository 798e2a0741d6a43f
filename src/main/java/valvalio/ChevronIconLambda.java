/*
 * Draws a right chevron icon from a drawable resource, sized to 24 dp and tinted with the current
 * theme's secondary color. It has no content description. Like the other content lambdas, it reads
 * the low bits of the changed flags to decide between drawing and skipping, and it emits trace
 * events only while tracing is active.
 */
package valvalio;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.map2.DrawableRes2;

/**
 * Stateless singleton that draws the right chevron. Its key, 1451998924, must match the one in
 * ValvaLioComposables.
 */
public final class ChevronIconLambda implements Function2 {
    public static final ChevronIconLambda INSTANCE = new ChevronIconLambda();

    public ChevronIconLambda() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skipping needs both unchanged inputs, meaning low bits equal to 2, and a composer in
        // skipping mode; any other pair draws the icon.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1451998924, changed, -1, "com.calvevia.melvolor.feature.dream.ComposableSingletons$ValvaLioActivityKt.lambda$1451998924.<anonymous> (ValvaLioActivity.kt:427)");
            }
            Painter chevron = PainterResources_androidKt.painterResource(DrawableRes2.ic_chevron_right, composer, 0);
            // A fixed 24 dp square size, independent of the icon's own dimensions.
            Modifier iconModifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24));
            // The tint is read from MaterialTheme on each draw, so it follows the colors the
            // enclosing theme supplies.
            IconKt.Icon_ww6aTOc_2(chevron, null, iconModifier, MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).getSecondary_0d7_KjU(), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Jumps to the group end so a skipped pass keeps the previously drawn chevron.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
