/*
 * Wraps content in a full-size box that blurs it while loading and lays a centered LoadingView
 * over it.
 */
package app.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object LoadingContainer {
    @Composable
    fun render(
        modifier: Modifier,
        isLoading: Boolean,
        content: @Composable () -> Unit
    ) {
        // Animates between 10f and 0f instead of jumping, and 0f leaves the content sharp.
        val blurRadius by animateFloatAsState(
            if (isLoading) 10f else 0f
        )

        Box(modifier = modifier.fillMaxSize()) {
            Box(Modifier.fillMaxSize().blur(blurRadius.dp)){
                content()
            }
            // This is declared after the content box, so it draws on top, with a transparent
            // background.
            LoadingView(modifier = Modifier.align(Alignment.Center), visible = isLoading, Color.Transparent)
        }
    }
}
