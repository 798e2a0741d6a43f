/*
 * Draws a Material checkbox that shows the captured checked state and reports taps to onChecked.
 * It skips when Compose reports unchanged inputs and the composer can skip, and it emits trace
 * events only while tracing runs.
 */
package valvalio;

import androidx.compose.material.CheckboxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OverlayCheckbox implements Function2 {
    public final boolean checked;
    public final Function1 onChecked;

    public OverlayCheckbox(boolean checked, Function1 onChecked) {
        this.checked = checked;
        this.onChecked = onChecked;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Drawing happens unless the changed flags' low bits are 2 and the composer is skipping,
        // e.g. changed 2 with skipping on leaves the checkbox as it was.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(606460503, changed, -1, "com.calvevia.melvolor.feature.dream.ShowOverlayPreference.<anonymous> (ValvaLioActivity.kt:335)");
            }
            // The captured onChecked is passed straight through, so the checkbox itself holds no
            // state and shows whatever checked value this object was built with.
            CheckboxKt.Checkbox(this.checked, this.onChecked, null, false, null, null, composer, 0, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
