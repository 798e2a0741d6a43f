/*
 * An action that writes a stored int into a MutableState when invoked. Kind 0 first logs a warning
 * with an empty argument array through SdkHelpers; any other kind writes without logging.
 */
package app.compose;

import androidx.compose.runtime.MutableState;

import app.helpers.SdkHelpers;
import app.logging.AppLogs;

import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final int kind;
    public final int value;
    public final MutableState state;

    public StateSetterAction(int value, MutableState state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                SdkHelpers helpers = AppLogs.helpers;
                Object[] logArgs = new Object[0];
                // Throws NullPointerException if AppLogs.helpers is null, before anything is
                // logged or written.
                helpers.getClass();
                SdkHelpers.logWarning(logArgs);
                // Writes the same value on every call, so invoking the action twice leaves the
                // state as it was after the first call.
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            }
            default: {
                int stable = CustomiseStyleActivity.stable;
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            }
        }
    }
}
