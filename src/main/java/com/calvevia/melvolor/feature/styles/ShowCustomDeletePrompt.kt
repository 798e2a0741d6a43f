/*
 * Asks for confirmation, in a dialog built on the shared prompt layout, before a custom style is
 * deleted through the sheet's view model. The shown dialog is stored in sheet.promptDialog, the
 * same field showPremiumPrompt writes, so the most recently shown prompt is the one the handlers
 * reach.
 */
package com.calvevia.melvolor.feature.styles

import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.calvevia.melvolor.databinding.DialogPromptBinding
import com.calvevia.melvolor.model.domain.MapStyle
import app.mapstyles.StylesSheetClickListener
import app.map2.DrawableRes2
import app.map2.LayoutRes
import app.map2.StringResources
import app.map2.StyleResources

internal class ShowCustomDeletePrompt(private val sheet: StylesBottomSheet) : (MapStyle) -> Unit {
  override fun invoke(style: MapStyle) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(sheet.requireContext(), StyleResources.MelvolorDialog)
    val dialogBinding: DialogPromptBinding = DialogPromptBinding.bind(
      sheet.layoutInflater.inflate(LayoutRes.dialog_prompt, null, false),
    )
    builder.setView(dialogBinding.root)
    dialogBinding.dialogTitle.setText(StringResources.delete_style)
    dialogBinding.dialogText.setText(StringResources.delete_style_text)
    val deleteButton: MaterialButton = dialogBinding.rightButton
    deleteButton.setText(StringResources.delete_style)
    deleteButton.setIconResource(DrawableRes2.ic_delete)
    deleteButton.setOnClickListener {
      // The field is read when the button is clicked, after builder.show() has already stored this
      // dialog in it, so the dialog closes before the delete is requested.
      sheet.promptDialog?.dismiss()
      sheet.viewModel.deleteStyle(style)
    }
    dialogBinding.closeButton.setOnClickListener(StylesSheetClickListener(sheet, 1))
    sheet.promptDialog = builder.show()
  }
}
