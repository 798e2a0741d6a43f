/*
 * Carries out one of several styles-sheet tasks chosen by kind, takes an untyped argument and
 * always returns Unit. Kinds 0 to 2 apply a chosen MapStyle to both the sheet's view model and the
 * main view model. Kind 3 wires up the sheet's views: the buttons get StylesSheetClickListener
 * actions, the chip group reports to the sheet, and the list gets the sheet's layout manager. Kind
 * 4 renders a MapStyleState into the views, and every other kind handles a navigation event.
 */
package app.mapstyles

import android.content.Intent
import com.google.android.gms.maps.GoogleMap
import com.calvevia.melvolor.navigation.NavEvent
import com.calvevia.melvolor.R
import com.calvevia.melvolor.databinding.ViewStylesBottomSheetBinding
import com.calvevia.melvolor.feature.styles.StylesBottomSheet
import com.calvevia.melvolor.feature.styles.StylesBottomSheetBinder
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.domain.MapStyle

class StylesSheetAction(
    private val sheet: StylesBottomSheet,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                arg as MapStyle
                sheet.viewModel.setMapStyle(arg)
                sheet.mainViewModel.setMapStyle(arg)
            }
            1 -> {
                arg as MapStyle
                sheet.viewModel.setMapStyle(arg)
                sheet.mainViewModel.setMapStyle(arg)
            }
            2 -> {
                arg as MapStyle
                sheet.viewModel.setMapStyle(arg)
                sheet.mainViewModel.setMapStyle(arg)
            }
            3 -> {
                val binding = arg as ViewStylesBottomSheetBinding
                // Action 4 falls into StylesSheetClickListener's else branch, which dismisses the
                // sheet; action 0 opens the style editor.
                binding.btnClose.setOnClickListener(
                    StylesSheetClickListener(
                        sheet = sheet, action = 4
                    )
                )
                binding.btnEditStyle.setOnClickListener(
                    StylesSheetClickListener(
                        sheet = sheet, action = 0
                    )
                )
                with(binding.chipGroupStyles) {
                    setOnCheckedStateChangeListener(sheet)
                    // With selection required, the chip group keeps one style type checked at all
                    // times.
                    isSelectionRequired = true
                }
                binding.rvStyles.layoutManager = sheet.layoutManager.value
                binding.switchEnableLabels.setOnCheckedChangeListener(sheet.chipListener)
            }
            4 -> {
                val uiState = arg as MapStyleState
                // This binding runs for every state. The style list is bound only once the state
                // is ready. Editing is enabled only for the normal map type, and the labels switch
                // is disabled only for terrain; the switch is set without firing its listener.
                sheet.withBinding {
                    // When no style is selected, both comparisons see null: editing is disabled
                    // and the labels switch stays enabled.
                    btnEditStyle.isEnabled = uiState.selectedStyle?.getMapType() == GoogleMap.MAP_TYPE_NORMAL
                    switchEnableLabels.isEnabled = uiState.selectedStyle?.getMapType() != GoogleMap.MAP_TYPE_TERRAIN
                    switchEnableLabels.setOnCheckedChangeListener(null)
                    switchEnableLabels.isChecked = uiState.selectedStyle?.areLabelsVisible == true
                    switchEnableLabels.setOnCheckedChangeListener(sheet.chipListener)
                }
                // The binder's last argument follows the style type in use: 0 for curated, 1 for
                // community and 2 for custom. Any other type binds nothing.
                if (!uiState.loading) {
                    val stylesState = sheet.viewModel.state
                    when (stylesState.style) {
                        MapStyleType.CURATED -> {
                            sheet.withBinding(StylesBottomSheetBinder(stylesState, sheet, 0))
                        }
                        MapStyleType.CUSTOM -> {
                            sheet.withBinding(StylesBottomSheetBinder(stylesState, sheet, 2))

                        }
                        MapStyleType.COMMUNITY -> {
                            sheet.withBinding(StylesBottomSheetBinder(stylesState, sheet, 1))

                            // Clears the loading flag and refresh suppression that
                            // StylesSheetDeferredAction kind 0 sets before it fetches community
                            // styles.
                            sheet.setLoading(false)
                            sheet.suppressRefresh = false
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // Only CustomiseMapStyle is handled; any other event passes through with no
                // effect.
                when (val event = arg as NavEvent) {
                    is CustomiseMapStyle -> {
                        // Resolves the lazy dependency before the launch below
                        sheet.styleRepository.value
                        val activity = sheet.requireActivity()
                        // Named by string like the screens NavEventHandler opens.
                        val intent = Intent().setClassName(activity, "com.calvevia.melvolor.feature.custom.CustomiseStyleActivity")
                        // The style to edit is passed in the arg_map_style extra.
                        intent.putExtra("arg_map_style", event.mapStyle)
                        sheet.startActivityLauncher.launch(intent)
                        // The slide transition is requested right after the launch, so the new
                        // screen enters from the right.
                        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                    }
                }
            }
        }
        return Unit
    }
}
