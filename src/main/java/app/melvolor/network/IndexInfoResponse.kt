/*
 * Describes one air-quality index by code, label, integer value, category and description, with an
 * optional color.
 */
package app.melvolor.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name names a different package from this file; JSON field keys still come from the
 * property names.
 */
@Serializable
@SerialName("com.calvevia.melvolor.network.IndexInfoResponse")
data class IndexInfoResponse(
    val code: String,
    val displayName: String,
    val value: Int,
    val category: String,
    val indexDescription: String,
    val color: ColorResponse? = null,
)
