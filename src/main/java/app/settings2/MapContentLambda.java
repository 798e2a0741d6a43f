/*
 * Composable body that draws a full-screen Google map preview for the live wallpaper settings. It
 * builds a MapState from the current settings state and sizes the map to the screen using the
 * Configuration. It also passes GoogleMapView a callback bound to both the state and the activity,
 * and keeps that callback in the composer's remembered slots across recompositions.
 */
package app.settings2;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.calvevia.melvolor.compose.MapViewKt;
import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity;
import com.calvevia.melvolor.model.repository.SettingsRepository;
import com.calvevia.melvolor.model.view.MapState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.wallpaper.WallpaperUpdateAction;

public final class MapContentLambda implements Function2 {
    public final LiveWallpaperSettingsState $state;
    public final LiveWallpaperSettingsActivity activity;
    public final Configuration configuration;

    public MapContentLambda(LiveWallpaperSettingsState liveWallpaperSettingsState, LiveWallpaperSettingsActivity liveWallpaperSettingsActivity, Configuration configuration) {
        this.$state = liveWallpaperSettingsState;
        this.activity = liveWallpaperSettingsActivity;
        this.configuration = configuration;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Modifier modifier;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits of changed equal exactly 2 and the
        // composer allows skipping. For example, changed 2 while skipping takes the else branch,
        // and changed 0 always redraws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing calls are made only while a trace is running, and each start is matched
                // by traceEventEnd below.
                ComposerKt.traceEventStart(-49515511, changed, -1, "com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity.ComposeView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveWallpaperSettingsActivity.kt:185)");
            }
            final LiveWallpaperSettingsState liveWallpaperSettingsState = this.$state;
            // The map state is rebuilt from the settings state on every run that is not skipped.
            MapState mapState = liveWallpaperSettingsState.toMapState();
            int stable = LiveWallpaperSettingsActivity.stable;
            final LiveWallpaperSettingsActivity liveWallpaperSettingsActivity = this.activity;
            SettingsRepository settingsRepository = (SettingsRepository) liveWallpaperSettingsActivity.settingsRepositoryLazy.getValue();
            Modifier.Companion companion = Modifier.Companion;
            Configuration configuration = this.configuration;
            // The height is set first and then the width, each taken in dp from the current
            // Configuration. On a 400×800 dp screen, for example, the map is 400 dp wide and 800
            // dp tall.
            modifier = SizeKt.width_3ABfNKs(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(configuration.screenHeightDp)), Dp.constructor_impl(configuration.screenWidthDp));
            composer.startReplaceGroup(-1633490746);
            // Both checks use the bitwise OR, so each one runs and records its slot even when the
            // first already reports a change.
            boolean invalid = composer.changedInstance(liveWallpaperSettingsState) | composer.changedInstance(liveWallpaperSettingsActivity);
            Object remembered = composer.rememberedValue();
            // The callback is rebuilt on first composition, when the slot is empty, or when either
            // captured instance changes. In all other cases the stored one is reused, so
            // GoogleMapView receives the same callback object.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new WallpaperUpdateAction(1, liveWallpaperSettingsState, liveWallpaperSettingsActivity);
                composer.updateRememberedValue(remembered);
            }
            // endReplaceGroup must pair with startReplaceGroup above. Otherwise the slot table
            // falls out of step for everything composed after this point.
            composer.endReplaceGroup();
            // The stability of MapState and SettingsRepository is packed into the changed flags at
            // shifts 3 and 9. The trailing mask goes with the zero and null arguments.
            MapViewKt.GoogleMapView(modifier, mapState, true, settingsRepository, 0, 0, null, null, null, (Function1) remembered, composer, (MapState.$stable << 3) | 384 | (SettingsRepository.$stable << 9), 496);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaving the group untouched keeps the previously emitted map.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
