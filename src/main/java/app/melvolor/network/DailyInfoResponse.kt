/*
 * Holds one day's pollen data for kotlinx.serialization; the date goes through a custom
 * serializer, and the plant list defaults to null.
 */
package app.melvolor.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calvevia.melvolor.network.DailyInfoResponse")
data class DailyInfoResponse(
    @Serializable(with = DateResponseSerializer::class)
    val date: DateResponse,
    val pollenTypeInfo: List<PollenTypeInfoResponse>,
    val plantInfo: List<PlantInfoResponse>? = null,
)
