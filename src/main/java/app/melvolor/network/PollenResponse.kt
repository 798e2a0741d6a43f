package app.melvolor.network

import kotlinx.serialization.Serializable

/**
 * nextPageToken defaults to null, so responses without it still decode.
 */
@Serializable
internal data class PollenResponse(
    val regionCode: String,
    val dailyInfo: List<String>,
    val nextPageToken: String? = null
)
