/*
 * Draws the trailing control of a checkbox preference row. When the preference state is locked it
 * shows a lock icon in the theme's secondary color; otherwise it shows a Material checkbox bound
 * to the stored change callback. Each branch runs inside its own replace group, so Compose can
 * switch between them without mixing their slot contents.
 */
package app.compose;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.CheckboxKt;
import androidx.compose.material.IconKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.res.DrawableIds;
import app.res.StringIds;

import com.calvevia.melvolor.model.view.CheckedPreferenceState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckBoxPreferenceContentLambda implements Function2 {
    public final CheckedPreferenceState state;
    public final Function1 onChange;

    public CheckBoxPreferenceContentLambda(CheckedPreferenceState state, Function1 onChange) {
        this.state = state;
        this.onChange = onChange;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits of the changed mask equal 2 and the
        // composer allows skipping; any other value, such as a forced call, runs the drawing
        // again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end bracket the body only while a trace is active, and the two calls
            // must stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1345468681, intValue, -1, "com.calvevia.melvolor.compose.CheckBoxPreference.<anonymous> (PreferenceViews.kt:104)");
            }
            CheckedPreferenceState checkedPreferenceState = state;
            // Locked takes priority over checked: a locked preference shows no checkbox at all, so
            // isChecked is not read on this path.
            if (checkedPreferenceState.isLocked()) {
                composer.startReplaceGroup(2072341516);
                Painter painterResource = PainterResources_androidKt.painterResource(DrawableIds.ic_lock_24, composer, 0);
                String label = StringResources_androidKt.stringResource(StringIds.premium_feature, composer, 0);
                long secondary_0d7_KjU = MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).getSecondary_0d7_KjU();
                // The icon is fixed at 24 dp, and its content description is the premium feature
                // string, so accessibility services announce the lock rather than a checkbox.
                IconKt.Icon_ww6aTOc_2(painterResource, label, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), secondary_0d7_KjU, composer, 384, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2072657189);
                // The checkbox shows isChecked and forwards each toggle straight to onChange. The
                // other arguments are passed as null or false.
                CheckboxKt.Checkbox(checkedPreferenceState.isChecked(), onChange, null, false, null, null, composer, 0, 60);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
