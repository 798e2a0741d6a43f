/*
 * A checkbox or switch callback that ignores the value it receives and instead flips the Boolean
 * held in a MutableState.
 */
package app.compose;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleBooleanAction implements Function1 {
    public final int mode;
    public final MutableState state;

    public ToggleBooleanAction(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        int currentMode = this.mode;
        ((Boolean) arg).getClass();
        // Both modes perform the same flip. The state must already hold a non-null Boolean, or the
        // unboxing throws.
        switch (currentMode) {
            case 0: {
                MutableState toggled = state;
                toggled.setValue(!((Boolean) toggled.getValue()).booleanValue());
                break;
            }
            default: {
                MutableState toggled = state;
                toggled.setValue(!((Boolean) toggled.getValue()).booleanValue());
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
