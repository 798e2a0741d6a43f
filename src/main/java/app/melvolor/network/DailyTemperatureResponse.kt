/*
 * Holds one day's minimum and maximum temperature and their unit.
 */
package app.melvolor.network

import kotlinx.serialization.Serializable

@Serializable
data class DailyTemperatureResponse(
    val min: Double,
    val max: Double,
    val unit: String,
)
