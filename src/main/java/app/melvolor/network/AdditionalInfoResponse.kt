/*
 * Serializable holder of two optional strings, sources and effects, each null when absent.
 */
package app.melvolor.network

import kotlinx.serialization.Serializable

@Serializable
internal data class AdditionalInfoResponse(
    val sources: String? = null,
    val effects: String? = null
)
