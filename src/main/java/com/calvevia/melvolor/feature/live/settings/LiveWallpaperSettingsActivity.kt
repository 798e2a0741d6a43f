/*
 * Shows the live wallpaper settings screen in Compose and links it to a view model that holds the
 * state and takes all user changes. `onCreate` sets the content and subscribes to the view model's
 * `events` and `messages`. `onStart` reads the intent extras and asks the view model to load data.
 * `observeLocationChanges` passes each location from `LocationSource` to the view model. The
 * composable methods read a `LiveWallpaperSettingsState`, render sections for default styles, dark
 * styles and preferences, and send taps back as view model calls or remembered action objects.
 */
package com.calvevia.melvolor.feature.live.settings

import android.Manifest
import android.content.pm.PackageManager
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
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Colorize
import androidx.compose.material.icons.rounded.Crop
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material.icons.rounded.ModeStandby
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Shuffle
import androidx.compose.material.icons.rounded.Vibration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.R
import com.calvevia.melvolor.base.BaseActivity
import com.calvevia.melvolor.compose.styles.AppTheme
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.ZoomLevel
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.view.CheckedPreferenceState
import com.calvevia.melvolor.model.view.LocationDotColorPreferenceState
import common.MapDefaults
import kotlinx.coroutines.launch
import livesettings.LiveWallpaperSettingsState
import livesettings.SettingsCallback
import livesettings.SettingsObserver
import location.LocationSource
import mapstyles.MapStyleList
import maptype.MapStyleTypeSelector
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.CheckedPreference
import preferences.LocationDotColorPreference
import preferences.ZoomLevelPreference
import util.isLargeScreen

class LiveWallpaperSettingsActivity : BaseActivity("live_wallpaper_settings") {

    /**
     * Starts collecting in `lifecycleScope`, so the collection is cancelled when the activity is
     * destroyed. Each emitted location goes to `viewModel.onLocationChanged`. If this is called
     * twice, a second collector is launched and every location is then delivered twice.
     */
    override fun observeLocationChanges() {
        lifecycleScope.launch {
            locationSource.locations.collect { location ->
                viewModel.onLocationChanged(location)
            }
        }
    }

    /**
     * Resolved lazily through Koin's `viewModel()`. The instance is tied to this activity as its
     * ViewModel owner, so it survives configuration changes and is shared by every composable
     * method here.
     */
    private val viewModel: LiveWallpaperSettingsViewModel by viewModel()
    /**
     * Lazily injected from Koin on first access, which is the first call of
     * `observeLocationChanges`.
     */
    private val locationSource: LocationSource by inject()

