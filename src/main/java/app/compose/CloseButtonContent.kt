/*
 * Draws the label for a close button: a bold localized "close" string in the theme's onPrimary
 * colour.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.map2.StringResources

@Composable
fun RowScope.CloseButtonContent() {
	// Being a RowScope extension, it can only be called inside a Row, such as a Button's content
	// slot.
	Text(
		text = stringResource(StringResources.close),
		color = MaterialTheme.colors.onPrimary,
		fontWeight = FontWeight.Bold
	)
}
