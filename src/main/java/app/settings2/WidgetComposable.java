/*
 * Replays one of three captured composable calls with a Composer, chosen by kind: 0 calls
 * updateModeItemView on a LiveWallpaperSettingsActivity, 1 draws
 * WidgetConfigureScreensKt.backgroundStyleOption, and any other value draws fontStyleOption. The
 * fields are shared across kinds and cast back in each branch, so their contents must match the
 * types that kind expects.
 */
package app.settings2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity;
import com.calvevia.melvolor.live.widget.WidgetBackgroundStyle;
import com.calvevia.melvolor.live.widget.WidgetFontStyle;
import com.calvevia.melvolor.model.UpdateMode;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.widget.layout.WidgetConfigureScreensKt;

public final class WidgetComposable implements Function2 {
    public final int kind;
    /**
     * Holds the activity for kind 0, a WidgetBackgroundStyle for kind 1, and a WidgetFontStyle
     * otherwise.
     */
    public final Object styleOrActivity;
    public final boolean enabled;
    /**
     * Holds an UpdateMode for kind 0, a WidgetFontStyle for kind 1, and the Function0 callback
     * otherwise.
     */
    public final Object modeOrStyle;
    /**
     * Holds a Function1 for kind 0, a Function0 for kind 1, and a Modifier otherwise.
     */
    public final Object modifierOrFunction;
    public final int changedFlags;

    /**
     * Used for kinds 0 and 1, with the kind as the last argument. The callback is typed only as
     * Function and is cast to Function1 or Function0 when invoked.
     */
    public WidgetComposable(Object obj, Object obj2, boolean z, Function obj3, int $changed, int i) {
        this.kind = i;
        this.styleOrActivity = obj;
        this.modeOrStyle = obj2;
        this.enabled = z;
        this.modifierOrFunction = obj3;
        this.changedFlags = $changed;
    }

    /**
     * Fixes the kind at 2, storing the callback in modeOrStyle and the Modifier in
     * modifierOrFunction, which are the slots the default branch reads.
     */
    public WidgetComposable(WidgetFontStyle widgetFontStyle, boolean z, Function0 function0, Modifier modifier, int i) {
        this.kind = 2;
        this.styleOrActivity = widgetFontStyle;
        this.enabled = z;
        this.modeOrStyle = function0;
        this.modifierOrFunction = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object p2) {
        Composer $composer;
        int $dirty;
        Function0 onChange;
        WidgetFontStyle fontStyle;
        boolean enabled;
        switch (this.kind) {
            case 0:
                $composer = (Composer) obj;
                ((Integer) p2).intValue();
                LiveWallpaperSettingsActivity activity = (LiveWallpaperSettingsActivity) this.styleOrActivity;
                UpdateMode updateMode = (UpdateMode) this.modeOrStyle;
                // The lowest bit is set before updateChangedFlags, so 6 becomes 7. The Integer
                // argument is only unboxed.
                $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                activity.updateModeItemView(updateMode, this.enabled, (Function1) this.modifierOrFunction, $composer, $dirty);
                return Unit.INSTANCE;
            case 1:
                $composer = (Composer) obj;
                ((Integer) p2).intValue();
                WidgetBackgroundStyle background = (WidgetBackgroundStyle) this.styleOrActivity;
                $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                fontStyle = (WidgetFontStyle) this.modeOrStyle;
                enabled = this.enabled;
                onChange = (Function0) this.modifierOrFunction;
                WidgetConfigureScreensKt.backgroundStyleOption(background, fontStyle, enabled, onChange, $composer, $dirty);
                return Unit.INSTANCE;
            default:
                $composer = (Composer) obj;
                ((Integer) p2).intValue();
                fontStyle = (WidgetFontStyle) this.styleOrActivity;
                enabled = this.enabled;
                onChange = (Function0) this.modeOrStyle;
                Modifier customFontText = (Modifier) this.modifierOrFunction;
                $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WidgetConfigureScreensKt.fontStyleOption(fontStyle, enabled, onChange, customFontText, $composer, $dirty);
                return Unit.INSTANCE;
        }
    }
}