    /**
     * Lays out a horizontal style list with the type selector underneath. All data and callbacks
     * go straight through to `MapStyleList` and `MapStyleTypeSelector`. `animateContentSize`
     * animates the column when the list or selector changes height.
     */
    @Composable
    fun MapStylesView(
        config: LiveConfig,
        styles: List<MapStyle>,
        mapStyleType: MapStyleType,
        isLoadingStyles: Boolean,
        canLoadMoreStyles: Boolean,
        destination: LatLng,
        onSelect: (MapStyle) -> Unit,
        onSelectMapType: (MapStyleType) -> Unit,
        onLoadMore: () -> Unit
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.animateContentSize()
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = AppTheme.dimens.sectionPadding)
            ) {
                // The equal 20dp spacers on each side of the list keep it inset symmetrically
                // within the full-width row.
                Spacer(modifier = Modifier.size(20.dp))
                MapStyleList(
                    config,
                    styles,
                    isLoadingStyles,
                    canLoadMoreStyles,
                    destination,
                    onSelect,
                    onLoadMore
                )
                Spacer(modifier = Modifier.size(20.dp))
            }
            // Sits below the list. A chosen type goes back through `onSelectMapType`, and the
            // caller uses it to pick which styles are filtered in.
            MapStyleTypeSelector(mapStyleType, onSelectMapType)
        }
    }

    /**
     * Renders the section for the default (light) style on a faint white rounded background. It
     * shows only the styles from `state.defaultStyles` whose type matches
     * `state.defaultMapStyleType`, and loads more through `viewModel.loadCommunityStyles`.
     */
    @Composable
    fun DefaultStyleView(
        isDarkMode: Boolean,
        state: LiveWallpaperSettingsState
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(vertical = AppTheme.dimens.sectionPadding)
                .background(
                    color = Color.White.copy(alpha = 0.05f),
                    shape = RoundedCornerShape(AppTheme.dimens.cornerRadius)
                )
                .padding(vertical = AppTheme.dimens.sectionPadding)
        ) {
            Text(
                text = getString(R.string.mode_default),
                color = Color.White,
                style = MaterialTheme.typography.h3,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.dimens.itemPadding)
            )
            // The description is shown only while `isDarkMode` is false, and animates in or out
            // when the flag flips. `DarkStyleView` uses the opposite condition, so with the same
            // flag only one description is visible.
            AnimatedVisibility(!isDarkMode) {
                DefaultModeDescription(this@LiveWallpaperSettingsActivity)
            }
            val config = state.liveConfig
            val defaultMapStyleType = state.defaultMapStyleType
            // Keeps only styles of the selected type, then sorts them. `CUSTOM` and `COMMUNITY`
            // share one comparator and every other type uses another. For example, if the selected
            // type is `COMMUNITY` and `defaultStyles` has four entries with one of them
            // `COMMUNITY`, the list passed on has one entry.
            val updatedStyles = when (defaultMapStyleType) {
                MapStyleType.CUSTOM, MapStyleType.COMMUNITY -> {
                    state.defaultStyles.filter { it.type == defaultMapStyleType }
                        .sortedWith(com.android.volley.toolbox.a_2(7))
                }

                else -> {
                    state.defaultStyles.filter { it.type == defaultMapStyleType }
                        .sortedWith(com.android.volley.toolbox.a_2(6))
                }
            }
            // Keyed on the activity, so the same select action object is reused across
            // recompositions instead of being rebuilt on every state change. The second argument
            // differs from the dark section's.
            val onSelect = remember(this@LiveWallpaperSettingsActivity) {
                MapStyleSelectAction(this@LiveWallpaperSettingsActivity, 0)
            }
            // When the state has no destination, `MapDefaults.DEFAULT_LOCATION` is passed so the
            // list always gets a non-null `LatLng`.
            MapStylesView(
                config,
                updatedStyles,
                defaultMapStyleType,
                state.isLoadingStyles,
                state.canLoadMoreStyles,
                state.destination ?: MapDefaults.DEFAULT_LOCATION,
                onSelect,
                { t -> viewModel.onSelectMapType(t) },
                { viewModel.loadCommunityStyles() }
            )
        }
    }


    /**
     * Mirrors `DefaultStyleView` for the dark style. It differs in four ways: it uses `darkStyles`
     * and `darkMapStyleType`, it has its own select action argument, it sends type changes to
     * `onSelectMapTypeDark`, and load-more comes from a remembered `SettingsCallback` rather than
     * an inline lambda.
     */
    @Composable
    fun DarkStyleView(
        isDarkMode: Boolean,
        state: LiveWallpaperSettingsState
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(vertical = AppTheme.dimens.sectionPadding)
                .background(
                    color = Color.White.copy(alpha = 0.05f),
                    shape = RoundedCornerShape(AppTheme.dimens.cornerRadius)
                )
                .padding(vertical = AppTheme.dimens.sectionPadding)
        ) {
            Text(
                text = getString(R.string.mode_dark),
                color = Color.White,
                style = MaterialTheme.typography.h3,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.dimens.itemPadding)
            )
            AnimatedVisibility(isDarkMode) {
                DarkModeDescription(this@LiveWallpaperSettingsActivity)
            }
            val config = state.liveConfig
            val darkMapStyleType = state.darkMapStyleType
            // Same filtering and per-type comparator choice as the default section, applied to the
            // dark list and dark type.
            val updatedStyles = when (darkMapStyleType) {
                MapStyleType.CUSTOM, MapStyleType.COMMUNITY -> {
                    state.darkStyles.filter { it.type == darkMapStyleType }
                        .sortedWith(com.android.volley.toolbox.a_2(5))
                }

                else -> {
                    state.darkStyles.filter { it.type == darkMapStyleType }
                        .sortedWith(com.android.volley.toolbox.a_2(4))
                }
            }
            val onSelect = remember(this@LiveWallpaperSettingsActivity) {
                MapStyleSelectAction(this@LiveWallpaperSettingsActivity, 1)
            }
            // Remembered like `onSelect`, so one callback object survives recompositions. It is
            // passed as `onLoadMore` to the style list.
            val onLoadMore = remember(this@LiveWallpaperSettingsActivity) {
                SettingsCallback(this@LiveWallpaperSettingsActivity, 0)
            }
            MapStylesView(
                config,
                updatedStyles,
                darkMapStyleType,
                state.isLoadingStyles,
                state.canLoadMoreStyles,
                state.destination ?: MapDefaults.DEFAULT_LOCATION,
                onSelect,
                { t -> viewModel.onSelectMapTypeDark(t) },
                onLoadMore
            )
        }
    }


    /**
     * Renders one selectable card for an update mode: 24dp corners, an `onBackground` border and
     * 10dp elevation. The click action is built from `onSelect` and `updateMode`, and is
     * re-remembered whenever either of them changes.
     */
    @Composable
    fun UpdateModeItemView(
        updateMode: UpdateMode,
        isSelected: Boolean,
        onSelect: (UpdateMode) -> Unit
    ) {
        val shapes = RoundedCornerShape(size = 24.dp)
        val onClick = remember(onSelect, updateMode, this) {
            UpdateModeClickAction(onSelect, updateMode, this)
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.dimens.horizontalPadding,
                    vertical = AppTheme.dimens.itemPadding
                )
                .clickable(onClick = onClick),
            shape = shapes,
            border = BorderStroke(AppTheme.dimens.borderWidth, MaterialTheme.colors.onBackground),
            elevation = 10.dp
        ) {
            // `isSelected` is passed to the card content, which decides how the selected card
            // looks. The click handling stays on the `Card` modifier above.
            UpdateModeCardContent(isSelected, this@LiveWallpaperSettingsActivity, updateMode)
        }
    }


    /**
     * Builds the column of wallpaper preferences. Each row shows a field of `state.liveConfig` and
     * sends changes to a view model setter. Some rows are disabled depending on `randomLocation`
     * and `showLocation`.
     */
    @Composable
    fun PreferenceList(
        state: LiveWallpaperSettingsState,
        onLocationDotColorClick: () -> Unit
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(AppTheme.dimens.contentPadding)
                .animateContentSize()
        ) {
            // `ZoomLevel.fromZoomValue` turns the stored numeric zoom into the level the
            // preference displays. A selection goes back through `onZoomLevelSelected`.
            ZoomLevelPreference(
                ZoomLevel.fromZoomValue(state.liveConfig.zoom),
                { zoomLevel ->
                    viewModel.onZoomLevelSelected(zoomLevel)
                },
                null
            )
            CheckedPreference(
                state = CheckedPreferenceState(
                    iconName = Icons.Rounded.Shuffle,
                    titleRes = R.string.random_location_title,
                    summaryRes = R.string.random_location_text,
                    currentState = state.liveConfig.randomLocation
                ),
                onCheckChangeCallback = { bol -> viewModel.setRandomLocationEnabled(bol) }
            )
            // Disabled while random location is on, because the shown position would not be the
            // user's own.
            CheckedPreference(
                state = CheckedPreferenceState(
                    iconName = Icons.Rounded.LocationOn,
                    titleRes = R.string.show_location_title,
                    summaryRes = R.string.show_location_text,
                    enabled = !state.liveConfig.randomLocation,
                    currentState = state.liveConfig.showLocation
                ),
                onCheckChangeCallback = { bol -> viewModel.setShowLocation(bol) }
            )

            // The remembered wrapper around `onLocationDotColorClick` is rebuilt only when that
            // callback or the activity changes.
            val onDotColorClick = remember(onLocationDotColorClick, this@LiveWallpaperSettingsActivity) {
                SettingsAction(1, onLocationDotColorClick, this@LiveWallpaperSettingsActivity)
            }
            // Disabled under the same condition as show location, since the dot colour only
            // matters when the location is drawn.
            LocationDotColorPreference(
                state = LocationDotColorPreferenceState(
                    iconName = Icons.Rounded.Colorize,
                    titleRes = R.string.live_wallpaper_location_dot_title,
                    summaryRes = R.string.live_wallpaper_current_summary,
                    enabled = !state.liveConfig.randomLocation,
                    currentState = state.liveConfig.locationDotColour
                ),
                onClick = onDotColorClick
            )

            CheckedPreference(
                state = CheckedPreferenceState(
                    iconName = Icons.Rounded.Crop,
                    titleRes = R.string.crop_capture_title,
                    summaryRes = R.string.crop_capture_summary,
                    currentState = state.liveConfig.crop
                ),
                onCheckChangeCallback = { bol -> viewModel.setLiveWallpaperCrop(bol) }
            )
            // Unlike the other toggles, this one calls `setNotification` rather than a view model
            // setter. The flag is also set to true from `onRequestPermissionsResult` when request
            // code 100 comes back with the permission available.
            CheckedPreference(
                state = CheckedPreferenceState(
                    iconName = Icons.Rounded.Notifications,
                    titleRes = R.string.enable_live_wallpaper_notification_title,
                    summaryRes = R.string.enable_live_wallpaper_notification_summary,
                    currentState = state.liveConfig.isNotificationEnabled
                ),
                onCheckChangeCallback = { bol -> setNotification(bol) }
            )
            // Enabled only when random location is off and show location is on. With
            // `randomLocation=false` and `showLocation=true` it is enabled. With
            // `randomLocation=true` it is disabled whatever `showLocation` is.
            CheckedPreference(
                state = CheckedPreferenceState(
                    iconName = Icons.Rounded.ModeStandby,
                    titleRes = R.string.pulse_animation,
                    summaryRes = R.string.pulse_animation_summary,
                    enabled = !state.liveConfig.randomLocation && state.liveConfig.showLocation,
                    currentState = state.liveConfig.isPulseEnabled
                ),
                onCheckChangeCallback = { bol -> viewModel.setPulseEnabled(bol) }
            )
            // Always enabled, and independent of the location settings.
            CheckedPreference(
                state = CheckedPreferenceState(
                    iconName = Icons.Rounded.Vibration,
                    titleRes = R.string.parallax_title,
                    summaryRes = R.string.parallax_summary,
                    enabled = true,
                    currentState = state.liveConfig.isParallaxEnabled,
                ),
                onCheckChangeCallback = { bol -> viewModel.setParallaxEnabled(bol) }
            )
        }
    }


    /**
     * Shows the centred screen title, taking the text from `state.titleRes`, so the state decides
     * which title appears.
     */
    @Composable
    fun Toolbar(
        state: LiveWallpaperSettingsState
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimens.contentPadding)
        ) {
            Text(
                text = stringResource(state.titleRes),
                color = Color.White,
                style = MaterialTheme.typography.h2,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Collects the inputs the screen content needs: the current configuration, a large-screen
     * flag, a scroll state starting at 0 and a coroutine scope. It then renders
     * `LiveWallpaperSettingsContent` inside `AppTheme`.
     */
    @Composable
    fun ComposeView(state: LiveWallpaperSettingsState) {
        val configuration = LocalConfiguration.current
        val isLarge = isLargeScreen(LocalContext.current.resources)
        val scrollState = rememberScrollState(0)
        val coroutineScope = rememberCoroutineScope()
        // The scroll action is remembered against the scope and scroll state, so it is rebuilt
        // only if either is replaced.
        val onScroll = remember(coroutineScope, scrollState) {
            SettingsAction(0, coroutineScope, scrollState)
        }
        AppTheme {
            LiveWallpaperSettingsContent(
                scrollState,
                this@LiveWallpaperSettingsActivity,
                state,
                configuration,
                isLarge,
                onScroll
            )
        }
    }

    /**
     * `enableEdgeToEdge` runs before `super.onCreate` and before any content is set. The two
     * LiveData observers use this activity as their lifecycle owner, so they deliver only while it
     * is started and are removed on destroy. Events and messages each go to a `SettingsObserver`
     * built with a different second argument.
     */
    override fun onCreate(bundle: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(bundle)
        setContent { LiveWallpaperSettingsScreen(this@LiveWallpaperSettingsActivity) }
        viewModel.events.observe(this, Observer(SettingsObserver(this, 0)))
        viewModel.messages.observe(this, Observer(SettingsObserver(this, 1)))
    }

    /**
     * For code 100, notifications are enabled unless the app runs on API 33 or higher and
     * `POST_NOTIFICATIONS` is still not granted. Below API 33 there is no runtime check and the
     * flag is set straight away. The decision reads the current permission state rather than
     * `grantResults`. Other request codes are only passed to `super`.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code of the notification permission request
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android Tiramiusu Needed Permission
                if (ContextCompat.checkSelfPermission(
                        this@LiveWallpaperSettingsActivity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) return
            }
            viewModel.setNotificationEnabled(true)
        }
    }

    /**
     * Runs each time the activity becomes visible, so returning from the background calls
     * `loadInitialData` again. A missing `arg_is_preview` extra defaults to true, and a missing
     * `arg_live_config_id` extra defaults to -1L.
     */
    override fun onStart() {
        super.onStart()
        val isPrivew = this.intent.getBooleanExtra("arg_is_preview", true)
        viewModel.loadInitialData(
            isPreview = isPrivew,
            liveConfigId = this@LiveWallpaperSettingsActivity.intent.getLongExtra(
                "arg_live_config_id",
                -1L
            )
        )
    }
}
