/*
 * Renders the stored text as a centred Material Text, styled with the theme's body1 typography and
 * onSurface colour, as a composable lambda that takes a Composer and a changed mask. When the body
 * runs, it reads the theme from the composition and emits the Text, between trace start and end
 * calls while tracing is on.
 */
package app.compose;

import androidx.compose.material.MaterialTheme;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CenteredText implements Function2 {
    public final String text;

    public CenteredText(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when both hold: the low two bits of changed equal 2 and
        // composer.getSkipping() is true. Any other mask, such as 0 or 3, always recomposes.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-857724051, changed, -1, "com.calvevia.melvolor.compose.ColorPagerView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ColourView.kt:65)");
            }
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            TextStyle body1 = materialTheme.getTypography(composer, stable).getBody1();
            long onSurface = materialTheme.getColors(composer, stable).getOnSurface_0d7_KjU();
            TextAlign align = TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk());
            TextKt.Text__4IGK_g_2(this.text, null, onSurface, 0L, null, null, null, 0L, null, align, 0L, 0, false, 0, 0, null, body1, composer, 0, 0, 65018);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
