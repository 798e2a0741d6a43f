/*
 * Draws the auto-mirrored back arrow icon, with a localized content description read from the back
 * string resource. The Compose changed flags decide whether to draw or skip, and drawing is
 * wrapped in trace start and end events only while a trace is running.
 */
package valvalio;

import androidx.compose.material.IconKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import res.StringResources;

/**
 * Stateless singleton that draws the back arrow. Its key, -386271227, must match the one
 * registered in ValvaLioComposables.
 */
public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    public BackIconLambda() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Low bits equal to 2 mean the inputs did not change, and then the body is skipped if the
        // composer allows skipping; for example changed 6 gives 6 & 3 = 2 and may skip, while
        // changed 1 always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-386271227, changed, -1, "com.calvevia.melvolor.feature.dream.ComposableSingletons$ValvaLioActivityKt.lambda$-386271227.<anonymous> (ValvaLioActivity.kt:109)");
            }
            ImageVector arrowBack = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
            IconKt.Icon_ww6aTOc_3(arrowBack, StringResources_androidKt.stringResource(StringResources.back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the composer moves past this group so the stored composition stays in
            // step with the last draw.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
