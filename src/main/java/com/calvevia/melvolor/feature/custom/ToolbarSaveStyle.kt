/*
 * Saves the style through the activity's view model, then shows an alert with the saved-style
 * title and text, a check icon and the secondary background colour. The save call comes before the
 * alert is built. The private extension takes the activity as its receiver, so viewModel resolves
 * on that activity.
 */
package com.calvevia.melvolor.feature.custom

import app.alerts.createAlerterForActivity
import app.map2.ColorRes
import app.map2.DrawableRes2
import app.map2.StringResources

class ToolbarSaveStyle(private val receiver: CustomiseStyleActivity) : () -> Unit {
    override fun invoke() {
        receiver.invoke()
    }

    private fun CustomiseStyleActivity.invoke() {
        viewModel.saveStyle()
        createAlerterForActivity(this@invoke).apply {
            setTitle(StringResources.custom_style)
            setText(StringResources.custom_style_saved_text)
            setIcon(DrawableRes2.ic_check)
            alert?.e = false
            setBackgroundColorRes(ColorRes.colorSecondary)
        }.show()
    }
}
