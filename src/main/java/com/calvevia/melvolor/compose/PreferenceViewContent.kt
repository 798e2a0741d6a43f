/*
 * Builds a preference row's body as a function object that AnimatedVisibility can use as content.
 * The row is a rounded, faintly white card holding an icon, a title, a dimmed description, an
 * optional expanded section under the text and an optional trailing control at the far end. The
 * caller's modifier styles only the card row, while the outer column adds fixed bottom spacing.
 * The two optional slots go through PreferenceViewExpandedContent and
 * PreferenceViewTrailingContent, which draw their lambda only when it is non-null.
 */
package com.calvevia.melvolor.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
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
import androidx.compose.ui.res.stringResource
import com.calvevia.melvolor.compose.styles.AppTheme
import com.calvevia.melvolor.model.view.PreferenceState

internal class PreferenceViewContent(
    private val modifier: Modifier,
    private val state: PreferenceState,
    private val trailingContent: (@Composable () -> Unit)?,
    private val expandedContent: (@Composable () -> Unit)?
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Bottom padding starts from a fresh Modifier rather than the caller's, so rows keep the
        // same gap between them whatever modifier is passed in.
        Column(modifier = Modifier.padding(bottom = AppTheme.dimens.spacing)) {
            // Modifier order matters here: background is applied before padding, so the 5% white
            // card fills the whole row width and the spacing sits inside the card.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(
                        Color.White.copy(alpha = 0.05f),
                        RoundedCornerShape(AppTheme.dimens.cornerRadius)
                    )
                    .padding(AppTheme.dimens.spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title string doubles as the icon's content description, so screen readers
                // announce the same text shown beside it.
                Icon(
                    imageVector = state.icon,
                    contentDescription = stringResource(state.title),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = AppTheme.dimens.spacing),
                    tint = MaterialTheme.colors.secondary
                )
                Column {
                    Text(
                        text = stringResource(state.title),
                        color = Color.White,
                        style = MaterialTheme.typography.h4
                    )

                    // fillMaxWidth(0.7f) limits the description to 70% of the width available to
                    // it, and alpha 0.5 dims it against the full-white title.
                    Text(
                        text = stringResource(state.text),
                        modifier = Modifier
                            .alpha(alpha = 0.5f)
                            .fillMaxWidth(fraction = 0.7f),
                        color = Color.White,
                        style = MaterialTheme.typography.body1
                    )

                    // Visibility depends only on whether the slot is non-null. A null slot draws
                    // nothing even when shown, so the animation only matters when a slot appears
                    // or disappears between compositions.
                    AnimatedVisibility(
                        visible = expandedContent != null,
                        content = PreferenceViewExpandedContent(expandedContent)
                    )
                }
                // This is the only weighted child, so it takes whatever width is left after the
                // icon and text column are measured. That pushes the trailing content to the row's
                // end.
                Spacer(Modifier.weight(0.1f))

                AnimatedVisibility(
                    visible = trailingContent != null,
                    content = PreferenceViewTrailingContent(trailingContent)
                )
            }
        }
    }
}
