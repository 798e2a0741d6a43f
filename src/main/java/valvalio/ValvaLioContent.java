/*
 * Builds the activity's composed content, where kind chooses one of two roles. Any kind other than
 * 0 is the outer body: it wraps AppThemeContent around a remembered composable lambda that is a
 * new ValvaLioContent of kind 0 for the same activity. Kind 0 reads the activity's view model and
 * location filter repository, remembers two ActivityAction callbacks, one that finishes the
 * activity and one that opens dream settings, and passes all four values to ValvaLioScreen.
 */
package valvalio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.calvevia.melvolor.feature.dream.ValvaLioActivity;
import com.calvevia.melvolor.feature.dream.ValvaLioViewModel;
import com.calvevia.melvolor.model.repository.LocationFilterRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.AppThemeKt;

public final class ValvaLioContent implements Function2 {

    public final int kind;
    public final ValvaLioActivity activity;

    public ValvaLioContent(ValvaLioActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches skip the same way: low bits of changed equal to 2 with a skipping composer
        // jump to the group end and draw nothing new.
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1464384297, changed, -1, "com.calvevia.melvolor.feature.dream.ValvaLioActivity.onCreate.<anonymous>.<anonymous> (ValvaLioActivity.kt:69)");
                    }
                    // Both dependencies are read from the activity's holders each time this branch
                    // composes rather than skips.
                    ValvaLioViewModel valvaLioViewModel = (ValvaLioViewModel) this.activity.viewModel.getValue();
                    LocationFilterRepository locationFilterRepository = (LocationFilterRepository) this.activity.locationFilterRepository.getValue();
                    // The replace group brackets the remembered-value lookup so that the slot read
                    // by rememberedValue belongs to this callback alone.
                    composer.startReplaceGroup(5004770);
                    boolean changedInstance = composer.changedInstance(this.activity);
                    ValvaLioActivity valvaLioActivity = this.activity;
                    Object data = composer.rememberedValue();
                    // A new callback is built only when the slot is empty, as on the first
                    // composition, or when the activity instance changed; otherwise the remembered
                    // object is reused, so ValvaLioScreen receives the same onBack instance across
                    // recompositions.
                    if (changedInstance || data == Composer.Companion.getEmpty()) {
                        data = new ActivityAction(valvaLioActivity, 0);
                        composer.updateRememberedValue(data);
                    }
                    composer.endReplaceGroup();
                    Function0 onBack = (Function0) data;
                    composer.startReplaceGroup(5004770);
                    // The second group repeats the pattern for the settings callback, so each
                    // callback keeps its own remembered slot.
                    boolean changedInstance2 = composer.changedInstance(this.activity);
                    ValvaLioActivity valvaLioActivity2 = this.activity;
                    Object data2 = composer.rememberedValue();
                    if (changedInstance2 || data2 == Composer.Companion.getEmpty()) {
                        // Action code 1 takes the non-zero branch of ActivityAction, which opens
                        // the system dream settings.
                        data2 = new ActivityAction(valvaLioActivity2, 1);
                        composer.updateRememberedValue(data2);
                    }
                    composer.endReplaceGroup();
                    ValvaLioKt.ValvaLioScreen(valvaLioViewModel, locationFilterRepository, onBack, (Function0) data2, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2001893460, changed2, -1, "com.calvevia.melvolor.feature.dream.ValvaLioActivity.onCreate.<anonymous> (ValvaLioActivity.kt:68)");
                    }
                    // The key -1464384297 is the same one that kind 0 uses in its trace event, and
                    // rememberComposableLambda keeps one lambda instance across recompositions of
                    // this outer body.
                    AppThemeKt.AppThemeContent(composer2, 6, ComposableLambdaKt.rememberComposableLambda(-1464384297, true, new ValvaLioContent(this.activity, 0), composer2, 54));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
