/*
 * Draws the refresh icon as a Glance image at the stored size, tinted with the theme's
 * on-primary-container color. On each call it either skips, when the flags and composer allow, or
 * emits the image, with trace events around it only while a trace is running.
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

public final class RefreshIconLambda implements Function2 {
    /**
     * Width and height of the icon in dp, fixed when the instance is created.
     */
    public final float $sizeDp;

    public RefreshIconLambda(float sizeDp) {
        this.$sizeDp = sizeDp;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // Flags of 6 give 6 & 3 = 2, so a skipping composer jumps to the group end; flags of 3
        // give 3 and always redraw.
        if ((intValue & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1158901236, intValue, -1, "com.calvevia.melvolor.live.widget.WidgetButtons.<anonymous>.<anonymous> (WidgetComposables.kt:240)");
        }
        ImageProvider safeImageProvider = WidgetComposablesKt.safeImageProvider(composer, Drawables.ic_refresh_widget);
        ColorFilter.Companion companion = ColorFilter.Companion;
        GlanceTheme glanceTheme = GlanceTheme.INSTANCE;
        int themeStable = GlanceTheme.$stable;
        ColorFilter tint = companion.tint(glanceTheme.getColors(composer, themeStable).getOnPrimaryContainer());
        float sizeDp = this.$sizeDp;
        GlanceModifier.Companion companion2 = GlanceModifier.Companion;
        int filterStable = ColorFilter.$stable;
        // The default mask 8 covers only the fourth argument, so its 0 is replaced by the default;
        // 48 flags the constant description string as static.
        ImageKt.Image_GCr5PR4(safeImageProvider, "Refresh wallpaper location", SizeModifiersKt.size_3ABfNKs(companion2, sizeDp), 0, tint, composer, 48 | (filterStable << 12), 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
