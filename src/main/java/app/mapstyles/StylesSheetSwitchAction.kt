/*
 * Produces a new state or view setting for a labels toggle or an environmental-layer toggle. Kind
 * chooses the target type and how enabled is applied. The secondary constructor fixes kind 1 for
 * the styles view model. The state kinds return copies made with copy.
 */
package app.mapstyles

import app.customise.CustomiseStyleState
import app.main.ui.MainViewState
import com.calvevia.melvolor.databinding.ViewStylesBottomSheetBinding
import com.calvevia.melvolor.feature.custom.CustomiseStyleViewModel
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType
import com.calvevia.melvolor.feature.styles.StylesBottomSheet
import com.calvevia.melvolor.feature.styles.StylesBottomSheetViewModel
import java.util.Calendar

class StylesSheetSwitchAction(
    private val kind: Int,
    private val enabled: Boolean,
    private val target: Any,
) : (Any?) -> Any {

    constructor(viewModel: StylesBottomSheetViewModel, enabled: Boolean) : this(
        kind = 1, enabled = enabled, target = viewModel
    )

    override fun invoke(arg: Any?): Any = when (kind) {
        0 -> {
            val binding = arg as ViewStylesBottomSheetBinding
            val sheet = target as StylesBottomSheet
            // The listener is detached while isChecked is set, so the programmatic change does not
            // reach chipListener.
            binding.enableLabelsSwitch.setOnCheckedChangeListener(null)
            binding.enableLabelsSwitch.isChecked = enabled
            binding.enableLabelsSwitch.setOnCheckedChangeListener(sheet.chipListener)
        }
        1 -> {
            val viewModel = target as StylesBottomSheetViewModel
            val state = arg as StylesUiState
            val feature = viewModel.mapStyleRepository.createGlobalLabelsFeature(enabled)
            // Without a map style, newStyle is null and the feature is never added, but
            // maskOtherStyles still follows enabled.
            val newStyle = state.mapStyle?.copy(globalLabelsEnabled = enabled)?.apply { addFeature(feature) }
            state.copy(mapStyle = newStyle, maskOtherStyles = enabled)
        }
        2 -> {
            val viewModel = target as CustomiseStyleViewModel
            val state = arg as CustomiseStyleState
            val newState = state.copy(useGlobalLabels = enabled, hasChanges = true)
            // This is built after the copy because createMapStyle reads the updated flags from
            // newState.
            newState.mapStyle = viewModel.createMapStyle(newState)
            newState
        }
        3 -> {
            val type = target as AirQualityMapType
            val state = arg as MainViewState
            state.copy(
                cachedAirQualityEnabled = enabled,
                cachedAirQualityType = type,
                lastEnvironmentalUpdate = Calendar.getInstance().timeInMillis,
            )
        }
        else -> {
            val type = target as PollenMapType
            val state = arg as MainViewState
            state.copy(
                cachedPollenEnabled = enabled,
                cachedPollenType = type,
                lastEnvironmentalUpdate = Calendar.getInstance().timeInMillis,
            )
        }
    }
}
