/*
 * Room row for the map_style table, copied field for field into a domain MapStyle by transform.
 */
package com.calvevia.melvolor.model.database.entity

import android.os.SystemClock

import androidx.annotation.RawRes
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.transform.TransformToDomain

@Entity(tableName = "map_style")
data class MapStyleEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var lastUpdatedAt: Long = SystemClock.elapsedRealtime(),
    @RawRes var baseStyleId: Int = 3,
    var baseStyleName: String = "",
    var json: String? = null,
    var fileName: String = "custom_${SystemClock.elapsedRealtime()}.json",
    var showLabels: Boolean = false,
    var type: MapStyleType = MapStyleType.CURATED,
    @ColumnInfo(defaultValue = "0")
    var isPremium: Boolean = false
) : TransformToDomain<MapStyle> {
    override fun transform(): MapStyle {
        return MapStyle(
            id = id,
            lastUpdatedAt = lastUpdatedAt,
            baseStyleId = baseStyleId,
            baseStyleName = baseStyleName,
            json = json,
            fileName = fileName,
            showLabels = showLabels,
            type = type,
            isPremium = isPremium
        )
    }
}
