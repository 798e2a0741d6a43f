/*
 * Draws one preference as a faint rounded card. The card shows the preference icon, a title and a
 * dimmed description. Optional expanded content appears under the text, and optional trailing
 * content sits at the far end of the row. Each optional slot is shown only when its lambda is
 * non-null, and that slot is wrapped in AnimatedVisibility.
 */
package app.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.calvevia.melvolor.model.view.PreferenceState
import app.theme.AppTheme

/**
 * The caller's modifier goes to the card Row, not the outer Column, so the bottom gap between
 * stacked cards stays fixed.
 */
@Composable
fun AnimatedVisibilityScope.PreferenceViewLambda(
    modifier: Modifier,
    preference: PreferenceState,
    trailingContent: (@Composable () -> Unit)?,
    expandedContent: (@Composable () -> Unit)?
) {
    Column(
        modifier = Modifier.padding(bottom = AppTheme.dimens.spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The background is applied before the padding, so the padded area lies inside the card,
        // which is tinted white at 5% alpha.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    Color.White.copy(alpha = 0.05f),
                    RoundedCornerShape(AppTheme.dimens.cornerRadius)
                )
                .padding(AppTheme.dimens.spacing),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon reuses the title string as its content description and takes its tint from
            // the theme's secondary colour.
            Icon(
                painter = painterResource(preference.iconRes),
                contentDescription = stringResource(id = preference.title),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = AppTheme.dimens.spacing),
                tint = MaterialTheme.colors.secondary
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = preference.title),
                    color = Color.White,
                    style = MaterialTheme.typography.h4
                )
                // The description is drawn at half opacity and limited to 70% of the column's
                // width.
                Text(
                    text = stringResource(id = preference.text),
                    modifier = Modifier
                        .alpha(0.5f)
                        .fillMaxWidth(0.7f),
                    color = Color.White,
                    style = MaterialTheme.typography.body1,
                )
                // The expanded content sits inside the text column, below the description, and
                // shares its start alignment.
                AnimatedVisibility(
                    visible = expandedContent != null
                ) {
                    expandedContent?.invoke()
                }
            }
            // This is the only weighted child in the Row, so it takes all the width left over
            // after the others are measured. That pushes the trailing content to the end; the 0.1
            // value does not matter while no other child has a weight.
            Spacer(
                modifier = Modifier.weight(0.1f)
            )
            AnimatedVisibility(
                visible = trailingContent != null
            ) {
                trailingContent?.invoke()
            }
        }
    }
}
