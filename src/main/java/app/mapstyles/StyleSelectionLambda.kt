/*
 * Applies a chosen map style to one of three state types, picked by kind. Kind 0 marks the
 * matching entry in StylesUiState, kind 1 puts the style into CustomiseStyleState, and any other
 * kind writes it into MainViewState's live config. arg must be the state type for that kind, or
 * the cast throws ClassCastException.
 */
package app.mapstyles

import app.customise.CustomiseStyleState
import app.main.ui.MainViewState
import com.calvevia.melvolor.model.domain.MapStyle
import java.util.Calendar

class StyleSelectionLambda(val mapStyle: MapStyle?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val stylesUiState = arg as StylesUiState
                val styles = stylesUiState.styles.map { style ->
                    style.isSelected = style.id == mapStyle?.id
                    style
                }
                return stylesUiState.copy(
                    selectedStyle = mapStyle,
                    styles = styles,
                    scrollToSelected = false
                )
            }
            1 -> {
                val customiseStyleState = arg as CustomiseStyleState
                return customiseStyleState.copy(mapStyle = mapStyle)
            }
            else -> {
                val mainViewState = arg as MainViewState
                val configAndStyle = mainViewState.configAndStyle
                val liveConfig = configAndStyle.liveConfig
                // This branch needs a non-null style; a null mapStyle throws NullPointerException
                // here.
                val style = mapStyle!!
                return mainViewState.copy(
                    configAndStyle = configAndStyle.copy(
                        liveConfig.copy(mapStyleId = style.id, darkMapStyleId = style.id),
                        style,
                        style
                    ),
                    lastUpdated = Calendar.getInstance().timeInMillis
                )
            }
        }
    }
}
