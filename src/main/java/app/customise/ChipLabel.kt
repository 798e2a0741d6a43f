/*
 * Draws one label in a vertically centred Row nested inside the caller's RowScope. The label's top
 * padding comes from the current LocalDimens value.
 */
package app.customise

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.theme.DimensionsProvider.LocalDimens

class ChipLabel(
    private val textStyle: TextStyle,
    private val label: String
) {
    @Composable
    operator fun RowScope.invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // copy's first parameter is the colour, so the text is always white while every other
            // setting of textStyle is kept.
            Text(
                modifier = Modifier.padding(top = LocalDimens.current.labelTopPadding),
                text = label,
                style = textStyle.copy(Color.White),
                textAlign = TextAlign.Center
            )
        }
    }
}
