/*
 * Room row type for the live_config table, holding one live display configuration: map style ids,
 * zoom, pulse and parallax toggles, update and live modes, and 3D camera settings. transform()
 * turns a loaded row into the domain LiveConfig by copying fields one to one, except
 * mapStyleFileName and isLandscapeCompensationEnabled, which exist only on the stored row.
 */
package com.calvevia.melvolor.model.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.map2.MapStyleConfig
import com.calvevia.melvolor.model.Balanced
import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.LiveMode
import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.transform.TransformToDomain

@Entity(
    tableName = "live_config",
)
/**
 * Because id is autoGenerate, an instance left at id 0L is treated by Room as having no key, and
 * inserting it gets a new row id. lastUpdatedAt defaults to the time the instance is constructed,
 * not the time it is saved. mapStyleId and mapStyleNightId are nullable but start at 0L rather
 * than null.
 */
data class LiveConfigEntity (
    @PrimaryKey(autoGenerate = true)
    var id:                                     Long = 0L,
    var lastUpdatedAt:                          Long = System.currentTimeMillis(),
    var isPulseEnabled:                         Boolean = true,
    var isParallaxEnabled:                      Boolean = false,
    var parallaxAmount:                         Int = 0,
    var isActive:                               Boolean = false,
    var locationDotColour:                      Int = MapStyleConfig.defaultColor,
    var crop:                                   Boolean = false,
    var zoom:                                   Float = 13f,
    var mapStyleFileName:                       String = "",
    var isNotificationEnabled:                  Boolean = false,
    var isLandscapeCompensationEnabled:         Boolean = false,
    var isPreview:                              Boolean = false,
    var updateMode:                             UpdateMode = Balanced(),
    @Deprecated("Removing")
    var displayTheme:                           DisplayTheme = DisplayTheme.DEFAULT,
    var showLocation:                           Boolean = true,
    var mapStyleId:                             Long? = 0L,
    var mapStyleNightId:                        Long? = 0L,
    var liveMode:                               LiveMode = LiveMode.TRACKING,

    // --- 3D Mode ---
    @ColumnInfo(defaultValue = "0")
    var is3DEnabled:                            Boolean = false,
    @ColumnInfo(defaultValue = "45.0")
    var cameraTilt:                             Float = 45f,
    @ColumnInfo(defaultValue = "0.0")
    var cameraHeading:                          Float = 0f,
    @ColumnInfo(defaultValue = "1000.0")
    var cameraRange:                            Float = 1000f,
    @ColumnInfo(defaultValue = "1")
    var enable3DBuildings:                      Boolean = true,
) : TransformToDomain<LiveConfig> {
    // Builds a new LiveConfig on each call from the entity's current field values, so later
    // changes to this mutable entity are not seen by a LiveConfig already returned.
    public override fun transform(): LiveConfig {
        // Named arguments tie each value to its parameter by name, so the order here need not
        // follow LiveConfig's constructor or this class's field order.
        return LiveConfig(
            id                              = id,
            lastUpdatedAt                   = lastUpdatedAt,
            isPulseEnabled                  = isPulseEnabled,
            isParallaxEnabled               = isParallaxEnabled,
            parallaxAmount                  = parallaxAmount,
            isActive                        = isActive,
            locationDotColour               = locationDotColour,
            crop                            = crop,
            zoom                            = zoom,
            isNotificationEnabled           = isNotificationEnabled,
            isPreview                       = isPreview,
            updateMode                      = updateMode,
            displayTheme                    = displayTheme,
            liveMode                        = liveMode,
            showLocation                    = showLocation,
            mapStyleId                      = mapStyleId,
            mapStyleNightId                 = mapStyleNightId,
            is3DEnabled                     = is3DEnabled,
            cameraTilt                      = cameraTilt,
            cameraHeading                   = cameraHeading,
            cameraRange                     = cameraRange,
            enable3DBuildings               = enable3DBuildings
        )
    }
}
