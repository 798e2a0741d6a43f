/*
 * Models a map style that can be serialized, parcelled and turned into a database entity, keeping
 * its map features both as JSON text and as a map keyed by feature id. Construction decodes the
 * JSON into features and indexes them, and addFeature writes the map back to JSON, so json follows
 * featuresMap after each addition. Checks on baseStyleName and type pick the Google map type and
 * decide premium locking.
 */
package com.calvevia.melvolor.model.domain

import android.os.Parcelable
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.calvevia.melvolor.model.MapFeature
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.database.entity.MapStyleEntity
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.transform.TransformToEntity
import java.util.Calendar
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
@Parcelize
data class MapStyle(
    var id: Long? = null,
    var lastUpdatedAt: Long = Calendar.getInstance().timeInMillis,
    val createdAt: Long = Calendar.getInstance().timeInMillis,
    var baseStyleId: Int = 3,
    var baseStyleName: String = "",
    var json: String? = null,
    var features: List<MapFeature> = emptyList(),
    var featuresMap: MutableMap<String, MapFeature> = mutableMapOf(),
    var fileName: String = "custom_${Calendar.getInstance().timeInMillis}.json",
    var isSelected: Boolean = false,
    var showLabels: Boolean = false,
    var type: MapStyleType = MapStyleType.UNSET,
    val legacyMapType: Int? = null,
    var isPremium: Boolean = false
) : Parcelable, TransformToEntity<MapStyleEntity> {

    /**
     * Runs after the constructor arguments are stored, so a features argument is replaced by what
     * json decodes to; a null json gives an empty list, and duplicate ids keep the last feature.
     */
    init {
        features = decodeFrom(json)
        featuresMap.putAll(features.map { it.id to it })
    }

    fun addFeature(feature: MapFeature) {
        // Because mutableMapOf keeps insertion order, an existing id keeps its place while a new
        // id goes last.
        featuresMap[feature.id] = feature
        json = encodeToJson()
    }

    /**
     * Null input is read as "[]", giving an empty list instead of a failure.
     */
    fun decodeFrom(json: String?): List<MapFeature> =
        MapStyleRepository.jsonMapper.decodeFromString(
            ListSerializer(MapFeature.serializer()),
            json ?: "[]"
        )

    /**
     * Features are written in featuresMap order, not in the order of the features list.
     */
    fun encodeToJson(): String =
        MapStyleRepository.jsonMapper.encodeToString(
            ListSerializer(MapFeature.serializer()),
            featuresMap.values.toList()
        )

    val areLabelsVisible: Boolean
        get() = featuresMap[MapFeature.LABELS_FEATURE_ID]?.isVisible() == true

    /**
     * The id is createdAt as text, not the database id, and the call throws if json is null.
     */
    fun getFirestoreObj(userUid: String): HashMap<String, String> = hashMapOf(
        "id" to createdAt.toString(),
        "json" to json!!,
        "user_uid" to userUid
    )

    fun getMapType(): Int {
        // A legacy type, when set, overrides every name-based check.
        if (legacyMapType != null) return legacyMapType

        return when {
            // Checked before plain satellite, so "satellite_x" with showLabels true gives hybrid;
            // a name containing both satellite and terrain resolves to satellite.
            isSatellite() && showLabels -> GoogleMap.MAP_TYPE_HYBRID
            isSatellite() -> GoogleMap.MAP_TYPE_SATELLITE
            isTerrain() -> GoogleMap.MAP_TYPE_TERRAIN
            else -> GoogleMap.MAP_TYPE_NORMAL
        }
    }

    fun isAmoled(): Boolean =
        baseStyleName.contains("amoled")

    fun isCommunity(): Boolean =
        type == MapStyleType.COMMUNITY

    fun isCustom(): Boolean =
        type == MapStyleType.CUSTOM

    /**
     * Whether this style is locked for a user with or without premium access.
     */
    fun isLockedFor(hasPremiumAccess: Boolean): Boolean =
        isPremiumStyle() && !hasPremiumAccess

    fun isNew(): Boolean =
        baseStyleName.contains("_new")

    /*
     * Curated styles are premium when AMOLED or terrain, community styles
     * always are, and all other styles carry their own flag.
     */
    fun isPremiumStyle(): Boolean = when (type) {
        // A curated "terrain_dark" is premium even when isPremium is false.
        MapStyleType.CURATED -> isAmoled() || isTerrain()
        MapStyleType.COMMUNITY -> true
        else -> isPremium
    }

    fun isSatellite(): Boolean =
        baseStyleName.contains("satellite")

    fun isTerrain(): Boolean =
        baseStyleName.contains("terrain")

    fun getOptions(): MapStyleOptions? =
        json?.let { MapStyleOptions(it) }

    /**
     * createdAt and features are not carried over, and community styles are stored as custom.
     */
    override fun transform(): MapStyleEntity = MapStyleEntity(
        id = this.id,
        lastUpdatedAt = this.lastUpdatedAt,
        baseStyleId = this.baseStyleId,
        baseStyleName = this.baseStyleName,
        json = this.json,
        fileName = this.fileName,
        showLabels = this.showLabels,
        type = if (this.type == MapStyleType.COMMUNITY) MapStyleType.CUSTOM else this.type,
        isPremium = this.isPremium
    )
}
