/*
 * Runs one deferred task chosen by kind, casting its two stored values as that kind needs and
 * returning the result. Kind 0 either starts a community-styles fetch or, when none is requested,
 * shows an alert on the sheet's dialog. The other kinds pass values to callbacks, set Compose
 * state, or run two callbacks in a fixed order.
 */
package app.mapstyles

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.window.reflection.ReflectionUtils
import app.navigation.HistoryState
import com.calvevia.melvolor.R
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType
import com.calvevia.melvolor.feature.styles.CommunityStylesUpdater
import com.calvevia.melvolor.feature.styles.StylesBottomSheet
import com.calvevia.melvolor.navigation.NavItem
import java.lang.reflect.Method
import app.analytics2.ConfigValueSupplier

class StylesSheetDeferredAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val state = first as StylesUiState
            val sheet = second as StylesBottomSheet
            if (state.isCommunityRequested) {
                // Loading and refresh suppression stay on until StylesSheetAction kind 4 sees a
                // finished community state and clears them.
                sheet.setLoading(true)
                sheet.suppressRefresh = true
                val viewModel = sheet.viewModel
                // The query is read from the view model's current state, not from the state stored
                // in first.
                val state = viewModel.state as StylesUiState
                viewModel.mapStyleRepository.getCommunityStyles(
                    state.communityStyleQuery,
                    CommunityStylesUpdater(viewModel),
                    CommunityStylesErrorHandler(0),
                )
            } else {
                // Nothing is shown when the sheet has no dialog.
                sheet.dialog?.also {
                    val id = zb.j.alerter_alert_default_layout
                    ConfigValueSupplier.createAlerter(null, it, id).also {
                        it.d(R.drawable.ic_close)
                        it.f(R.string.community)
                        it.e(R.string.no_more_community_styles_found)
                        it.c(R.color.colorPrimary)
                        it.g()
                    }
                }
            }
            Unit
        }
        1 -> ReflectionUtils.a(
            first as Class<*>,
            second as Method,
        )
        // The callback receives only the item's navState, not the NavItem itself.
        2 -> (first as (Any?) -> Unit).invoke((second as NavItem).navState)
        3 -> {
            first as (String) -> Unit
            second as String
            first.invoke(second)
        }
        4 -> {
            val type = first as AirQualityMapType
            val state = second as MutableState<AirQualityMapType?>
            with(state) {
                value = type
            }
        }
        5 -> {
            val type = first as PollenMapType
            val state = second as MutableState<PollenMapType?>
            with(state) {
                value = type
            }
        }
        // The float is truncated toward zero, so 2.7 is passed as 2.
        6 -> {
            (first as (Int) -> Unit).invoke((second as MutableFloatState).floatValue.toInt())
        }
        7 -> {
            val popUp = first as () -> Unit
            val navigate = second as (HistoryState) -> Unit
            popUp()
            navigate(HistoryState)
        }
        else -> {
            val onSurface = first as () -> Unit
            val onTextField = second as () -> Unit
            onSurface()
            onTextField()
        }
    }
}
