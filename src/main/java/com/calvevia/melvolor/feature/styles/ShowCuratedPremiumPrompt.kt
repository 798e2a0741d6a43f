/*
 * Opens the sheet's premium prompt when a curated style is chosen, ignoring the style.
 */
package com.calvevia.melvolor.feature.styles

import com.calvevia.melvolor.model.domain.MapStyle

internal class ShowCuratedPremiumPrompt(private val sheet: StylesBottomSheet) : (MapStyle) -> Unit {
  override fun invoke(style: MapStyle) {
    sheet.showPremiumPrompt()
  }
}
