/*
 * Holds a fixed set of TextButton arguments and passes each one unchanged, by name, when Content
 * is composed. Which of textResId and text is displayed, and how enabled and visible act, is
 * settled inside TextButton.
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

class TextButtonLambda4(
    private val modifier: Modifier,
    private val textResId: Int,
    private val text: String?,
    private val icon: ImageVector?,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    fun Content() {
        TextButton(
            modifier = modifier,
            textResId = textResId,
            text = text,
            icon = icon,
            enabled = enabled,
            visible = visible,
            onClick = onClick
        )
    }
}
