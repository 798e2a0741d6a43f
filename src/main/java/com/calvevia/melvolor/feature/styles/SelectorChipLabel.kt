/*
 * Renders a chip's label as bold, centred caption text within a Row, padded by the dimensions
 * provided through DimensLocal.
 */
package com.calvevia.melvolor.feature.styles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.calvevia.melvolor.compose.styles.DimensLocal

internal class SelectorChipLabel(
    private val labelRes: Int
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Reading MaterialTheme and DimensLocal.current here subscribes this composable to them,
        // so it recomposes when the theme or the provided dimensions change.
        val style = MaterialTheme.typography.caption
        val dims = DimensLocal.current
        // stringResource throws if labelRes is not a valid string resource id.
        val labelText = stringResource(id = labelRes)
        Text(
            modifier = Modifier.padding(dims.padding),
            text = labelText,
            style = style,
            color = MaterialTheme.colors.surface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
