/*
 * Runs one of a settings activity's actions, chosen by kind. Kinds 0, 1, 2 and 4 call getDatabase
 * on the activity and then StoreLauncher.launch with it. Kind 3 sets the view model's display
 * theme to DARK. Any other value sends a back press through the activity's
 * OnBackPressedDispatcher. Each path returns Unit.
 */
package app.settings2;

import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity;
import com.calvevia.melvolor.model.DisplayTheme;

import compose.lambdas.StoreLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {
    public final int kind;
    public final LiveWallpaperSettingsActivity activity;

    /**
     * The kind is the last argument, after the activity.
     */
    public ActivityAction(LiveWallpaperSettingsActivity liveWallpaperSettingsActivity, int i) {
        this.kind = i;
        this.activity = liveWallpaperSettingsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.activity.getDatabase();
                StoreLauncher.launch(this.activity);
                return Unit.INSTANCE;
            case 1:
                this.activity.getDatabase();
                StoreLauncher.launch(this.activity);
                return Unit.INSTANCE;
            case 2:
                this.activity.getDatabase();
                StoreLauncher.launch(this.activity);
                return Unit.INSTANCE;
            case 3:
                this.activity.getViewModel().setDisplayTheme(DisplayTheme.DARK);
                return Unit.INSTANCE;
            case 4:
                this.activity.getDatabase();
                StoreLauncher.launch(this.activity);
                return Unit.INSTANCE;
            default:
                // Reached for kind 5 and for any value outside 0 to 4, including negatives.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
