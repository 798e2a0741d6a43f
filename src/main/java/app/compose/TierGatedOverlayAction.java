/*
 * Handles a switch toggle for an environmental overlay, gated by the user's tier. If the tier has
 * the needed feature, the toggle value and the map type currently in the shared state go to
 * onSelected; otherwise onLocked runs and nothing is reported. Mode 0 gates on AIR_QUALITY_OVERLAY
 * with an air quality type, and any other mode gates on WEATHER_OVERLAY with a pollen type.
 */
package app.compose;

import androidx.compose.runtime.MutableState;

import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType;
import com.calvevia.melvolor.feature.map.environmental.PollenMapType;
import com.calvevia.melvolor.model.UserTier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TierGatedOverlayAction implements Function1 {
    public final int mode;
    public final UserTier userTier;
    public final Function2 onSelected;
    public final Function0 onLocked;
    public final MutableState selectedState;

    public TierGatedOverlayAction(UserTier userTier, Function2 onSelected, Function0 onLocked, MutableState selectedState, int mode) {
        this.mode = mode;
        this.userTier = userTier;
        this.onSelected = onSelected;
        this.onLocked = onLocked;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object arg) {
        int currentMode = this.mode;
        Boolean selected = (Boolean) arg;
        // Unboxing makes a null toggle value throw NullPointerException before any branch runs.
        selected.booleanValue();
        switch (currentMode) {
            case 0:
                // The gate applies to both true and false values, so a tier without the feature
                // reaches onLocked either way.
                if (this.userTier.hasFeature(UserTier.Feature.AIR_QUALITY_OVERLAY)) {
                    AirQualityMapType airQualityMapType = (AirQualityMapType) selectedState.getValue();
                    // The map type comes from the selected state rather than from the tap, so it
                    // reflects the last choice stored by the picker.
                    onSelected.invoke(selected, airQualityMapType);
                } else {
                    onLocked.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (this.userTier.hasFeature(UserTier.Feature.WEATHER_OVERLAY)) {
                    PollenMapType pollenMapType = (PollenMapType) selectedState.getValue();
                    onSelected.invoke(selected, pollenMapType);
                } else {
                    onLocked.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
