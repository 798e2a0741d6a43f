/*
 * Builds the Compose settings screen for one live wallpaper configuration: a scrolling column with
 * a title, a map preview that ignores taps, a preference list, location tag filters, a default and
 * a dark style picker, and update-mode choices. The view model's LiveData is collected as Compose
 * state in onCreate and passed down from ComposeView; user actions go back to view model methods,
 * to the injected LocationFilterRepository, or to the paywall activity. onStart reloads the data
 * from the intent extras every time the activity becomes visible. Turning notifications on can
 * first take a runtime permission request with code 100, which onRequestPermissionsResult answers.
 */
package com.calvevia.melvolor.live.settings

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.skydoves.colorpickerview.ColorEnvelope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.feature.live.settings.LiveWallpaperSettingsViewModel
import com.calvevia.melvolor.feature.live.settings.loadInitialData
import com.calvevia.melvolor.feature.live.settings.observeLocationChanges
import com.calvevia.melvolor.feature.live.settings.setUpdateMode
import com.calvevia.melvolor.R
import com.calvevia.melvolor.base.BaseActivity
import app.theme.AppTheme
import app.settings2.LiveWallpaperSettingsState
import app.main.ui.DialogHelper
import android.content.Intent
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import com.calvevia.melvolor.compose.GoogleMapView
import com.calvevia.melvolor.navigation.BackgroundLocationRational
import androidx.lifecycle.asFlow
import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.LocationTag
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.ZoomLevel
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.repository.LocationFilterRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.view.CheckedPreferenceState
import com.calvevia.melvolor.model.view.LocationDotColorPreferenceState
import app.quarotix.QuaroTixContent
import app.compose.CheckBoxPreference
import app.compose.LocationDotColorPreference
import app.compose.ZoomLevelSelection
import valvalio.PreferenceStore
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The composables are member functions so they can reach the view model, the injected
 * repositories, getString and launchPremium directly.
 */
class LiveWallpaperSettingsActivity : BaseActivity("live_wallpaper_settings") {

    /**
     * Obtained through Koin's viewModel delegate, so the same instance outlives configuration
     * changes such as rotation. Unlike the injected fields below, it is public.
     */
    val viewModel: LiveWallpaperSettingsViewModel by viewModel()
    private val preferenceStore: PreferenceStore by inject()
    /**
     * Passed to the preview map and to every style row so they can draw with the stored settings.
     */
    private val settingsRepository: SettingsRepository by inject()
    /**
     * Read and written only by LocationFilterSection.
     */
    private val locationRepository: LocationFilterRepository by inject()

    /**
     * The one-argument call inside resolves to the imported function of the same name, not to this
     * member, because this member takes no arguments. It runs in lifecycleScope, so it is
     * cancelled when the activity is destroyed.
     */
    fun observeLocationChanges() {
        lifecycleScope.launch { observeLocationChanges(this@LiveWallpaperSettingsActivity) }
    }

