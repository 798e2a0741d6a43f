/*
 * Shows a centered, bold caption saying no maps were found, as content for an AnimatedVisibility
 * block, since it takes that scope as receiver.
 */
package com.calvevia.melvolor.compose.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import dimension.appDimens
import res.Strings

/**
 * The row fills the width and centers its single child both ways, with large outer padding taken
 * from appDimens.
 */
internal val NoMapsFoundMessage: @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(appDimens().paddingLarge),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text uses the theme's secondary color and caption style, with its own medium padding
        // inside the row's large padding.
        Text(
            text = stringResource(Strings.no_maps_found),
            modifier = Modifier.padding(appDimens().paddingMedium),
            color = MaterialTheme.colors.secondary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption
        )
    }
}
