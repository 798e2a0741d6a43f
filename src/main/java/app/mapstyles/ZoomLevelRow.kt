/*
 * A function object that works in one of two modes, set by which constructor built it. The
 * MapStyle constructor makes a reducer for StylesUiState, and the ZoomLevel constructor makes a
 * LazyListScope builder that adds one ZoomLevelItem per zoom level. The same untyped fields hold
 * different values in each mode, and invoke casts them back according to kind.
 */
package app.mapstyles

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.calvevia.melvolor.compose.ZoomLevelItem
import com.calvevia.melvolor.model.ZoomLevel
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.domain.MapStyle

class ZoomLevelRow : (Any?) -> Any? {

    /**
     * 0 for the styles reducer and 1 for the zoom-level list; any value other than 0 runs the list
     * branch in invoke.
     */
    val kind: Int

    val selection: Any?

    val flag: Boolean

    /**
     * Holds the styles list in kind 0 and the zoom-level selection callback in kind 1.
     */
    val listOrCallback: Any?

    val configOrCallback: Any?

    constructor(
        zoomLevel: ZoomLevel,
        flag: Boolean,
        onZoomLevelSelected: (ZoomLevel) -> Unit,
        onDismiss: () -> Unit
    ) {
        kind = 1
        selection = zoomLevel
        this.flag = flag
        listOrCallback = onZoomLevelSelected
        configOrCallback = onDismiss
    }

    constructor(mapStyle: MapStyle, styles: List<MapStyle>, config: LiveConfig, flag: Boolean) {
        kind = 0
        selection = mapStyle
        listOrCallback = styles
        configOrCallback = config
        this.flag = flag
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val mapStyle = selection as MapStyle
                val styles = listOrCallback as List<MapStyle>
                val liveConfig = configOrCallback as LiveConfig
                // Unlike StyleSelectionLambda, this update sets scrollToSelected to true and also
                // replaces the styles, live config and enabled flag.
                return (arg as StylesUiState).copy(
                    selectedStyle = mapStyle,
                    styles = styles,
                    scrollToSelected = true,
                    liveConfig = liveConfig,
                    isEnabled = flag
                )
            }
            else -> {
                val selectedLevel = selection as ZoomLevel
                val onZoomLevelSelected = listOrCallback as (ZoomLevel) -> Unit
                val onDismiss = configOrCallback as () -> Unit
                val lazyListScope = arg as LazyListScope
                val allLevels = ZoomLevel.allLevels
                // Each item gets the selected level, the flag and both callbacks, so every
                // ZoomLevelItem can compare itself with the selection.
                lazyListScope.items(allLevels) { level ->
                    ZoomLevelItem(level, selectedLevel, flag, onZoomLevelSelected, onDismiss)
                }
                // Returns Unit because this branch works only by adding items to the scope.
                return Unit
            }
        }
    }
}
