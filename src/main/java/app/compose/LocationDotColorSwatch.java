/*
 * Draws a 32 dp circular swatch filled with the colour held by a location-dot colour preference
 * state, outlined in the theme's onSurface colour. The border width comes from the Dimens object
 * read from LocalDimens inside a replace group. As in the other composable lambdas here, the body
 * is skipped when the mask's low two bits are 2 and the composer is skipping.
 */
package app.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

import app.theme.Dimens;
import app.theme.DimensionsProvider;

import com.calvevia.melvolor.model.view.LocationDotColorPreferenceState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationDotColorSwatch implements Function2 {
    public final LocationDotColorPreferenceState preferenceState;

    public LocationDotColorSwatch(LocationDotColorPreferenceState preferenceState) {
        this.preferenceState = preferenceState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(884973462, changed, -1, "com.calvevia.melvolor.compose.LocationDotColorPreference.<anonymous> (PreferenceViews.kt:128)");
            }
            // The colour is read from the state each time this body runs, not captured at
            // construction, so a new preference value appears when the lambda recomposes.
            Modifier background = BackgroundKt.background_bw27NRU(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(32)), ColorKt.Color(this.preferenceState.getColor()), RoundedCornerShapeKt.getCircleShape());
            // Reads the theme dimensions from the composition
            composer.startReplaceGroup(-1701475696);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1701475696, 6, -1, "com.calvevia.melvolor.compose.styles.AppTheme.<get-dimens> (Theme.kt:31)");
            }
            // consume returns the value provided for LocalDimens; the cast requires it to be a
            // Dimens.
            Dimens dimens = (Dimens) composer.consume(DimensionsProvider.LocalDimens);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            // The border uses the same circle shape as the background, so the outline and fill
            // line up. The Box has no content and takes its whole look from the modifier chain.
            BoxKt.Box(BorderKt.border_xT4_qwU(background, dimens.borderWidth, MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU(), RoundedCornerShapeKt.getCircleShape()), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
