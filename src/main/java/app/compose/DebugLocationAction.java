/*
 * A click action that writes into one MutableState chosen by the caller, with the mode deciding
 * what to write. Modes 0 and 1 set the state to false, modes 2 to 5 store one of four fixed LatLng
 * points, and any other mode flips a Boolean. The state's value type therefore has to match the
 * mode the action was built with.
 */
package app.compose;

import androidx.compose.runtime.MutableState;

import com.google.android.gms.maps.model.LatLng;
import com.calvevia.melvolor.feature.debug.EnvironmentalDataDebugActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebugLocationAction implements Function0 {
    public final int mode;
    /**
     * A state used with a LatLng mode cannot also serve the flipping mode, since flipping casts
     * the current value to Boolean.
     */
    public final MutableState state;

    public DebugLocationAction(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 2: {
                // Each coordinate case writes the same state, so the latest tap replaces any point
                // stored before it.
                LatLng location = new LatLng(37.7749d, -122.4194d);
                // The static read also initializes the activity class.
                int flag = EnvironmentalDataDebugActivity.NONE;
                this.state.setValue(location);
                return Unit.INSTANCE;
            }
            case 3: {
                LatLng location = new LatLng(40.7128d, -74.006d);
                int flag = EnvironmentalDataDebugActivity.NONE;
                this.state.setValue(location);
                return Unit.INSTANCE;
            }
            case 4: {
                LatLng location = new LatLng(51.5074d, -0.1278d);
                int flag = EnvironmentalDataDebugActivity.NONE;
                this.state.setValue(location);
                return Unit.INSTANCE;
            }
            case 5: {
                LatLng location = new LatLng(35.6762d, 139.6503d);
                int flag = EnvironmentalDataDebugActivity.NONE;
                this.state.setValue(location);
                return Unit.INSTANCE;
            }
            default: {
                int flag = EnvironmentalDataDebugActivity.NONE;
                // Flipping reads the current value as Boolean first, so a null or LatLng value
                // throws before anything is written.
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
        }
    }
}
