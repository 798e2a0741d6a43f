/*
 * Applies a Location to a view state. Kind 0 returns a copy of a CustomiseStyleState with the
 * location's LatLng. Any other kind returns a MainViewState copy carrying the LatLng, the zoom and
 * an alert built from the display title and display LatLng.
 */
package app.customise;

import app.main.ui.MainViewState;
import app.map2.DrawableRes2;

import com.calvevia.melvolor.model.Location;
import com.calvevia.melvolor.model.view.AlertString;

import kotlin.jvm.functions.Function1;

public final class LocationLambda implements Function1 {
    public final int kind;
    public final Location location;

    public LocationLambda(Location location, int i) {
        this.kind = i;
        this.location = location;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CustomiseStyleState updateState = (CustomiseStyleState) obj;
                // The final int is the copy$default mask, which decides which fields are taken
                // from the old state rather than from the arguments.
                return CustomiseStyleState.copy$default(updateState, null, null, null, null, null, null, null, false, null, null, null, null, null, this.location.getLatLng(), false, false, false, null, false, 33292287);
            default:
                MainViewState info = (MainViewState) obj;
                return MainViewState.copy$default(info, 0L, null, null, false, null, null, false, false, null, null, 0L, null, this.location.getLatLng(), this.location.getZoom(), null, false, new AlertString(this.location.getDisplayTitle(), this.location.getDisplayLatLng(), DrawableRes2.ic_notification_icon, 0, 8, null), false, null, null, false, false, null, null, 0.0f, null, -4980737, 1);
        }
    }
}
