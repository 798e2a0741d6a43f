/*
 * Acts as a one-argument callback that passes a UI selection to the activity's view model. The
 * constructor's kind picks which view model method gets it, and each call fetches the view model
 * again.
 */
package com.calvevia.melvolor.feature.custom

// Routes a selection to the view model: 0 toggles visibility, 1 element type, 2 feature type, otherwise sub-feature.
class CustomiseStyleSelectionHandler(
    val activity: CustomiseStyleActivity,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * p1 must be a Boolean for kind 0 and a String otherwise; a wrong type or null makes the cast
     * throw.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val visible = p1 as Boolean
                val viewModel = activity.getViewModel()
                viewModel.updateVisibility(visible)
            }

            1 -> {
                val elementType = p1 as String
                val viewModel = activity.getViewModel()
                viewModel.onSelectElementType(elementType)
            }

            2 -> {
                val featureType = p1 as String
                val viewModel = activity.getViewModel()
                viewModel.onSelectFeatureType(featureType)
            }

            else -> {
                val subFeature = p1 as String
                val viewModel = activity.getViewModel()
                viewModel.onSelectSubFeature(subFeature)
            }
        }
    }
}
