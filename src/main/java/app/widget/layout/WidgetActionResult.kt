package app.widget.layout

import android.net.Uri

/**
 * Result of a widget action execution.
 *
 * Contains information about the action's success/failure and any relevant
 * data like location name or error messages.
 */
data class WidgetActionResult(
    val success: Boolean,
    val locationName: String = "",
    val errorMessage: String? = null,
    val savedUri: Uri? = null
)
