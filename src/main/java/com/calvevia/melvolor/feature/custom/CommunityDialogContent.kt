/*
 * Draws a full-width row with two text buttons: the left one calls dismissCommunityStyles and the
 * right one calls startSignIn on the activity's view model. The class keeps no state of its own.
 * It reads the view model, theme spacing and shared button labels each time it composes, and it
 * uses the caller's shape for both buttons.
 */
package com.calvevia.melvolor.feature.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import customise.ComposableSingletons
import theme.AppTheme

/**
 * Calling an instance inside a composition draws the row, so callers use it like a composable
 * function.
 */
class CommunityDialogContent(
    val activity: CustomiseStyleActivity,
    val shape: RoundedCornerShape,
) {
    @Composable
    operator fun invoke() {
        // Top padding is zero, so only the sides and bottom get the theme margin.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.layout().margin,
                    top = 0.dp,
                    end = AppTheme.layout().margin,
                    bottom = AppTheme.layout().margin
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(
                onClick = activity.getViewModel()::dismissCommunityStyles,
                shape = shape,
                content = ComposableSingletons.dismissCommunityContent
            )
            // Weight 1 gives this spacer all the leftover width and pushes the buttons to opposite
            // ends, while defaultMinSize keeps at least one gutter between them.
            Spacer(modifier = Modifier.weight(1f).defaultMinSize(minWidth = AppTheme.layout().gutter))
            // Filled default button colors set sign-in apart from the plain dismiss button.
            TextButton(
                onClick = activity.getViewModel()::startSignIn,
                shape = shape,
                colors = ButtonDefaults.buttonColors(),
                content = ComposableSingletons.signInContent
            )
        }
    }
}
