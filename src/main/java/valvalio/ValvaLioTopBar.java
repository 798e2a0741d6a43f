/*
 * Draws the screen's top bar as a Material TopAppBar, with the shared title lambda, a navigation
 * icon lambda built from ComposeLambda over the captured onBack, a black background, white content
 * and zero elevation. Like the other content lambdas, it skips when its inputs are unchanged and
 * the composer can skip.
 */
package valvalio;

import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import compose.lambdas.ComposeLambda;

public final class ValvaLioTopBar implements Function2 {
    public final Function0 onBack;

    public ValvaLioTopBar(Function0 onBack) {
        this.onBack = onBack;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The bar is drawn unless the low bits of changed are 2 while the composer is skipping; in
        // that case the previous bar stays.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1791541853, changed, -1, "com.calvevia.melvolor.feature.dream.ValvaLioScreen.<anonymous> (ValvaLioActivity.kt:105)");
            }
            // The title is the single shared instance from ValvaLioComposables, so it is not
            // rebuilt on each recomposition.
            ComposableLambda titleContent = ValvaLioComposables.titleContent;
            // Remembering under a fixed key keeps one navigation-icon lambda across recompositions
            // while it still captures the current onBack.
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-752375191, true, new ComposeLambda(this.onBack, 4), composer, 54);
            long black_0d7_KjU = Color.Companion.getBlack_0d7_KjU();
            // Both null arguments leave the modifier and actions at their defaults, and 0.0f
            // removes the bar's shadow elevation.
            AppBarKt.TopAppBar_xWeB9_s((Function2) titleContent, null, (Function2) rememberComposableLambda, null, black_0d7_KjU, Color.Companion.getWhite_0d7_KjU(), 0.0f, composer, 221574, 74);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
