/*
 * Captures an activity, a flag and a LiveWallpaperSettingsState. When invoked with a Composer, it
 * draws either defaultStyleView (kind 0) or darkStyleView (any other kind) on that activity with
 * the same arguments.
 */
package app.settings2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsComposable2 implements Function2 {
    public final int kind;
    public final LiveWallpaperSettingsActivity activity;
    public final boolean enabled;
    public final LiveWallpaperSettingsState config;
    public final int changedFlags;

    /**
     * The argument order ends with the changed flags and then the kind, unlike the field order.
     */
    public SettingsComposable2(LiveWallpaperSettingsActivity liveWallpaperSettingsActivity, boolean z, LiveWallpaperSettingsState liveWallpaperSettingsState, int $changed, int i) {
        this.kind = i;
        this.activity = liveWallpaperSettingsActivity;
        this.enabled = z;
        this.config = liveWallpaperSettingsState;
        this.changedFlags = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object p2) {
        Composer $composer;
        switch (this.kind) {
            case 0:
                $composer = (Composer) obj;
                ((Integer) p2).intValue();
                // Passes the saved flags with their lowest bit set through updateChangedFlags, so
                // 0 becomes 1. The Integer argument is unboxed and ignored.
                this.activity.defaultStyleView(this.enabled, this.config, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                $composer = (Composer) obj;
                ((Integer) p2).intValue();
                this.activity.darkStyleView(this.enabled, this.config, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
