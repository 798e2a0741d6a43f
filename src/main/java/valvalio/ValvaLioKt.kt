/*
 * Builds a Compose settings screen for a dream (screensaver) with a black background.
 * ValvaLioScreen collects the view model's flows as state, keeps the selected location tags in
 * local state, and passes values and callbacks down to ValvaLioContent. ValvaLioContent stacks one
 * PreferenceCard per setting in a scrolling column. Each card wrapper fills PreferenceCard's
 * header (icon, title, summary) and adds a trailing widget or extra content below it. User changes
 * travel back up through callbacks to the view model setters or the repository, and nothing is
 * held back until a save step.
 */
package valvalio

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvevia.melvolor.R
import com.calvevia.melvolor.feature.dream.ValvaLioViewModel
import com.calvevia.melvolor.model.LocationTag
import com.calvevia.melvolor.model.repository.LocationFilterRepository

@Composable
fun choiceChip(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val containerColor = if (selected) MaterialTheme.colors.secondary.copy(alpha = 0.3f) else Color.White.copy(alpha = 0.1f)
    val contentColor = if (selected) MaterialTheme.colors.secondary else Color.Transparent
    val typography = MaterialTheme.typography
    val labelStyle = typography.button
    val textColor = if (selected) MaterialTheme.colors.secondary else Color.White.copy(alpha = 0.7f)
    // Background comes before clickable, and clickable comes before padding, so the click target
    // covers the full padded chip, not only the glyphs.
    Text(
        text = text,
        modifier = modifier
            .background(containerColor, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = textColor,
        style = labelStyle,
    )
}

@Composable
fun ValvaLioScreen(
    model: ValvaLioViewModel,
    repository: LocationFilterRepository,
    onBack: () -> Unit,
    onOpenSettings: () -> Unit
) {

    // collectAsState recomposes the screen whenever one of these flows emits. Each value is passed
    // down as plain data, so the child composables never read the model's flows themselves.
    val orbitSpeed by model.orbitDuration.collectAsState()
    val mapMode by model.mapMode.collectAsState()
    val locationMode by model.locationMode.collectAsState()

    val showOverlay by model.showOverlay.collectAsState()

    // Seeded from the repository once, when the screen enters composition. Later updates come only
    // from the onTagToggle callback below, which writes the tag and then re-reads enabledTags so
    // that the repository stays the source of the set.
    var selectedTags by remember { mutableStateOf(repository.enabledTags) }

    // The status-bar inset padding keeps the top bar below the system status bar.
    Scaffold(
        topBar = { ValvaLioTopBar(onBack) },
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.statusBars),
        content = {
            ValvaLioContent(
                onOpenSettings = onOpenSettings,
                model = model,
                repository = repository,
                orbitSpeed = orbitSpeed,
                mapMode = mapMode,
                locationMode = locationMode,
                showOverlay = showOverlay,
                selectedTags = selectedTags,
                onTagToggle = { tag, enabled ->
                    repository.setTagEnabled(tag, enabled)
                    selectedTags = repository.enabledTags
                }
            )
        },
        backgroundColor = Color.Black
    )

}

@Composable
fun EnableScreensaverCard(onClick: () -> Unit) {
    // A clickable card whose tint is given through PreferenceCard's modifier, which lands on the
    // header row inside the card's own padded background. A chevron is the trailing icon.
    PreferenceCard(
        icon = R.drawable.ic_settings_24,
        title = stringResource(R.string.dream_enable_screensaver_title),
        summary = stringResource(R.string.dream_enable_screensaver_desc),
        modifier = Modifier.background(
            MaterialTheme.colors.secondary.copy(alpha = 0.15f),
            RoundedCornerShape(12.dp)
        ),
        onClick = onClick,
        trailingIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.secondary
            )
        }
    )
}

@Composable
fun LocationFilterPreference(
    selectedTags: Set<LocationTag>,
    onTagToggle: (LocationTag, Boolean) -> Unit
) {
    // Draws the tag selector below the header, where it gets the current set and the toggle
    // callback.
    PreferenceCard(
        icon = R.drawable.ic_label_24,
        title = stringResource(R.string.location_filter_category_title),
        summary = stringResource(R.string.location_filter_category_summary),
        extraContent = { LocationFilterContent(selectedTags, onTagToggle) }
    )
}

@Composable
fun LocationModePreference(
    mode: String,
    onModeSelected: (String) -> Unit
) {
    // Draws the location mode picker below the header. The mode is a plain String that is passed
    // through unchanged.
    PreferenceCard(
        icon = R.drawable.ic_location_on_24,
        title = stringResource(R.string.dream_location_mode_title),
        summary = stringResource(R.string.dream_location_mode_desc),
        extraContent = { LocationModeContent(mode, onModeSelected) }
    )
}

