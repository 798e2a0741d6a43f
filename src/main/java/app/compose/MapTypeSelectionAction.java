/*
 * Handles a tap on one map type option. It stores the chosen type in the selected state, reports
 * it as enabled through onSelected, and closes the picker by setting the visible state to false.
 * Mode 0 treats the option as an air quality type; any other mode treats it as a pollen type.
 */
package app.compose;

import androidx.compose.runtime.MutableState;

import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType;
import com.calvevia.melvolor.feature.map.environmental.PollenMapType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MapTypeSelectionAction implements Function0 {
    public final int mode;
    /**
     * The type is held as Enum so one class serves both type families; the cast in invoke throws
     * ClassCastException if mode and type disagree.
     */
    public final Enum selectedType;
    public final Function2 onSelected;
    public final MutableState selectedState;
    public final MutableState visibleState;

    public MapTypeSelectionAction(Enum selectedType, Function2 onSelected, MutableState selectedState, MutableState visibleState, int mode) {
        this.mode = mode;
        this.selectedType = selectedType;
        this.onSelected = onSelected;
        this.selectedState = selectedState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:
                AirQualityMapType airQualityMapType = (AirQualityMapType) selectedType;
                // The selection is stored before onSelected runs, and the picker is hidden only
                // after both steps.
                selectedState.setValue(airQualityMapType);
                onSelected.invoke(true, airQualityMapType);
                visibleState.setValue(false);
                return Unit.INSTANCE;
            default:
                PollenMapType pollenMapType = (PollenMapType) selectedType;
                selectedState.setValue(pollenMapType);
                onSelected.invoke(true, pollenMapType);
                visibleState.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
