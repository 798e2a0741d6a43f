/*
 * Replays one of three captured composable calls with a Composer, chosen by kind: 0 calls
 * preferenceList on a LiveWallpaperSettingsActivity, 1 draws
 * WidgetConfigureScreensKt.backgroundStylePicker, and any other value draws
 * WidgetComposablesKt.WidgetContent. The three Object fields are cast to different types per kind,
 * so a caller must pass the objects each kind expects or invoke throws ClassCastException.
 */
package app.settings2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity;
import com.calvevia.melvolor.live.widget.WidgetBackgroundStyle;
import com.calvevia.melvolor.live.widget.WidgetFontStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.widget.layout.WidgetComposablesKt;
import app.widget.layout.WidgetConfigureScreensKt;
import app.widget.layout.WidgetState;

public final class SettingsComposable implements Function2 {
    public final int kind;
    public final Object activity;
    public final Object state;
    public final Object callback;
    public final int changedFlags;

    /**
     * The arguments arrive as flags, kind, then the three objects. In the default branch, the
     * activity slot holds a WidgetState, the state slot a WidgetBackgroundStyle, and the callback
     * slot a WidgetFontStyle.
     */
    public SettingsComposable(int i, int i2, Object activity, Object state, Object callback) {
        this.kind = i2;
        this.activity = activity;
        this.state = state;
        this.callback = callback;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object p2) {
        Composer $composer;
        int i;
        switch (this.kind) {
            case 0:
                $composer = (Composer) obj;
                ((Integer) p2).intValue();
                ((LiveWallpaperSettingsActivity) this.activity).preferenceList((LiveWallpaperSettingsState) this.state, (Function0) this.callback, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                $composer = (Composer) obj;
                // Takes the same steps as the other branches, except that the flag value is
                // computed before the Integer is unboxed; flags of 16 give 17.
                i = this.changedFlags | 1;
                ((Integer) p2).intValue();
                WidgetConfigureScreensKt.backgroundStylePicker((WidgetBackgroundStyle) this.activity, (WidgetFontStyle) this.state, (Function1) this.callback, $composer, RecomposeScopeImplKt.updateChangedFlags(i));
                return Unit.INSTANCE;
            default:
                $composer = (Composer) obj;
                ((Integer) p2).intValue();
                WidgetComposablesKt.WidgetContent((WidgetState) this.activity, (WidgetBackgroundStyle) this.state, (WidgetFontStyle) this.callback, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
