/*
 * Adapts three unrelated composables to the two-argument lambda Compose uses to re-run a
 * composable. The two untyped captured values are cast according to kind at call time. Kind 0
 * draws the activity's location filter section, kind 1 the font style picker, and any other kind
 * the widget preview box.
 */
package app.settings2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.widget.layout.WidgetConfigureScreensKt;

import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity;
import com.calvevia.melvolor.live.widget.WidgetBackgroundStyle;
import com.calvevia.melvolor.live.widget.WidgetFontStyle;
import com.calvevia.melvolor.model.repository.LocationFilterRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsComposeLambda implements Function2 {
    public final int kind;
    public final int changedFlags;
    /**
     * Its type depends on kind: the activity, a WidgetFontStyle or a WidgetBackgroundStyle.
     */
    public final Object first;
    /**
     * Its type depends on kind: a LocationFilterRepository, a selection callback or a
     * WidgetFontStyle.
     */
    public final Object second;

    /**
     * The parameter order here is flags, kind, first, second, which differs from
     * ActivityComposeLambda's constructor.
     */
    public SettingsComposeLambda(int changedFlags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        Object second = this.second;
        Object first = this.first;
        // If first or second does not match the kind, the casts in that branch throw
        // ClassCastException when the lambda is invoked, not when it is built.
        switch (kind) {
            case 0:
                ((Integer) changed).intValue();
                int stable = LiveWallpaperSettingsActivity.stable;
                ((LiveWallpaperSettingsActivity) first).locationFilterSection((LocationFilterRepository) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) changed).intValue();
                // The second value is passed through as the picker's callback without any change.
                WidgetConfigureScreensKt.fontStylePicker((WidgetFontStyle) first, (Function1) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changed).intValue();
                // Any kind other than 0 or 1 lands here, so an unexpected kind draws the preview.
                WidgetConfigureScreensKt.widgetPreviewBox((WidgetBackgroundStyle) first, (WidgetFontStyle) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
