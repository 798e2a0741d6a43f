package app.mapstyles

import android.content.Intent
import app.map.callbacks.CaseDispatcher
import app.ui.ActivityTransitions
import com.calvevia.melvolor.R
import com.calvevia.melvolor.databinding.ViewStylesBottomSheetBinding
import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity
import com.calvevia.melvolor.feature.main.MainViewModel
import com.calvevia.melvolor.feature.styles.StylesBottomSheet
import com.calvevia.melvolor.feature.styles.StylesBottomSheetBinder
import com.calvevia.melvolor.feature.styles.StylesNavEvent
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.domain.MapStyle
import androidx.recyclerview.widget.LinearLayoutManager

class StylesSheetAction(
    private val sheet: StylesBottomSheet,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kinds 0 to 2 all set the style on both the sheet and main view models.
            0 -> {
                arg as MapStyle
                sheet.viewModel.setMapStyle(arg)
                (sheet.mainViewModel.value as MainViewModel).setMapStyle(arg)
            }
            1 -> {
                arg as MapStyle
                sheet.viewModel.setMapStyle(arg)
                (sheet.mainViewModel.value as MainViewModel).setMapStyle(arg)
            }
            2 -> {
                arg as MapStyle
                sheet.viewModel.setMapStyle(arg)
                (sheet.mainViewModel.value as MainViewModel).setMapStyle(arg)
            }
            3 -> {
                val binding = arg as ViewStylesBottomSheetBinding
                // Close uses action 4, which reaches dismissAllowingStateLoss. Edit uses action 0.
                binding.closeButton.setOnClickListener(
                    StylesSheetClickListener(
                        sheet = sheet, action = 4
                    )
                )
                binding.editButton.setOnClickListener(
                    StylesSheetClickListener(
                        sheet = sheet, action = 0
                    )
                )
                with(binding.stylesChipGroup) {
                    setOnCheckedStateChangeListener(sheet)
                    // The chip group must always keep one chip checked.
                    isSelectionRequired = true
                }
                // The cast throws unless this lazy value is a LinearLayoutManager.
                binding.stylesList.layoutManager = sheet.binding.value as LinearLayoutManager
                binding.enableLabelsSwitch.setOnCheckedChangeListener(sheet.chipListener)
            }
            4 -> {
                val uiState = arg as StylesUiState
                // This binding runs for every state. The style list is bound only once the state
                // is ready.
                sheet.withBinding(
                    CaseDispatcher(5, uiState, sheet)
                )
                if (uiState.isReady) {
                    val stylesState = sheet.viewModel.state as StylesUiState
                    // Reads the view model's current state rather than uiState. Binder codes:
                    // curated 0, community 1, custom 2.
                    when (stylesState.styleType) {
                        MapStyleType.CURATED -> {
                            val viewModel = sheet.viewModel.state as StylesUiState
                            sheet.withBinding(StylesBottomSheetBinder(viewModel, sheet, 0))
                        }
                        MapStyleType.CUSTOM -> {
                            val viewModel = sheet.viewModel.state as StylesUiState
                            sheet.withBinding(StylesBottomSheetBinder(viewModel, sheet, 2))

                        }
                        MapStyleType.COMMUNITY -> {
                            val viewModel = sheet.viewModel.state as StylesUiState
                            sheet.withBinding(StylesBottomSheetBinder(viewModel, sheet, 1))

                            // Ends the loading and refresh suppression that the community request
                            // started.
                            sheet.setLoading(false)
                            sheet.suppressRefresh = false
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // Events other than CustomiseStyleEvent are ignored.
                when (val event = arg as StylesNavEvent) {
                    is CustomiseStyleEvent -> {
                        // Resolves the lazy dependency before the launch below
                        sheet.styleRepository.value
                        val activity = sheet.requireActivity()
                        val intent = Intent(activity, CustomiseStyleActivity::class.java)
                        intent.putExtra("arg_map_style", event.mapStyle)
                        sheet.startActivityLauncher.launch(intent)
                        ActivityTransitions.overrideTransition(
                            activity,
                            true,
                            R.anim.slide_in_from_right,
                            R.anim.slide_out_to_left
                        )
                    }
                }
            }
        }
        return Unit
    }
}
