/*
 * Shows a loading indicator that fades in and out with visible, coloured by color or, when the
 * caller leaves the colour out, by the theme's secondary colour. LoadingView builds a dirty mask
 * from the caller's bits and composer comparisons, and skips its body when nothing changed and
 * skipping is allowed. Otherwise it resolves the default colour and hands a remembered
 * LoadingIndicatorContent lambda to AnimatedVisibility. A LoadingViewWrapper is then registered as
 * the restart scope.
 */
package app.compose;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.theme.Transitions;

import kotlin.jvm.functions.Function3;

public abstract class LoadingViewKt {
    public static final void LoadingView(Modifier modifier, boolean visible, long color, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-2146086019);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(visible) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Bit 2 of defaults means the caller left the colour out. It then comes from the theme
            // below and is marked unchanged; a given colour is compared.
            dirty |= (defaults & 4) == 0 && restartComposer.changed(color) ? 0x100 : 0x80;
        }
        // Skipping needs the modifier unchanged (2), visible unchanged (16) and colour unchanged
        // (0x80), with bit 0 clear. 2 + 16 + 128 is 146, the value required after masking with
        // 0x93.
        if ((dirty & 0x93) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            int defaultsDirty;
            // The secondary theme colour fills a colour the caller left out, unless defaults are
            // skipped
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                // With bit 0 set in changed, as the restart wrapper passes, and defaults still
                // valid, the theme lookup is skipped and color keeps the value passed in. Both
                // branches then clear the colour bits 0x380.
                restartComposer.skipToGroupEnd();
                defaultsDirty = dirty & ~0x380;
            } else {
                if ((defaults & 4) != 0) {
                    color = MaterialTheme.INSTANCE.getColors(restartComposer, MaterialTheme.$stable).getSecondary_0d7_KjU();
                }
                defaultsDirty = dirty & ~0x380;
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2146086019, defaultsDirty, -1, "com.calvevia.melvolor.compose.LoadingView (LoadingView.kt:23)");
            }
            // If visible changed, dirty holds 32. 32 >> 3 is 4, which the 0xe mask keeps, so that
            // state reaches AnimatedVisibility's first argument.
            AnimatedVisibilityKt.AnimatedVisibility(visible, null, Transitions.fadeIn, Transitions.fadeOut, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1768051627, true, new LoadingIndicatorContent(modifier, color), restartComposer, 54), restartComposer, defaultsDirty >> 3 & 0xe | 0x30d80, 18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // color here is the value after the defaults step, so a restart receives the theme
            // colour whenever that step filled it in.
            endRestartGroup.updateScope(new LoadingViewWrapper(modifier, visible, color, changed, defaults));
        }
    }
}
