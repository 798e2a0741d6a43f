/*
 * Replays a CheckBoxPreference call with its stored state, callbacks and flag masks when Compose
 * restarts that scope.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calvevia.melvolor.model.view.CheckedPreferenceState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckBoxPreferenceLambda implements Function2 {
    public final CheckedPreferenceState state;
    public final Function1 onChange;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public CheckBoxPreferenceLambda(CheckedPreferenceState state, Function1 onChange, Function0 onClick, int changedFlags, int defaultFlags) {
        this.state = state;
        this.onChange = onChange;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The lowest bit is forced on so the replayed call recomposes, and defaultFlags is passed
        // to CheckBoxPreference unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PreferenceViewsKt.CheckBoxPreference(this.state, this.onChange, this.onClick, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
