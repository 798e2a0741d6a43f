/*
 * Holds a map type and optional style JSON, turning the JSON into style options at construction.
 */
package com.calvevia.melvolor.model

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions

data class MapStyle(
    var options: MapStyleOptions? = null,
    var type: Int = GoogleMap.MAP_TYPE_NORMAL,
    val json: String? = null,
    val fileName: String = "custom_${System.currentTimeMillis()}.json"
) {
    /**
     * Non-null json overrides any options passed in.
     */
    init {
        if (json!= null) {
            options = MapStyleOptions(json)
        }
    }
}
