package com.calvevia.melvolor.feature.styles

import android.view.View
import app.mapstyles.MapStyleAdapter
import app.mapstyles.MapStyleState
import app.mapstyles.StylesSheetAction
import com.calvevia.melvolor.databinding.ViewStylesBottomSheetBinding
import timber.log.Timber

/**
 * Binds one of the sheet's style lists: kind 0 curated, 1 community, 2 custom. A pick goes to
 * StylesSheetAction of the same kind, a locked style shows the premium prompt, custom styles can
 * be deleted, and the community list loads its next page from the last page's cursor.
 */
class StylesBottomSheetBinder(
    private val state: MapStyleState,
    private val sheet: StylesBottomSheet,
    private val kind: Int,
) : (ViewStylesBottomSheetBinding) -> Unit {
    override fun invoke(binding: ViewStylesBottomSheetBinding) {
        val styles = when (kind) {
            0 -> state.mapStyles
            1 -> state.communityStyles
            else -> state.customStyles
        }
        binding.tvNoCustomMaps.visibility = if (kind == 2 && styles.isEmpty()) View.VISIBLE else View.GONE
        val viewModel = sheet.viewModel
        binding.rvStyles.adapter = MapStyleAdapter(
            mapStyles = styles,
            premium = state.canEditWallpaper,
            onClick = { StylesSheetAction(sheet, kind).invoke(it) },
            onLockedClick = { sheet.showPremiumPrompt() },
            onDeleteClick = if (kind == 2) ShowCustomDeletePrompt(sheet) else null,
            onLoadMore = if (kind == 1 && state.hasNext) {
                {
                    viewModel.mapStyleRepository.getCommunityStyles(state.lastVisible, viewModel::updateCommunityStyles) {
                        Timber.w("community styles failed")
                    }
                }
            } else null,
        )
    }
}
