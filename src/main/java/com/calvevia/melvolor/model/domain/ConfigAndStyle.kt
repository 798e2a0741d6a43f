/*
 * Bundles the live configuration with light and dark map styles, picks the update-mode list from
 * the random-location flag, and converts all three parts into one entity.
 */
package com.calvevia.melvolor.model.domain

import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.database.entity.ConfigAndStyleEntity
import com.calvevia.melvolor.model.transform.TransformToEntity

data class ConfigAndStyle(
    val liveConfig: LiveConfig = LiveConfig(),
    val mapStyle: MapStyle = MapStyle(),
    val mapStyleDark: MapStyle = MapStyle()
) : TransformToEntity<ConfigAndStyleEntity> {

    /**
     * Recomputed on each read, so it follows the current liveConfig.
     */
    val updateModes: List<UpdateMode>
        get() = if (liveConfig.randomLocation) UpdateMode.randomUpdateModes else UpdateMode.trackingUpdateModes

    override fun transform(): ConfigAndStyleEntity = ConfigAndStyleEntity(
        this.liveConfig.transform(),
        this.mapStyle.transform(),
        this.mapStyleDark.transform()
    )
}
