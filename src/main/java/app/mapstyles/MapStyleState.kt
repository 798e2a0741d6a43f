package app.mapstyles

import app.compose.TextToggleState
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.ZoomLevel
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.domain.MapStyle
import com.google.firebase.firestore.DocumentSnapshot

/**
 * State of the styles sheet: the curated, custom and community lists, which of them is shown
 * (style), and the selected style. hasNext and lastVisible are the community paging cursor.
 */
data class MapStyleState(
    val defaultStyle: MapStyle?,
    val loading: Boolean,
    val customStyles: List<MapStyle>,
    val mapStyles: List<MapStyle>,
    val communityStyles: List<MapStyle>,
    val style: MapStyleType,
    val updatingStyles: Boolean,
    val showLabels: TextToggleState,
    val zoomLevelRanges: List<ZoomLevel>,
    val newRangeMode: Boolean,
    val selectedStyle: MapStyle?,
    val liveConfig: LiveConfig,
    val canEditWallpaper: Boolean,
    val hasNext: Boolean = false,
    val lastVisible: DocumentSnapshot? = null,
)
