/*
 * Composes one page of the customisation pager with the shared CustomiseStyleState by calling the
 * matching page function on the activity.
 */
package app.customise

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose.ColorPagerView
import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity

class PagerVisibilityContent(
    private val activity: CustomiseStyleActivity,
    private val page: CustomiseStyleState,
    // 0 shows the map style page, 1 the feature page, anything else the colour picker
    private val kind: Int
) {

    /**
     * Fixes kind at 2, so this constructor always builds the colour picker page.
     */
    constructor(page: CustomiseStyleState, activity: CustomiseStyleActivity) : this(activity, page, 2)

    @Composable
    operator fun AnimatedVisibilityScope.invoke() = with(activity) {
        when (kind) {
            0 -> MapStylePage(page)
            1 -> MapFeaturePage(page)
            else -> {
                // With no selected map feature, the picker gets an empty string instead of a
                // colour.
                val colour = page.selectedMapFeature?.colour ?: ""
                // Inside with(activity), this is the activity, so the handler is built once and
                // reused across recompositions until the activity instance changes.
                remember(this) {
                    CustomiseStyleEventHandler(this, 4)
                }.run {
                    ColorPagerView(colour, this)
                }
            }
        }
    }
}
