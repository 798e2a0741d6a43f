/*
 * Re-calls one of two map-related screens with stored arguments. Kind 0, from the MapState
 * constructor, renders GoogleMapCardView with the modifier, map state and settings repository.
 * Kind 1, from the activity constructor, calls CustomiseStyleScreen on the stored activity with
 * the modifier and style state. The target and settings fields hold different types per kind and
 * are cast back in invoke.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.customise.CustomiseStyleState;

import com.calvevia.melvolor.compose.MapViewKt;
import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity;
import com.calvevia.melvolor.model.repository.SettingsRepository;
import com.calvevia.melvolor.model.view.MapState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapContentWrapper implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a MapState for kind 0 and a CustomiseStyleActivity for kind 1. A mismatch with kind
     * throws ClassCastException in invoke.
     */
    public final Object target;
    /**
     * Holds a SettingsRepository for kind 0 and a CustomiseStyleState for kind 1.
     */
    public final Object settings;
    public final int changedFlags;

    public MapContentWrapper(Modifier modifier, MapState mapState, SettingsRepository settingsRepository, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.target = mapState;
        this.settings = settingsRepository;
        this.changedFlags = changedFlags;
    }

    public MapContentWrapper(CustomiseStyleActivity activity, Modifier modifier, CustomiseStyleState state, int changedFlags) {
        this.kind = 1;
        this.target = activity;
        this.modifier = modifier;
        this.settings = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Both branches forward this stored mask with bit 0 set through updateChangedFlags; the
        // incoming changed value is only type-checked.
        int flags = this.changedFlags;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                MapViewKt.GoogleMapCardView(this.modifier, (MapState) this.target, (SettingsRepository) this.settings, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Modifier modifier = this.modifier;
                Object state = this.settings;
                int stable = CustomiseStyleActivity.stable;
                ((CustomiseStyleActivity) this.target).CustomiseStyleScreen(modifier, (CustomiseStyleState) state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
