/*
 * Draws a zoom-level picker for a wallpaper settings screen: a header row, a description of the
 * current level and a horizontal row of one card per ZoomLevel entry. ZoomLevelSelection holds no
 * selection state of its own; the caller passes selectedZoomLevel in and receives choices through
 * onZoomLevelSelected, so the highlight changes only when the caller passes a new value. A single
 * isLocked flag is passed to every card, and while it is true a tap on any card calls
 * onPremiumClick instead of selecting.
 */
package app.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.map2.DrawableRes2
import app.map2.StringResources
import com.calvevia.melvolor.model.ZoomLevel
import app.theme.AppTheme

/**
 * Draws one tappable level card whose scale, colours, border and elevation all switch on
 * isSelected, while isLocked decides which callback a tap fires.
 */
@Composable
private fun ZoomLevelCard(
    zoomLevel: ZoomLevel,
    isSelected: Boolean,
    isLocked: Boolean,
    onSelect: () -> Unit,
    onPremiumClick: () -> Unit,
) {

    // Eases between 1f and 1.05f over 200 ms; scale is applied when drawing, so a selected 100 dp
    // card looks 105 dp wide without pushing its neighbours in the row.
    val scale by animateFloatAsState(
        targetValue = if (isSelected) 1.05f else 1f,
        animationSpec = tween(200)
    )

    // The selected card gets the theme secondary colour at 0.9 alpha with black content;
    // unselected cards get translucent black with white content, so the text and icon stay
    // readable against each fill.
    val containerColor = if (isSelected) {
        MaterialTheme.colors.secondary.copy(alpha = 0.9f)
    } else {
        Color.Black.copy(alpha = 0.3f)
    }

    val contentColor = if (isSelected) {
        Color.Black
    } else {
        Color.White
    }

    val borderStroke = if (isSelected) {
        BorderStroke(2.dp, MaterialTheme.colors.secondary)
    } else {
        BorderStroke(1.dp, Color.White.copy(alpha = 0.2f))
    }

    Card(
        modifier = Modifier
            .width(100.dp)
            .scale(scale)
            .clickable(
                onClick = remember(onPremiumClick, onSelect, isLocked) {
                    { if (isLocked) onPremiumClick() else onSelect() }
                }
            ),
        backgroundColor = containerColor,
        border = borderStroke,
        elevation = if (isSelected) 8.dp else 2.dp,
        shape = RoundedCornerShape(16.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The content description uses the raw constant name, while the label below formats
            // it, e.g. NEIGHBORHOOD becomes neighborhood and then Neighborhood.
            Icon(
                painter = painterResource(DrawableRes2.ic_zoom_in_24),
                contentDescription = zoomLevel.name,
                modifier = Modifier.size(32.dp),
                tint = contentColor
            )

            // Display name: ZoomLevel holds no per-level name resource, so the entry's name is shown.
            Text(
                text = zoomLevel.name.lowercase().replaceFirstChar { it.uppercase() },
                style = MaterialTheme.typography.body2,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                color = contentColor,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
        }
    }
}

/**
 * Lays out the header, the description text and the card row from top to bottom, passing lock
 * state and callbacks down to each card.
 */
@Composable
fun ZoomLevelSelection(
    selectedZoomLevel: ZoomLevel,
    onZoomLevelSelected: (ZoomLevel) -> Unit,
    modifier: Modifier = Modifier,
    isLocked: Boolean,
    onPremiumClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(
                vertical = AppTheme.dimens.spacingLarge
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.screenPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(DrawableRes2.ic_zoom_in_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
            Spacer(modifier = Modifier.width(AppTheme.dimens.spacingMedium))
            Text(
                text = stringResource(StringResources.live_wallpaper_zoom_title),
                style = MaterialTheme.typography.h4,
                color = Color.White,
                fontWeight = FontWeight.Bold
            )

            // The lock icon appears only while the feature is locked, after a small gap so it does
            // not touch the title.
            if (isLocked) {
                Spacer(modifier = Modifier.width(AppTheme.dimens.spacingSmall))
                Icon(
                    painter = painterResource(DrawableRes2.ic_lock_24),
                    contentDescription = stringResource(StringResources.premium_feature),
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colors.secondary
                )
            }
        }
        Spacer(modifier = Modifier.height(AppTheme.dimens.spacingMedium))

        // The when is used as a value and has no else branch, so adding a constant to ZoomLevel
        // stops this from compiling until that constant gets its own description here.
        val description = when (selectedZoomLevel) {
            ZoomLevel.GLOBAL -> "Continental view showing countries and continents"
            ZoomLevel.COUNTRY -> "Country or state level view with major cities"
            ZoomLevel.REGION -> "Metropolitan area showing regional geography"
            ZoomLevel.CITY -> "City-wide view with districts and landmarks"
            ZoomLevel.NEIGHBORHOOD -> "Local area showing city blocks and neighborhoods"
            ZoomLevel.STREET -> "Street-level detail with individual buildings"
        }
        Text(
            text = description,
            style = MaterialTheme.typography.body2,
            color = Color.White.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.screenPadding)
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.spacingLarge))
        LazyRow(
            contentPadding = PaddingValues(horizontal = AppTheme.dimens.screenPadding),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingMedium),
            modifier = Modifier.fillMaxWidth()
        ) {
            // Cards follow ZoomLevel's declaration order. A card is highlighted only when its
            // entry equals selectedZoomLevel, and each onSelect lambda captures its own entry, so
            // a tap reports that card's level.
            items(ZoomLevel.entries) { zoomLevel ->
                ZoomLevelCard(
                    zoomLevel = zoomLevel,
                    isSelected = zoomLevel == selectedZoomLevel,
                    isLocked = isLocked,
                    onSelect = { onZoomLevelSelected(zoomLevel) },
                    onPremiumClick = onPremiumClick
                )
            }
        }
    }
}
