/*
 * Composable slot that draws a rounded check-circle icon when the chip is selected and emits
 * nothing otherwise.
 */
package com.calvevia.melvolor.feature.styles

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.map2.StringResources as Strings

internal class SelectorChipCheckIcon(
    private val selected: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (selected) {
            // The description comes from a string resource, so accessibility services can announce
            // the selected state.
            Icon(
                imageVector = Icons.Rounded.CheckCircle,
                contentDescription = stringResource(id = Strings.content_desc_selected)
            )
        }
    }
}
