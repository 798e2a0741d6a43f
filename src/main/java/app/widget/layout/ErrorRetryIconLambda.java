/*
 * Draws the retry icon as a Glance image. When called with a composer and change flags, it either
 * skips or renders the refresh drawable at the stored size, tinted with the theme's
 * on-primary-container color. Trace start and end calls wrap the drawing only while tracing is
 * active.
 */
package app.widget.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import androidx.glance.GlanceTheme;
import androidx.glance.ImageKt;
import androidx.glance.ImageProvider;
import androidx.glance.layout.SizeModifiersKt;

import app.map2.Drawables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorRetryIconLambda implements Function2 {
    /**
     * Side length in dp, used for both width and height of the image.
     */
    public final float $sizeDp;

    public ErrorRetryIconLambda(float sizeDp) {
        this.$sizeDp = sizeDp;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // allows skipping; e.g. flags 6 give 6 & 3 = 2, while flags 3 always draw.
        if ((intValue & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(123968826, intValue, -1, "com.calvevia.melvolor.live.widget.ErrorWidgetLayout.<anonymous>.<anonymous> (WidgetComposables.kt:533)");
        }
        ImageProvider safeImageProvider = WidgetComposablesKt.safeImageProvider(composer, Drawables.ic_refresh_widget);
        ColorFilter.Companion companion = ColorFilter.Companion;
        GlanceTheme glanceTheme = GlanceTheme.INSTANCE;
        int themeStable = GlanceTheme.$stable;
        // The tint is read from the current theme's colors on every draw.
        ColorFilter tint = companion.tint(glanceTheme.getColors(composer, themeStable).getOnPrimaryContainer());
        float sizeDp = this.$sizeDp;
        GlanceModifier.Companion companion2 = GlanceModifier.Companion;
        int filterStable = ColorFilter.$stable;
        // 48 marks the literal description as static, and 8 sets bit 3, so the fourth argument,
        // passed as 0, falls back to its default.
        ImageKt.Image_GCr5PR4(safeImageProvider, "Retry loading widget data", SizeModifiersKt.size_3ABfNKs(companion2, sizeDp), 0, tint, composer, 48 | (filterStable << 12), 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
