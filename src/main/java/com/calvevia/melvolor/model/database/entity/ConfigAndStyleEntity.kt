/*
 * Room query result that joins one live-config row with two map-style rows and turns the group
 * into a domain ConfigAndStyle. The config's columns are embedded directly, while each style is
 * loaded by matching mapStyleId or mapStyleNightId to a map_style id.
 */
package com.calvevia.melvolor.model.database.entity

import androidx.room.Embedded
import androidx.room.Relation

import com.calvevia.melvolor.model.domain.ConfigAndStyle
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.transform.TransformToDomain

data class ConfigAndStyleEntity(
    @Embedded val liveConfig: LiveConfigEntity? = LiveConfigEntity(),
    @Relation(
        parentColumn = "mapStyleId",
        entityColumn = "id",
    )
    val mapStyle: MapStyleEntity? = MapStyleEntity(),
    @Relation(
        parentColumn = "mapStyleNightId",
        entityColumn = "id",
    )
    val mapStyleDark: MapStyleEntity? = MapStyleEntity(),
) : TransformToDomain<ConfigAndStyle> {
    /**
     * A missing part becomes a fresh default domain object, so the result never holds a null part.
     */
    override fun transform(): ConfigAndStyle {
        return ConfigAndStyle(
            liveConfig = liveConfig?.transform() ?: LiveConfig(),
            mapStyle = mapStyle?.transform() ?: MapStyle(),
            mapStyleDark = mapStyleDark?.transform() ?: MapStyle()
        )
    }
}
