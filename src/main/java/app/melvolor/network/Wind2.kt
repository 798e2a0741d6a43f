package app.melvolor.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Wind as the weather server sends it: speed, and direction in degrees. */
@Serializable
@SerialName("com.calvevia.melvolor.network.WindResponse")
data class Wind2(
    val speed: Double,
    val direction: Int
)
