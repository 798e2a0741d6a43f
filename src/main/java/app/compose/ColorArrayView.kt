/*
 * Shows rows of coloured circular dots in a vertically scrolling, rounded surface and reports
 * which colour was tapped. ColorArrayView turns each LocationDotColorRowState into one evenly
 * spaced row of four LocationDot calls. Each dot passes its own colour value back through the
 * shared onItemClick callback, so a click reports a colour value rather than an index.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvevia.melvolor.model.view.LocationDotColorRowState
import app.theme.DimensionsProvider

@Composable
fun ColorArrayView(
    colorArrayStateList: List<LocationDotColorRowState>,
    onItemClick: (Long) -> Unit,
) {
    val dimens = DimensionsProvider.LocalDimens.current
    // verticalScroll composes every row at once, so the whole list is laid out even when only part
    // of it is on screen.
    val lazyScroll = rememberScrollState()
    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.colors.surface,
                shape = RoundedCornerShape(dimens.cornerRadius)
            )
            .verticalScroll(lazyScroll)
    ) {
        // Each row reads indices 0 to 3 of colors, so every state's colors list must hold at least
        // four entries. A shorter list throws IndexOutOfBoundsException, and any entries beyond
        // the fourth are not shown.
        colorArrayStateList.forEach { colorArrayState ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimens.padding),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                LocationDot(
                    color = colorArrayState.colors[0],
                    onClick = onItemClick
                )
                LocationDot(
                    color = colorArrayState.colors[1],
                    onClick = onItemClick
                )
                LocationDot(
                    color = colorArrayState.colors[2],
                    onClick = onItemClick
                )
                LocationDot(
                    color = colorArrayState.colors[3],
                    onClick = onItemClick
                )
            }
        }
    }
}

/**
 * key(color) ties each dot's composition identity to its colour value rather than only to its
 * position in the row. The Long is converted with Color(Long), which reads it as a packed ARGB
 * value.
 */
@Composable
fun LocationDot(
    color: Long,
    onClick: (Long) -> Unit
) = key(color){
    val dimens = DimensionsProvider.LocalDimens.current
    // Modifier order matters here. The fill and the 10dp white ring are both drawn within the 60dp
    // circle. Because clickable comes before padding, the whole 60dp area responds to taps.
    Box(
        modifier = Modifier
            .size(60.dp)
            .background(
                color = Color(color),
                shape = CircleShape
            )
            .border(10.dp, Color.White, CircleShape)
            .clickable(onClick = {onClick(color)})
            .padding(dimens.padding)
            .aspectRatio(1f)
    )
}