    /**
     * Lays out the whole screen from one state snapshot and recomposes whenever the collected
     * state changes. It computes the tablet padding, the dark-mode flag and a scroll-to-top
     * action, then hands each of them to the sections that use it.
     */
    @Composable
    fun ComposeView(state: LiveWallpaperSettingsState) {
        val configuration = LocalConfiguration.current
        val resources = LocalContext.current.resources
        // 600dp smallest width is the usual tablet cutoff. A 720dp device gets paddingExtraLarge
        // at the sides, and a 360dp phone gets paddingLarge.
        val isTablet = resources.configuration.smallestScreenWidthDp >= 600
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // The lambda is remembered against the scope and scroll state, so PreferenceList gets the
        // same instance on each recomposition. animateScrollTo suspends, so it has to be launched
        // in a scope tied to this composition.
        val scrollToTop: () -> Unit = remember(coroutineScope, scrollState) {
            { coroutineScope.launch { scrollState.animateScrollTo(0) } }
        }

        AppTheme.AppThemeContent {
            // The night bits of uiMode decide which style section shows the "active" label. With
            // UI_MODE_NIGHT_YES the dark section shows it and the default section hides it.
            // Otherwise it is the other way round.
            val isDarkMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(
                        horizontal = if (isTablet) AppTheme.dimens.paddingExtraLarge else AppTheme.dimens.paddingLarge
                    )
            ) {
                Toolbar(state)
                // Preview card of the wallpaper as configured, half the screen high and 60% wide.
                Card(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .height((configuration.screenHeightDp * 0.5).dp)
                        .width((configuration.screenWidthDp * 0.6).dp)
                        .padding(AppTheme.dimens.paddingMedium),
                    shape = MaterialTheme.shapes.large,
                    border = BorderStroke(4.dp, MaterialTheme.colors.onBackground.copy(alpha = 0.3f))
                ) {
                    // Because it is disabled and its onSelect does nothing, the preview only
                    // mirrors state.toMapState() and cannot change the configuration. At 800x400dp
                    // the card is about 400dp high and 240dp wide before padding.
                    GoogleMapView(state = state.toMapState(), enabled = false, repository = settingsRepository, onSelect = {})
                }
                // scrollToTop is passed down so the colour picker opens with the column at its
                // top, where the preview sits.
                PreferenceList(state, scrollToTop)
                // This section keeps its own state, read from the repository, and does not depend
                // on LiveWallpaperSettingsState.
                LocationFilterSection(locationRepository)
                // Both style sections get the same flag. DefaultStyleView shows its label when the
                // flag is false and DarkStyleView when it is true, so exactly one of them is
                // marked active.
                DefaultStyleView(isDarkMode, state)
                DarkStyleView(isDarkMode, state)
                Text(
                    text = getString(R.string.live_Config_mode),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppTheme.dimens.textPadding),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h3
                )
                // The radio mark comes from it.isSelected, so a tap shows only after the view
                // model emits a new state with the chosen mode selected.
                state.updateModeList.forEach { UpdateModeItemView(it, it.isSelected, viewModel::setUpdateMode) }
            }
        }
    }

    /**
     * enableEdgeToEdge is called before super.onCreate and setContent, so the window is already
     * set up edge to edge when the first frame is drawn.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            // Remembering the flow against the view model stops asFlow from creating a new flow,
            // and restarting collection, on every recomposition. viewModel.state supplies the
            // value for the first frame, before the LiveData emits.
            val state by remember(viewModel) { viewModel.stateLiveData.asFlow() }.collectAsState(viewModel.state)
            ComposeView(state)
        }
        // The preview follows the user while tracking.
        observeLocationChanges()
        // Tied to this activity's lifecycle: the view model asks for the background-location
        // rationale when tracking is chosen without that permission.
        viewModel.navEvent.observe(this) {
            // Only BackgroundLocationRational is acted on; any other navigation event is ignored
            // here. The prompt gets a null second argument and an empty callback.
            if (it is BackgroundLocationRational) DialogHelper.showPromptDialog(this, null) {}
        }
    }

    /**
     * Handles only request code 100, the notification request made in setNotification.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This 100 must match the request code in setNotification; change them together.
        if (requestCode == 100) {
            // It checks the live permission state rather than grantResults. Below Android 13
            // (TIRAMISU) there is no such runtime permission, so the result counts as granted.
            val isGranted = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED
            } else {
                true
            }
            // When the permission is denied nothing is written, so the checkbox keeps showing the
            // stored value, which is unchecked.
            if (isGranted) {
                viewModel.setNotificationEnabled(true)
            }
        }
    }

    /**
     * Runs on every start, including a return from the paywall, so the state is reloaded each time
     * the screen becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        // A missing extra gives preview true and id -1L. Both values go to loadInitialData
        // unchanged.
        val isPreview = intent.getBooleanExtra("arg_is_preview", true)
        val id = intent.getLongExtra("arg_live_config_id", -1L)
        viewModel.loadInitialData(id, isPreview)
    }

    // Opens the paywall, as every locked row and style does.
    private fun launchPremium() {
        // The target is named by a string, so if that class is renamed or moved, startActivity
        // throws ActivityNotFoundException at runtime rather than failing the build.
        startActivity(Intent().setClassName(this, "com.calvevia.melvolor.feature.paywall.PaywallActivity"))
    }

    // Asks for the notification permission first where the system requires it (request code 100).
    private fun setNotification(enabled: Boolean) {
        // Only enabling can be held up. On API 33+ without the permission, the view model is not
        // updated here; it is set later from onRequestPermissionsResult, and only if the
        // permission was granted. Disabling, or any request below API 33, goes straight to the
        // view model.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 100)
        } else {
            viewModel.setNotificationEnabled(enabled)
        }
    }

    /**
     * A block of checkboxes, one per LocationTag, that writes straight to the repository.
     */
    @Composable
    private fun LocationFilterSection(repository: LocationFilterRepository) {
        // A snapshot that is remembered without a key. Changes made to the repository elsewhere
        // show up only when this composable leaves and re-enters composition.
        var enabled by remember { mutableStateOf(repository.enabledTags) }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppTheme.dimens.paddingLarge)
                .background(Color.White.copy(alpha = 0.05f), RoundedCornerShape(AppTheme.dimens.cornerRadius))
                .padding(AppTheme.dimens.paddingLarge)
        ) {
            Row(
                modifier = Modifier.padding(bottom = AppTheme.dimens.paddingSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_label_24),
                    contentDescription = null,
                    modifier = Modifier.padding(end = AppTheme.dimens.paddingLarge),
                    tint = MaterialTheme.colors.secondary
                )
                Column {
                    Text(
                        text = stringResource(R.string.location_filter_category_title),
                        style = MaterialTheme.typography.h4,
                        color = Color.White
                    )
                    Text(
                        text = stringResource(R.string.location_filter_category_summary),
                        style = MaterialTheme.typography.body1,
                        color = Color.White,
                        modifier = Modifier.alpha(0.5f)
                    )
                }
            }

            // One row per LocationTag entry, in declaration order. Tapping the row flips the tag,
            // and tapping the checkbox sets the reported checked value. Both paths write to the
            // repository and then read it back.
            LocationTag.entries.forEach { tag ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The new value is the opposite of the current one. An enabled tag is
                            // written as false, and a disabled tag as true.
                            repository.setTagEnabled(tag, tag !in enabled)
                            // Reading the set back, instead of editing it locally, keeps the
                            // checkboxes in step with what the repository actually stored. The
                            // assignment also triggers recomposition.
                            enabled = repository.enabledTags
                        }
                        .padding(vertical = AppTheme.dimens.paddingExtraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = tag in enabled,
                        onCheckedChange = { checked ->
                            repository.setTagEnabled(tag, checked)
                            enabled = repository.enabledTags
                        }
                    )
                    Text(
                        text = stringResource(tag.displayNameRes),
                        style = MaterialTheme.typography.body1,
                        color = Color.White,
                        modifier = Modifier.padding(start = AppTheme.dimens.paddingExtraSmall)
                    )
                }
            }
        }
    }

    /**
     * isGray receives the dark-mode flag. Styles are filtered to the selected type. CUSTOM and
     * COMMUNITY are sorted by descending id, so ids 3, 7, 5 become 7, 5, 3, while the other types
     * sort ascending to 3, 5, 7.
     */
    @Composable
    private fun DefaultStyleView(
        isGray: Boolean,
        state: LiveWallpaperSettingsState
    ) {
        Column(
            modifier = Modifier
                .padding(vertical = AppTheme.dimens.paddingMedium)
                .background(Color.White.copy(alpha = 0.05f), RoundedCornerShape(AppTheme.dimens.cornerRadius))
                .padding(vertical = AppTheme.dimens.paddingMedium)
        ) {
            Text(
                text = getString(R.string.mode_default),
                style = MaterialTheme.typography.h3,
                textAlign = TextAlign.Center,
                color = Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.dimens.paddingExtraSmall)
            )
            // The "active" label shows only when the device is not in night mode.
            AnimatedVisibility(visible = !isGray) {
                Text(
                    text = getString(R.string.mode_active),
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.secondary,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // Compared with DarkStyleView, this passes 0 instead of 1 to MapStyleSelectAction and
            // uses the non-dark style list, type and callbacks. Without a last known location the
            // rows are centred on LatLng(0.0, 0.0). hasNext is shared by both sections.
            MapStylesView(
                config = state.configAndStyle.liveConfig,
                styles = state.mapStyles.filter { it.type == state.mapStyleType }
                    .let { list ->
                        when (state.mapStyleType) {
                            MapStyleType.CUSTOM, MapStyleType.COMMUNITY ->
                                list.sortedByDescending { it.id }
                            else ->
                                list.sortedBy { it.id }
                        }
                    },
                mapStyleType = state.mapStyleType,
                hasPremiumAccess = state.hasPremiumAccess,
                canLoadMore = state.hasNext,
                destination = state.lastLatLng ?: LatLng(0.0, 0.0),
                onSelect = MapStyleSelectAction(this@LiveWallpaperSettingsActivity, 0),
                onPremiumStyleClicked = { launchPremium() },
                onMapStyleTypeSelected = viewModel::onSelectMapType,
                onLoadMore = viewModel::loadCommunityStyles
            )
        }
    }

    /**
     * Mirrors DefaultStyleView with the dark list and dark type. Its label shows when isGray is
     * true, and loading more asks explicitly for DisplayTheme.DARK.
     */
    @Composable
    private fun DarkStyleView(
        isGray: Boolean,
        state: LiveWallpaperSettingsState
    ) {
        Column(
            modifier = Modifier
                .padding(vertical = AppTheme.dimens.paddingMedium)
                .background(Color.White.copy(alpha = 0.05f), RoundedCornerShape(AppTheme.dimens.cornerRadius))
                .padding(vertical = AppTheme.dimens.paddingMedium)
        ) {
            Text(
                text = getString(R.string.mode_dark),
                style = MaterialTheme.typography.h3,
                textAlign = TextAlign.Center,
                color = Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.dimens.paddingExtraSmall)
            )
            AnimatedVisibility(visible = isGray) {
                Text(
                    text = getString(R.string.mode_active),
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.secondary,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            MapStylesView(
                config = state.configAndStyle.liveConfig,
                styles = state.mapStylesDark.filter { it.type == state.mapStyleTypeDark }.let { list ->
                    when (state.mapStyleTypeDark) {
                        MapStyleType.CUSTOM, MapStyleType.COMMUNITY -> list.sortedByDescending { it.id }
                        else -> list.sortedBy { it.id }
                    }
                },
                mapStyleType = state.mapStyleTypeDark,
                hasPremiumAccess = state.hasPremiumAccess,
                canLoadMore = state.hasNext,
                destination = state.lastLatLng ?: LatLng(0.0, 0.0),
                onSelect = MapStyleSelectAction(this@LiveWallpaperSettingsActivity, 1),
                onPremiumStyleClicked = { launchPremium() },
                onMapStyleTypeSelected = viewModel::onSelectMapTypeDark,
                onLoadMore = { viewModel.loadCommunityStyles(DisplayTheme.DARK) }
            )
        }
    }

    /**
     * A row of style previews set between 20dp spacers, an optional load-more button, and the type
     * selector. animateContentSize smooths height changes when the button appears or the list
     * changes.
     */
    @Composable
    fun MapStylesView(
        config: LiveConfig,
        styles: List<MapStyle>,
        mapStyleType: MapStyleType,
        hasPremiumAccess: Boolean,
        canLoadMore: Boolean,
        destination: LatLng,
        onSelect: (MapStyle) -> Unit,
        onPremiumStyleClicked: (MapStyle) -> Unit,
        onMapStyleTypeSelected: ((MapStyleType) -> Unit)?,
        onLoadMore: () -> Unit
    ) {
        Column(modifier = Modifier.animateContentSize()) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = AppTheme.dimens.paddingMedium)
            ) {
                Spacer(Modifier.size(20.dp))
                // A locked style opens the premium prompt instead of being applied.
                QuaroTixContent(
                    styles = styles,
                    isActive = false,
                    onStyleSelected = { if (it.isLockedFor(hasPremiumAccess)) onPremiumStyleClicked(it) else onSelect(it) },
                    onStyleLongPress = onPremiumStyleClicked,
                    liveConfig = config,
                    location = destination,
                    settingsRepository = settingsRepository,
                    showTitle = true,
                    onRetry = onLoadMore
                )
                Spacer(Modifier.size(20.dp))
            }
            // Community styles come in pages; the next page is asked for while one remains.
            AnimatedVisibility(visible = mapStyleType == MapStyleType.COMMUNITY && canLoadMore) {
                TextButton(onClick = onLoadMore, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.load_more), color = Color.White)
                }
            }
            // When onMapStyleTypeSelected is null, taps on the selector do nothing. Both callers
            // pass a non-null reference.
            StyleTypeSelector(mapStyleType) { onMapStyleTypeSelected?.invoke(it) }
        }
    }

    /**
     * Zoom, crop, pulse and parallax are locked without premium access and open the paywall.
     * Random location, show location, dot colour and notifications are never locked.
     */
    @Composable
    private fun PreferenceList(state: LiveWallpaperSettingsState, scrollToTop: () -> Unit) {
        Column(
            modifier = Modifier
                .padding(AppTheme.dimens.paddingLarge)
                .animateContentSize()
        ) {
            val isLocked = !state.hasPremiumAccess

            // The stored zoom value is turned into a ZoomLevel so the matching option is marked.
            ZoomLevelSelection(
                ZoomLevel.fromZoomValue(state.configAndStyle.liveConfig.zoom),
                viewModel::onZoomLevelSelected,
                Modifier,
                isLocked,
                { launchPremium() }
            )

            // Kept in a local so the shuffle button below reads the same isChecked value as the
            // checkbox.
            val randomLocationState = CheckedPreferenceState(
                iconRes = R.drawable.ic_shuffle_24,
                title = R.string.random_location_title,
                text = R.string.random_location_text,
                isChecked = state.configAndStyle.liveConfig.randomLocation
            )
            CheckBoxPreference(randomLocationState, viewModel::setRandomLocationEnabled)

            // The shuffle button is shown only while random location is on.
            AnimatedVisibility(visible = randomLocationState.isChecked) {
                TextButton(
                    onClick = { viewModel.shuffleRandomLocation() },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = getString(R.string.random_location_shuffle),
                        color = Color.White
                    )
                }
            }

            // Disabled while random location is on. For example, with random location on, show
            // location, dot colour and pulse are all greyed out.
            CheckBoxPreference(
                CheckedPreferenceState(
                    iconRes = R.drawable.ic_location_on_24,
                    title = R.string.show_location_title,
                    text = R.string.show_location_text,
                    isEnabled = !state.configAndStyle.liveConfig.randomLocation,
                    isChecked = state.configAndStyle.liveConfig.showLocation
                ),
                viewModel::setShowLocation
            )

            LocationDotColorPreference(
                LocationDotColorPreferenceState(
                    R.drawable.ic_colorize_24,
                    R.string.live_wallpaper_location_dot_title,
                    R.string.live_wallpaper_current_summary,
                    !state.configAndStyle.liveConfig.randomLocation,
                    state.configAndStyle.liveConfig.locationDotColour
                ),
                {
                    // Scrolls to the top before the dialog opens.
                    scrollToTop()
                    // Each picker source is reduced to an ARGB Int. A Long such as 0xFFFF0000L
                    // keeps its low 32 bits and becomes -65536, which is opaque red. Any other
                    // type is ignored, and the final argument is an empty callback.
                    DialogHelper.showColorPicker(this@LiveWallpaperSettingsActivity, { colour ->
                        // The wheel reports a ColorEnvelope, the hex input a Compose Color and the
                        // preset array a Long.
                        when (colour) {
                            is ColorEnvelope -> viewModel.setLocationDotColour(colour.color)
                            is Color -> viewModel.setLocationDotColour(colour.toArgb())
                            is Long -> viewModel.setLocationDotColour(colour.toInt())
                        }
                    }, {})
                }
            )

            CheckBoxPreference(
                CheckedPreferenceState(
                    iconRes = R.drawable.ic_crop_24,
                    title = R.string.crop_capture_title,
                    text = R.string.crop_capture_summary,
                    isChecked = state.configAndStyle.liveConfig.crop,
                    isLocked = isLocked
                ),
                viewModel::setLiveWallpaperCrop,
                { launchPremium() }
            )

            // Routed through setNotification rather than the view model, so the permission check
            // runs before enabling.
            CheckBoxPreference(
                CheckedPreferenceState(
                    iconRes = R.drawable.ic_notifications_24,
                    title = R.string.enable_live_wallpaper_notification_title,
                    text = R.string.enable_live_wallpaper_notification_summary,
                    isChecked = state.configAndStyle.liveConfig.isNotificationEnabled
                ),
                ::setNotification
            )

            // Enabled only when random location is off and show location is on.
            CheckBoxPreference(
                CheckedPreferenceState(
                    iconRes = R.drawable.ic_mode_standby_24,
                    title = R.string.pulse_animation,
                    text = R.string.pulse_animation_summary,
                    isEnabled = !state.configAndStyle.liveConfig.randomLocation && state.configAndStyle.liveConfig.showLocation,
                    isChecked = state.configAndStyle.liveConfig.isPulseEnabled,
                    isLocked = isLocked
                ),
                viewModel::setPulseEnabled,
                { launchPremium() }
            )

            // Always enabled, but still locked without premium access.
            CheckBoxPreference(
                CheckedPreferenceState(
                    iconRes = R.drawable.ic_vibration_24,
                    title = R.string.parallax_title,
                    text = R.string.parallax_summary,
                    isEnabled = true,
                    isChecked = state.configAndStyle.liveConfig.isParallaxEnabled,
                    isLocked = isLocked
                ),
                viewModel::setParallaxEnabled,
                { launchPremium() }
            )
        }
    }

    @Composable
    private fun Toolbar(state: LiveWallpaperSettingsState) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimens.paddingLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // state.title is a string resource id, resolved at composition time.
            Text(
                text = stringResource(state.title),
                color = Color.White,
                style = MaterialTheme.typography.h2,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * The whole card takes the tap and reports updateMode. A null onSelected makes the card a
     * no-op.
     */
    @Composable
    fun UpdateModeItemView(updateMode: UpdateMode, isSelected: Boolean, onSelected: ((UpdateMode) -> Unit)?) {
        val shape = RoundedCornerShape(24.dp)
        Card(
            shape = shape,
            border = BorderStroke(AppTheme.dimens.borderWidth, MaterialTheme.colors.onBackground),
            elevation = 10.dp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.paddingExtraLarge, vertical = AppTheme.dimens.paddingExtraSmall)
                .clickable { onSelected?.invoke(updateMode) }
        ) {
            Row(
                modifier = Modifier.padding(AppTheme.dimens.paddingLarge),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With onClick null the radio is display-only and does not consume clicks, so
                // every tap reaches the card's clickable.
                RadioButton(selected = isSelected, onClick = null)
                Text(
                    text = getString(updateMode.title),
                    color = Color.White,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }

    // Curated / custom / community choice under each style row; the styles sheet's own
    // app.mapstyles.StylesSelector does not compile yet, so the choice is drawn here.
    @Composable
    private fun StyleTypeSelector(current: MapStyleType, onSelected: (MapStyleType) -> Unit) {
        // There are three fixed buttons, in curated, custom, community order. The current type is
        // tinted secondary, and tapping the current type still calls onSelected again.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            listOf(
                MapStyleType.CURATED to R.string.curated,
                MapStyleType.CUSTOM to R.string.custom,
                MapStyleType.COMMUNITY to R.string.community
            ).forEach { (type, label) ->
                TextButton(onClick = { onSelected(type) }) {
                    Text(
                        text = stringResource(label),
                        color = if (type == current) MaterialTheme.colors.secondary else Color.White
                    )
                }
            }
        }
    }
}
