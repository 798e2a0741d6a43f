/*
 * Renders the body of one zoom-level card: an icon and a label chosen per ZoomLevel, both tinted
 * with the given colour, plus the numeric zoom value only when selected. Selection also makes the
 * label bold.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.map2.DrawableRes2
import com.calvevia.melvolor.model.ZoomLevel
import app.theme.AppTheme

/**
 * Individual zoom level card content with icon, label, and value
 */
@Composable
private fun ZoomLevelCardContent(
	zoomLevel: ZoomLevel,
	color: Color,
	selected: Boolean
) {
	Column(
		modifier = Modifier.padding(AppTheme.dimens.spacingLarge),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// Zoom level icon
		Icon(
			painter = when (zoomLevel) {
				// This when has no else branch, so adding a ZoomLevel constant makes it and the
				// label's when fail to compile until each gets a case.
				ZoomLevel.GLOBAL -> painterResource(DrawableRes2.ic_public_24)
				ZoomLevel.COUNTRY -> painterResource(DrawableRes2.ic_map_24)
				ZoomLevel.REGION -> painterResource(DrawableRes2.ic_location_city_24)
				ZoomLevel.CITY -> painterResource(DrawableRes2.ic_business_24)
				ZoomLevel.NEIGHBORHOOD -> painterResource(DrawableRes2.ic_home_24)
				ZoomLevel.STREET -> painterResource(DrawableRes2.ic_directions_walk_24)
			},
			contentDescription = null,
			modifier = Modifier.size(32.dp),
			tint = color
		)

		Spacer(modifier = Modifier.height(AppTheme.dimens.spacingSmall))

		// Zoom level name
		Text(
			text = when (zoomLevel) {
				ZoomLevel.GLOBAL -> "Global"
				ZoomLevel.COUNTRY -> "Country"
				ZoomLevel.REGION -> "Region"
				ZoomLevel.CITY -> "City"
				// NEIGHBORHOOD is labelled "District" rather than with its own name.
				ZoomLevel.NEIGHBORHOOD -> "District"
				ZoomLevel.STREET -> "Street"
			},
			style = MaterialTheme.typography.caption,
			color = color,
			fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
			textAlign = TextAlign.Center,
			maxLines = 2
		)

		// Zoom value (only show when selected)
		if (selected) {
			// This extra line appears only for the selected card, so its column holds one more
			// line than the others.
			Spacer(modifier = Modifier.height(AppTheme.dimens.paddingExtraSmall))

			// "%.0f" rounds zoomValue half up to a whole number: 12.5 shows as "13" and 3.0 as
			// "3". The 0.8 alpha dims it against the label.
			Text(
				text = "%.0f".format(zoomLevel.zoomValue),
				style = MaterialTheme.typography.overline,
				color = color.copy(alpha = 0.8f),
				textAlign = TextAlign.Center
			)
		}
	}
}
