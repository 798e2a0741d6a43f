/*
 * Region code, its daily pollen entries and an optional token for the next page.
 */
package app.melvolor.network

import kotlinx.serialization.Serializable

@Serializable
data class PollenResponse(
    val regionCode: String,
    val dailyInfo: List<DailyInfoResponse>,
    val nextPageToken: String? = null
)