@Composable
fun MapModePreference(
    mode: String,
    onModeSelected: (String) -> Unit
) {
    // Draws the map mode picker below the header, in the same way as the location mode card.
    PreferenceCard(
        icon = R.drawable.ic_map_24,
        title = stringResource(R.string.dream_map_mode_title),
        summary = stringResource(R.string.dream_map_mode_desc),
        extraContent = { MapModeContent(mode, onModeSelected) }
    )
}

@Composable
fun OrbitSpeedPreference(
    speedSeconds: Int,
    onSpeedChange: (Int) -> Unit
) {
    // Keyed on speedSeconds, so the local float is rebuilt whenever the model reports a new
    // duration. Between those reports the slider moves freely on its own state.
    val sliderValue = remember(speedSeconds) { mutableFloatStateOf(speedSeconds.toFloat()) }

    // The summary is formatted with the committed seconds, not the live slider value. Changes are
    // truncated by toInt before they reach the model, so for example 12.7 becomes 12.
    PreferenceCard(
        icon = R.drawable.ic_refresh,
        title = stringResource(R.string.dream_orbit_speed_title),
        summary = stringResource(R.string.dream_orbit_speed_desc, speedSeconds),
        extraContent = { OrbitSpeedContent(sliderValue) { onSpeedChange(it.toInt()) } }
    )
}

@Composable
fun PreferenceCard(
    icon: Int,
    title: String,
    summary: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    extraContent: @Composable (() -> Unit)? = null
) {
    // The click handler is added only when onClick is given, so cards without one stay inert.
    val clickableModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    // The outer vertical padding spaces the cards apart, and the background is drawn inside it.
    // The inner 16dp padding comes after clickable, so the padded area is part of the click
    // target.
    val cardModifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp)
        .background(Color.White.copy(alpha = 0.05f), RoundedCornerShape(12.dp))
        .then(clickableModifier)
        .padding(16.dp)

    Column(modifier = cardModifier) {
        // The caller's modifier applies to the header row, not to the whole card
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = MaterialTheme.colors.secondary,
                modifier = Modifier.size(24.dp).padding(end = 0.dp)
            )
            // weight(1f) takes the row's remaining width, which pushes any trailing icon to the
            // end.
            Column(
                modifier = Modifier.weight(1f).padding(start = 16.dp)
            ) {
                Text(
                    text = title,
                    color = Color.White,
                    style = MaterialTheme.typography.h6
                )
                Text(
                    text = summary,
                    color = Color.White,
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier.alpha(alpha = 0.6f)
                )
            }
            if (trailingIcon != null) {
                trailingIcon.invoke()
            }
        }
        // Extra content is laid out under the header row in the card's column, so it shares the
        // card background and padding.
        if (extraContent != null) {
            extraContent.invoke()
        }
    }
}

@Composable
fun ShowOverlayPreference(
    enabled: Boolean,
    onToggle: (Boolean) -> Unit
) {
    // Both inputs call onToggle. A click on the card sends the inverse of the current value, and
    // the checkbox sends its own new value. The card shows whatever is passed in as enabled, so it
    // changes only after the caller feeds the new state back.
    PreferenceCard(
        icon = R.drawable.ic_info_24,
        title = stringResource(R.string.dream_show_overlay_title),
        summary = stringResource(R.string.dream_show_overlay_desc),
        onClick = { onToggle(!enabled) },
        trailingIcon = { Checkbox(checked = enabled, onCheckedChange = onToggle) }
    )
}

@Composable
fun ValvaLioTopBar(onBack: () -> Unit) {
    // Black bar with white content; the navigation icon calls onBack.
    TopAppBar(
        title = { Text(stringResource(R.string.dream_settings_title)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The localized back string is used as the content description for accessibility
                // services.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
            }
        },
        backgroundColor = Color.Black,
        contentColor = Color.White
    )
}

@Composable
fun ValvaLioContent(
    onOpenSettings: () -> Unit,
    model: ValvaLioViewModel,
    repository: LocationFilterRepository,
    orbitSpeed: Int,
    mapMode: String,
    locationMode: String,
    showOverlay: Boolean,
    selectedTags: Set<LocationTag>,
    onTagToggle: (LocationTag, Boolean) -> Unit
) {
    // One card per dream setting; each change is written through the model at once.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // The cards appear in this call order. The screensaver card only calls onOpenSettings and
        // shows no setting value.
        EnableScreensaverCard(onClick = onOpenSettings)
        // Function references send each change straight to the matching model setter. The orbit
        // duration is handled in whole seconds.
        OrbitSpeedPreference(speedSeconds = orbitSpeed, onSpeedChange = model::setOrbitDuration)
        MapModePreference(mode = mapMode, onModeSelected = model::setMapMode)
        LocationModePreference(mode = locationMode, onModeSelected = model::setLocationMode)
        ShowOverlayPreference(enabled = showOverlay, onToggle = model::setShowOverlay)
        // Tags go through the screen-level callback rather than the model, because the screen has
        // to refresh its own selectedTags after each write.
        LocationFilterPreference(selectedTags = selectedTags, onTagToggle = onTagToggle)
    }
}
