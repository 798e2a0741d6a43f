/*
 * Adapts two composables of LiveWallpaperSettingsActivity to the two-argument lambda form Compose
 * uses to re-run a composable, so it can be invoked later with only a Composer. The constructor
 * captures the activity, the settings state, the caller's changed flags and a kind selector. The
 * kind decides which activity composable is called.
 */
package app.settings2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The same class serves two call sites: kind 0 re-runs composeView and any other kind re-runs
 * toolbar, both with the same captured state.
 */
public final class ActivityComposeLambda implements Function2 {
    public final int kind;
    /**
     * Flags captured from the original call; invoke passes these on and ignores the flags it is
     * handed.
     */
    public final int changedFlags;
    public final LiveWallpaperSettingsActivity activity;
    public final LiveWallpaperSettingsState state;

    public ActivityComposeLambda(LiveWallpaperSettingsActivity liveWallpaperSettingsActivity, LiveWallpaperSettingsState liveWallpaperSettingsState, int changedFlags, int kind) {
        this.kind = kind;
        this.activity = liveWallpaperSettingsActivity;
        this.state = liveWallpaperSettingsState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        LiveWallpaperSettingsState liveWallpaperSettingsState = this.state;
        LiveWallpaperSettingsActivity liveWallpaperSettingsActivity = this.activity;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changed).intValue();
                int stable = LiveWallpaperSettingsActivity.stable;
                // The low bit is ORed into the captured flags before updateChangedFlags adjusts
                // them. With captured flags 4, for example, the value passed to updateChangedFlags
                // is 5.
                liveWallpaperSettingsActivity.composeView(liveWallpaperSettingsState, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer toolbarComposer = (Composer) composerArg;
                ((Integer) changed).intValue();
                int toolbarStable = LiveWallpaperSettingsActivity.stable;
                // Same pattern as kind 0, but it calls toolbar; the captured state and flags are
                // shared by both branches.
                liveWallpaperSettingsActivity.toolbar(liveWallpaperSettingsState, toolbarComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
