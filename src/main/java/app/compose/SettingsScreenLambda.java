/*
 * Restart lambdas for several settings composables share this one class. Each instance keeps four
 * loosely typed arguments plus a changed mask; invoke casts them and replays the matching
 * composable with the mask's force bit set. The caller fixes mode and argument order at
 * construction, and nothing checks them before invoke.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calvevia.melvolor.feature.dream.ValvaLioViewModel;
import com.calvevia.melvolor.model.repository.LocationFilterRepository;
import com.calvevia.melvolor.model.view.PreferenceState;

import valvalio.ValvaLioKtKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

/**
 * One restart block for three composables, chosen by mode: 0 is PreferenceView, 1 is SliderView,
 * and any other is ValvaLioScreen. The four object fields are cast by position for that mode,
 * so a wrong mode throws ClassCastException.
 */
public final class SettingsScreenLambda implements Function2 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Typed only as Function because it holds a Function2, Function1 or Function0 depending on
     * mode.
     */
    public final Function fourth;
    public final int changedFlags;

    public SettingsScreenLambda(Object first, Object second, Object third, Function fourth, int changedFlags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                // In every case the composer and changed value are cast inside the branch; the
                // changed value is unboxed and dropped, so a non-Number still throws.
                PreferenceState preferenceState = (PreferenceState) this.first;
                Modifier modifier = (Modifier) this.second;
                Function2 title = (Function2) this.third;
                Function2 content = (Function2) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Only the changed mask is stored; the final int argument for PreferenceView is
                // always 0.
                PreferenceViewsKt.PreferenceView(preferenceState, modifier, title, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            }
            case 1: {
                String label = (String) this.first;
                // The value stays a boxed Float; a null passes the cast and reaches SliderView as
                // is.
                Float value = (Float) this.second;
                // The range is passed as given, and nothing here checks that the value lies inside
                // it.
                ClosedFloatingPointRange closedFloatingPointRange = (ClosedFloatingPointRange) this.third;
                Function1 onChange = (Function1) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                SliderView.INSTANCE.render(label, value, closedFloatingPointRange, onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                // This mode expects a view model, a location filter repository and two no-argument
                // actions, in that order.
                ValvaLioViewModel valvaLioViewModel = (ValvaLioViewModel) this.first;
                LocationFilterRepository locationFilterRepository = (LocationFilterRepository) this.second;
                Function0 firstAction = (Function0) this.third;
                Function0 secondAction = (Function0) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ValvaLioKtKt.ValvaLioScreen(valvaLioViewModel, locationFilterRepository, firstAction, secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
