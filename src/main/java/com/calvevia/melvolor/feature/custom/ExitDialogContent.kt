/*
 * Draws a full-width row of three text buttons. From left to right they call dismissExitDialog,
 * exit and saveAndExit on the activity's view model. It keeps no state of its own and reads the
 * view model, theme spacing and shared labels on each composition. All three buttons use the
 * caller's shape.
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import customise.ComposableSingletons
import theme.AppTheme

class ExitDialogContent(
    val activity: CustomiseStyleActivity,
    val shape: RoundedCornerShape,
) {
    @Composable
    operator fun invoke() {
        // Unlike the sign-in row, this one pads top and bottom with the gutter and the sides with
        // the margin.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.layout().margin,
                    vertical = AppTheme.layout().gutter
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(
                onClick = activity.getViewModel()::dismissExitDialog,
                shape = shape,
                content = ComposableSingletons.dismissExitContent
            )
            // Leftover width splits 1 to 0.2 between the two spacers, so 120dp spare gives 100dp
            // here and 20dp later. Dismiss stays at the left and the other two group on the right.
            Spacer(modifier = Modifier.weight(1f).defaultMinSize(minWidth = AppTheme.layout().gutter))
            // Outlined colors with an onBackground fill give exit a look that differs from both
            // the plain dismiss and the filled save button.
            TextButton(
                onClick = activity.getViewModel()::exit,
                shape = shape,
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = MaterialTheme.colors.onBackground
                ),
                content = ComposableSingletons.exitContent
            )
            // Each spacer keeps at least one gutter of width, even when little width is left over.
            Spacer(modifier = Modifier.weight(0.2f).defaultMinSize(minWidth = AppTheme.layout().gutter))
            TextButton(
                onClick = activity.getViewModel()::saveAndExit,
                shape = shape,
                colors = ButtonDefaults.buttonColors(),
                content = ComposableSingletons.saveAndExitContent
            )
        }
    }
}
