/*
 * A no-argument callback that runs one of four actions chosen by kind, using three stored objects
 * whose types depend on that kind. Kind 0 delegates to BaseRoomConnectionManager.DriverWrapper.a,
 * kind 1 follows the map's location-dot flag, kind 2 handles a tap on a lockable checked
 * preference, and any other kind toggles a location tag.
 */
package androidx.room;

import clearables.Clearable;

import com.calvevia.melvolor.model.LocationTag;
import com.calvevia.melvolor.model.view.CheckedPreferenceState;
import com.calvevia.melvolor.model.view.MapState;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class d_2 implements Function0 {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public d_2(Object first, Object second, Object third, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    public final Object invoke() {
        // Fields b, c and d are cast per kind, so a kind that does not match the constructor
        // arguments fails with ClassCastException only when invoked.
        switch (this.a) {
            case 0:
                return BaseRoomConnectionManager.DriverWrapper.a((BaseRoomConnectionManager) this.b, (BaseRoomConnectionManager.DriverWrapper) this.c, (String) this.d);
            case 1: {
                MapState mapState = (MapState) this.b;
                Function0 onShowLocationDot = (Function0) this.c;
                Clearable clearable = (Clearable) this.d;
                Object result;
                if (mapState.getShowLocationDot()) {
                    result = onShowLocationDot.invoke();
                } else {
                    // When the dot is hidden, it clears instead and returns Unit rather than a
                    // callback result.
                    clearable.clear();
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 2: {
                CheckedPreferenceState state = (CheckedPreferenceState) this.b;
                Function0 onLocked = (Function0) this.c;
                Function1 onCheckedChange = (Function1) this.d;
                if (state.isLocked()) {
                    onLocked.invoke();
                } else {
                    // Sends the inverted state, so a checked preference sends false; a locked one
                    // never gets here.
                    onCheckedChange.invoke(!state.isChecked());
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0, 1 or 2, negative values included, lands here.
            default: {
                Function2 onToggle = (Function2) this.b;
                LocationTag tag = (LocationTag) this.c;
                // Second argument tells whether the tag is not yet in the selected set
                onToggle.invoke(tag, !((Set) this.d).contains(tag));
                return Unit.INSTANCE;
            }
        }
    }
}
