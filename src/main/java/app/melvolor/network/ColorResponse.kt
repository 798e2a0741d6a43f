/*
 * Serializable color with float channels; alpha may be absent and defaults to null.
 */
package app.melvolor.network

import kotlinx.serialization.Serializable

@Serializable
data class ColorResponse(
    val red: Float,
    val green: Float,
    val blue: Float,
    val alpha: Float? = null
)
