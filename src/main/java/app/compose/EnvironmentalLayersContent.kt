/*
 * Draws a Compose panel for switching the air quality and pollen map overlays on and off, picking
 * a map type for each enabled overlay, setting overlay opacity and confirming with a button. All
 * state belongs to the caller: the enabled flags and opacity arrive as plain values, and the
 * selected types and menu expansion arrive as MutableState holders that this function reads and
 * writes. Each switch sends its new checked value through a TierGatedOverlayAction built from the
 * tier, that overlay's toggle callback, the locked-feature callback and the overlay's type holder.
 * Each dropdown is shown only while its overlay is enabled, and a picked type goes back through
 * the same toggle callback with true.
 */
package app.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material.ContentAlpha
import com.calvevia.melvolor.R.drawable as DrawableRes
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType
import app.map2.StringResources
import app.theme.AppTheme
import com.calvevia.melvolor.model.UserTier

/**
 * The opt-in is required because ExposedDropdownMenuBox belongs to the experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EnvironmentalLayersContent(
    airQualityEnabled: Boolean,
    pollenEnabled: Boolean,
    onClick: () -> Unit,
    userTier: UserTier?,
    onAirQualityToggle: (Boolean, AirQualityMapType) -> Unit,
    onLockedFeatureClick: (() -> Unit)?,
    airQualityMapType: MutableState<AirQualityMapType>,
    airQualityMenuExpanded: MutableState<Boolean>,
    onPollenToggle: (Boolean, PollenMapType) -> Unit,
    pollenMapType: MutableState<PollenMapType>,
    pollenMenuExpanded: MutableState<Boolean>,
    opacity: Float,
    onOpacityChanged: (Float) -> Unit,
) {
    // Without a known tier every overlay is locked, as for a free user.
    val tier = userTier ?: UserTier.FREE
    // Lays the content out top to bottom: title, divider, the air quality row and its optional
    // dropdown, the pollen row and its optional dropdown, the opacity slider, then the full-width
    // button.
    Column(modifier = Modifier.fillMaxWidth().padding(AppTheme.dimens.spacingXLarge)) {
        Text(
            text = stringResource(StringResources.environmental_layers),
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colors.onSurface,
            modifier = Modifier.padding(bottom = AppTheme.dimens.spacingLarge)
        )

        Divider(
            modifier = Modifier.padding(bottom = AppTheme.dimens.spacingLarge)
        )

        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = AppTheme.dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically,

            ) {
            Icon(
                painter = painterResource(DrawableRes.ic_air_24),
                contentDescription = stringResource(StringResources.air_quality),
                modifier = Modifier.padding(end = AppTheme.dimens.spacingMedium),
                tint = MaterialTheme.colors.onSurface
            )
            Text(
                text = stringResource(StringResources.air_quality),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1,
                fontWeight = FontWeight.Bold
            )
            Switch(
                checked = airQualityEnabled,
                onCheckedChange = remember(tier, onAirQualityToggle, onLockedFeatureClick) {
                    val action = TierGatedOverlayAction(tier, onAirQualityToggle, onLockedFeatureClick ?: {}, airQualityMapType, 0)
                    return@remember { checked: Boolean -> action(checked); Unit }
                },
                enabled = tier.hasFeature(UserTier.Feature.AIR_QUALITY_OVERLAY)
            )
        }

        // The expanded flag lives in the caller's state and is not reset here. If the overlay is
        // turned off with the menu open, the menu reappears open when the overlay is turned back
        // on.
        if (airQualityEnabled) {
            // onExpandedChange ignores the value the box requests and simply flips the current
            // flag. The box is indented by a fixed 40.dp at the start.
            ExposedDropdownMenuBox(
                expanded = airQualityMenuExpanded.value,
                onExpandedChange = { airQualityMenuExpanded.value = !airQualityMenuExpanded.value },
                modifier = Modifier.fillMaxWidth().padding(
                    start = 40.dp,
                    bottom = AppTheme.dimens.spacingMedium
                )
            ) {
                // A picked type is applied with the overlay on.
                EnvironmentalDropdownBoxLambda(airQualityMapType, airQualityMenuExpanded) { type, _ ->
                    type?.let { onAirQualityToggle(true, it) }
                }
            }
        }

        Spacer(Modifier.height(AppTheme.dimens.spacingMedium))

        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = AppTheme.dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically,

            ) {
            Icon(
                painter = painterResource(DrawableRes.ic_eco_24),
                contentDescription = stringResource(StringResources.pollen),
                modifier = Modifier.padding(end = AppTheme.dimens.spacingMedium),
                tint = MaterialTheme.colors.onSurface
            )
            Text(
                text = stringResource(StringResources.pollen),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1,
                fontWeight = FontWeight.Bold
            )
            // Built the same way as the air quality switch, but the remember keys, the callback
            // and the type holder are the pollen ones. The switch is enabled only when the tier
            // has WEATHER_OVERLAY.
            Switch(
                checked = pollenEnabled,
                onCheckedChange = remember(tier, onPollenToggle, onLockedFeatureClick) {
                    val action = TierGatedOverlayAction(tier, onPollenToggle, onLockedFeatureClick ?: {}, pollenMapType, 1)
                    return@remember { checked: Boolean -> action(checked); Unit }
                },
                enabled = tier.hasFeature(UserTier.Feature.WEATHER_OVERLAY)
            )
        }

        if (pollenEnabled) {
            ExposedDropdownMenuBox(
                expanded = pollenMenuExpanded.value,
                onExpandedChange = { pollenMenuExpanded.value = !pollenMenuExpanded.value },
                modifier = Modifier.fillMaxWidth().padding(
                    start = 40.dp,
                    bottom = AppTheme.dimens.spacingMedium
                )
            ) {
                // The pollen dropdown takes its menu items as a content block. That block's
                // callback passes the type as its second argument, while the air quality one
                // passes it first. A null type leaves the overlay untouched.
                PollenMapTypeDropdown(pollenMapType, pollenMenuExpanded) {
                    PollenDropdownMenuItems(pollenMapType, pollenMenuExpanded) { _, type ->
                        type?.let { onPollenToggle(true, it) }
                    }
                }
            }
        }

        Spacer(Modifier.height(AppTheme.dimens.spacingMedium))

        Divider(
            modifier = Modifier.padding(vertical = AppTheme.dimens.spacingMedium)
        )

        Text(
            text = stringResource(StringResources.opacity),
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colors.onSurface,
            modifier = Modifier.padding(bottom = AppTheme.dimens.spacingSmall)
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The slider keeps no local value. Each drag is forwarded to onOpacityChanged, and the
            // thumb moves only when the caller passes back a new opacity within 0..1.
            Slider(
                value = opacity,
                onValueChange = onOpacityChanged,
                modifier = Modifier.weight(1f),
                valueRange = 0f..1f
            )
            // The percentage is truncated, not rounded: opacity 0.456 becomes 45.6, which toInt
            // turns into "45%"; 1f shows "100%".
            Text(
                text = "${(opacity * 100).toInt()}%",
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.colors.onSurface,
                modifier = Modifier.padding(start = AppTheme.dimens.spacingMedium)
            )
        }

        Spacer(Modifier.height(AppTheme.dimens.spacingLarge))

        // A fixed-height, full-width confirm button that only calls onClick. Its icon description
        // and label both use the environmental_layers string.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.primary
            )
        ) {
            Icon(
                painter = painterResource(DrawableRes.ic_adjust_24),
                contentDescription = stringResource(StringResources.environmental_layers),
                modifier = Modifier.padding(end = AppTheme.dimens.spacingSmall),
                tint = MaterialTheme.colors.onPrimary
            )
            Text(stringResource(StringResources.environmental_layers))
        }
    }
}
