/*
 * Root composable for the live wallpaper settings screen. It observes the view model's state
 * LiveData as Compose state, so each new value triggers recomposition. It then wraps the main
 * content in a LoadingContainer driven by the state's isLoading flag. The content itself is an
 * OnCreateContentLambda that captures the activity and the current state.
 */
package app.settings2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.lifecycle.LiveData;

import app.compose.LoadingContainer;

import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OnCreateLambda implements Function2 {
    public final LiveWallpaperSettingsActivity activity;

    public OnCreateLambda(LiveWallpaperSettingsActivity liveWallpaperSettingsActivity) {
        this.activity = liveWallpaperSettingsActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // It skips only when the low two bits of changed are 2 and the composer permits skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1925851290, changed, -1, "com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity.onCreate.<anonymous> (LiveWallpaperSettingsActivity.kt:88)");
            }
            int stable = LiveWallpaperSettingsActivity.stable;
            LiveWallpaperSettingsActivity liveWallpaperSettingsActivity = this.activity;
            LiveData stateLiveData = liveWallpaperSettingsActivity.getViewModel().getStateLiveData();
            // observeAsState returns null until the LiveData first holds a value.
            LiveWallpaperSettingsState liveWallpaperSettingsState = (LiveWallpaperSettingsState) LiveDataAdapterKt.observeAsState(stateLiveData, composer, 0).getValue();
            // While the state is null nothing is emitted, so the screen is blank until the first
            // state arrives.
            if (liveWallpaperSettingsState != null) {
                // Key 182909297 matches the trace id in OnCreateContentLambda. The content lambda
                // is remembered under this key, and the spinner follows isLoading on each new
                // state.
                LoadingContainer.render(null, liveWallpaperSettingsState.isLoading, ComposableLambdaKt.rememberComposableLambda(182909297, true, new OnCreateContentLambda(liveWallpaperSettingsActivity, liveWallpaperSettingsState), composer, 54), composer, 384);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
