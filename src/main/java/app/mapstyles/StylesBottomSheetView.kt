/*
 * Draws a centred row of three chips for the curated, custom and community style types. A chip
 * shows a check icon only while its type equals currentStyleType, and a tap reports that type
 * through onStylesSelected. The row holds no selection state of its own: the caller must pass the
 * new type back as currentStyleType for the check to move, and a null type shows no check.
 * SelectorChip wraps a Material Chip with a secondary background and takes its label from
 * SelectorChipContent.
 */
package app.mapstyles

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.map2.StringResources
import com.calvevia.melvolor.compose.styles.AppTheme
import com.calvevia.melvolor.model.MapStyleType

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SelectorChip(
    modifier: Modifier,
    @StringRes labelRes: Int,
    selected: Boolean,
    onClick: (Boolean) -> Unit
) {
    val chipColors = ChipDefaults.outlinedChipColors(backgroundColor = MaterialTheme.colors.secondary)
    Chip(
        modifier = modifier,
        onClick = { onClick(true) },
        colors = chipColors,
        leadingIcon = {
            if (selected) {
                // The check is decorative, so it has no content description.
                Icon(imageVector = Icons.Filled.Check, contentDescription = null)
            }
        },
        content = { with(SelectorChipContent(labelRes)) { Content() } })
}

@Composable
fun StylesSelector(currentStyleType: MapStyleType?, onStylesSelected: (MapStyleType) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // All three chips use the same padding, and only their label, type and selected test
        // differ.
        SelectorChip(
            modifier = Modifier.padding(AppTheme.dimens.padding),
            labelRes = StringResources.curated,
            selected = currentStyleType == MapStyleType.CURATED,
            onClick = { onStylesSelected(MapStyleType.CURATED) }
        )
        SelectorChip(
            modifier = Modifier.padding(AppTheme.dimens.padding),
            labelRes = StringResources.custom,
            selected = currentStyleType == MapStyleType.CUSTOM,
            onClick = { onStylesSelected(MapStyleType.CUSTOM) }
        )
        SelectorChip(
            modifier = Modifier.padding(AppTheme.dimens.padding),
            labelRes = StringResources.community,
            selected = currentStyleType == MapStyleType.COMMUNITY,
            onClick = { onStylesSelected(MapStyleType.COMMUNITY) }
        )
    }
}
