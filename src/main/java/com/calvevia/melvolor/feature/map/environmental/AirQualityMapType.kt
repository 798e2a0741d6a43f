package com.calvevia.melvolor.feature.map.environmental

/**
 * The Air Quality API's heatmap tile types: code goes into the tile URL, displayName into pickers.
 */
enum class AirQualityMapType(val code: String, val displayName: String) {
    UAQI_RED_GREEN("UAQI_RED_GREEN", "Universal AQI (red-green)"),
    UAQI_INDIGO_PERSIAN("UAQI_INDIGO_PERSIAN", "Universal AQI (indigo-persian)"),
    PM25_INDIGO_PERSIAN("PM25_INDIGO_PERSIAN", "PM2.5 (indigo-persian)"),
    GBR_DEFRA("GBR_DEFRA", "UK DAQI"),
    DEU_UBA("DEU_UBA", "Germany LQI"),
    CAN_EC("CAN_EC", "Canada AQHI"),
    FRA_ATMO("FRA_ATMO", "France ATMO"),
    US_AQI("US_AQI", "US AQI"),
}
