/*
 * Composable content shown inside the loading container. Unless Compose allows it to skip, it
 * calls the activity's ComposeView with the state captured when it was created.
 */
package app.settings2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OnCreateContentLambda implements Function2 {
    public final LiveWallpaperSettingsState $state;
    public final LiveWallpaperSettingsActivity activity;

    public OnCreateContentLambda(LiveWallpaperSettingsActivity liveWallpaperSettingsActivity, LiveWallpaperSettingsState liveWallpaperSettingsState) {
        this.activity = liveWallpaperSettingsActivity;
        this.$state = liveWallpaperSettingsState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // It runs unless the low two bits of changed are exactly 2 and the composer is skipping.
        // In that case skipToGroupEnd keeps the earlier output.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(182909297, changed, -1, "com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (LiveWallpaperSettingsActivity.kt:91)");
            }
            // Passing 0 as the flags gives ComposeView no stability information about the state,
            // so it must check the state itself.
            this.activity.ComposeView(this.$state, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
