package app.customise

import com.calvevia.melvolor.model.Location
import com.calvevia.melvolor.model.MapFeature
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.domain.MapStyle

/**
 * State of the customise-style screen. Every field has a default, so CustomiseStyleState() is the
 * empty screen shown before the view model's first value. features is keyed by MapFeature.id and
 * is written in place by CustomiseStyleViewModel.createMapStyle; mapStyle is rebuilt from it.
 */
data class CustomiseStyleState(
    val features: MutableMap<String, MapFeature> = mutableMapOf(),
    var mapStyle: MapStyle? = null,
    val liveConfig: LiveConfig = LiveConfig(),
    val location: Location? = null,
    val updateLocation: Boolean = false,
    val isLocationSelectable: Boolean = false,
    val updateConfigAndStyle: Boolean = false,
    val onStyleChanged: Boolean = false,
    val stylesInitialised: Long? = null,
    val onSelectStyle: Pair<MapStyle, Boolean>? = null,
    val selectedFeature: String? = null,
    val elementFeatures: List<String> = emptyList(),
    val updateFeature: Boolean = false,
    val selectedElementType: String? = null,
    val initialElementType: String? = null,
    val colour: String? = null,
    val opacity: Float? = null,
    val lightness: Float? = null,
    val saturation: Float? = null,
    val isVisible: Boolean? = null,
    val isColourEdited: Boolean = false,
    val showDiscardChanges: Boolean = false,
    val showCommunityUpload: Boolean = false,
    val isUploading: Boolean = false,
) {
    /** Edits made since the style was last saved. */
    val hasUnsavedChanges: Boolean get() = isColourEdited

    /** A style was saved during this session, so leaving returns it to the caller. */
    val hasEditedStyle: Boolean get() = onSelectStyle != null

    /** The feature type being edited; with none selected, the whole map ("all"). */
    fun getFeatureKey(): String = selectedFeature ?: MapFeature.FEATURE_TYPE_ALL
}
