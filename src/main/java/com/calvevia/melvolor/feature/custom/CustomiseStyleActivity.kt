/*
 * Hosts a Compose screen for editing a map style. The MapStyle passed in the intent seeds the view
 * model, each control calls a view-model method, and the composables redraw from the view model's
 * state LiveData, which is collected as a flow. A live map preview fills the top third of the
 * screen with a toolbar over it, followed by a title and a tabbed pager, and in landscape the
 * style options also appear beside the pager. Leaving the screen goes through the view model: its
 * navigation events, observed in beforeCreate, set the activity result and finish, or start Google
 * sign-in. The sign-in result is then handed to the user repository. Flags in the state decide
 * when the unsaved-changes dialog and the community upload flow appear.
 */
package com.calvevia.melvolor.feature.custom

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.lifecycle.asFlow
import app.theme.AppTheme
import com.calvevia.melvolor.R
import com.calvevia.melvolor.compose.GoogleMapView
import com.calvevia.melvolor.model.domain.ConfigAndStyle
import com.calvevia.melvolor.model.repository.UserRepository
import com.calvevia.melvolor.model.view.AlertRes
import com.calvevia.melvolor.model.view.MapState
import com.calvevia.melvolor.model.view.generic
import app.compose.ColourWheelView
import app.customise.CloseStyleEvent
import app.customise.OpenStyleEvent
import app.customise.SavedAndExit
import app.map2.MapStyleConfig
import com.calvevia.melvolor.base.BaseActivity
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.repository.SettingsRepository
import app.compose.CircleButton
import app.compose.SliderView
import app.customise.CustomiseStyleState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Composes the whole editor and forwards user actions to CustomiseStyleViewModel; it keeps only
 * the selected tab index as local UI state.
 */
@Suppress("TooManyFunctions")
class CustomiseStyleActivity : BaseActivity("customise_style") {

    /**
     * The Koin-provided view model is shared by every composable below and by the sign-in
     * launcher, which passes uploadToCommunity as the success callback.
     */
    val viewModel: CustomiseStyleViewModel by viewModel()
    /**
     * The settings repository is handed to the map preview, asked whether the user is signed in
     * before an upload, and updated by the "don't show again" button.
     */
    private val repository: SettingsRepository by inject()
    /**
     * The user repository builds the Google sign-in intent and completes the Firebase sign-in from
     * the returned data.
     */
    private val userRepository: UserRepository by inject()

    /**
     * The sign-in screen's result signs in to Firebase; on success the upload starts. The launcher
     * is registered as a property initializer, because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        userRepository.signInFirebase(result.data ?: Intent(), viewModel::uploadToCommunity) { showAlert(generic) }
    }

    /**
     * The activity is the lifecycle owner here, so LiveData delivers navigation events only while
     * the activity is at least STARTED. If getGoogleSignInIntent returns null, a generic alert is
     * shown and no sign-in starts.
     */
    override fun beforeCreate() {
        // A saved style goes back to the caller as the "arg_map_style" result; a plain close
        // cancels; sign-in launches the sign-in screen through resultLauncher.
        viewModel.navEvent.observe(this) { event ->
            when (event) {
                is SavedAndExit -> setResult(RESULT_OK, Intent().putExtra("arg_map_style", event.mapStyle)).also { finish() }
                is CloseStyleEvent -> setResult(RESULT_CANCELED).also { finish() }
                is OpenStyleEvent -> userRepository.getGoogleSignInIntent(this)?.let { resultLauncher.launch(it) } ?: showAlert(generic)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, so the content draws behind the system
        // bars; the toolbar makes up for this with systemBarsPadding.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getParcelableExtra overload; older versions use the
        // untyped one. A missing extra falls back to a default MapStyle(), so initWith never
        // receives null.
        val mapStyle = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("arg_map_style", MapStyle::class.java)
        } else {
            intent.getParcelableExtra<MapStyle>("arg_map_style")
        }) ?: MapStyle()
        // This runs on every onCreate, including recreation after rotation, and passes the same
        // intent extra each time.
        viewModel.initWith(mapStyle)
        setContent {
            CustomiseView()
        }
    }

    /**
     * Back never closes the screen directly because super is not called. The view model decides,
     * either by raising the exit dialog or by a navigation event, which the observer in
     * beforeCreate turns into finish().
     */
    override fun onBackPressed() {
        viewModel.attemptToExit()
    }

    /**
     * Every exit path (navigation events and the exit dialog's continue button) ends here, so each
     * one plays the slide-out animation. overridePendingTransition has to be called after
     * super.finish for the transition to apply.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    @Composable
    fun CustomiseView() {
        // remember(viewModel) keeps a single flow across recompositions, so collectAsState does
        // not resubscribe each time. The default CustomiseStyleState() is shown until the LiveData
        // emits its first value.
        val screenState by remember(viewModel) { viewModel.stateLiveData.asFlow() }.collectAsState(CustomiseStyleState())
        // The composable reads the current configuration, so a rotation or size change recomposes
        // it with the new orientation and screen height.
        val configuration = LocalConfiguration.current
        AppTheme.AppThemeContent {
            // The preview box is a third of the screen height, using integer division on dp: a
            // screen 800 dp tall gives a 266 dp preview.
            Column {
                // The preview shows the style being edited at the chosen place, with the toolbar
                // drawn over it.
                Box(Modifier.fillMaxWidth().height((configuration.screenHeightDp / 3).dp)) {
                    // A null mapStyle in state is replaced by a default MapStyle for the preview,
                    // and the destination is null when no location is set.
                    GoogleMapView(
                        Modifier.fillMaxSize(),
                        MapState(ConfigAndStyle(screenState.liveConfig, screenState.mapStyle ?: MapStyle()), destination = screenState.location?.latLng),
                        false, repository
                    ) {}
                    // The toolbar is declared after the map inside the Box, so it is drawn on top
                    // of the preview.
                    Toolbar(state = screenState)
                }
                FeatureTitle(screenState)
                // Only landscape splits the width; portrait and any other orientation value take
                // the single-column branch.
                when (configuration.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            Column(modifier = Modifier.weight(0.5f)) {
                                // In landscape, OptionsView is shown both in the right-hand column
                                // and as the pager's second tab.
                                CustomisePager(screenState)
                            }
                            Column(modifier = Modifier.weight(0.5f)) {
                                OptionsView(screenState)
                            }
                        }
                    }
                    else -> {
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth()
                        ) {
                            CustomisePager(screenState)
                        }
                    }
                }
            }
            // Both dialogs sit outside the main Column but inside the theme, so they overlay the
            // screen whenever their state flag is true.
            if (screenState.showDiscardChanges) {
                ExitDialog()
            }
            // After "don't show again" the upload goes to sign-in without the dialog.
            if (screenState.showCommunityUpload) {
                // LaunchedEffect(Unit) calls startSignIn once when this branch enters composition.
                // It does not repeat on recomposition while showCommunityUpload stays true, only
                // after the branch leaves composition and enters again.
                if (repository.isNotSignedIn()) LaunchedEffect(Unit) { viewModel.startSignIn() } else CommunityDialog()
            }
        }
    }

    @Composable
    fun Toolbar(modifier: Modifier = Modifier, state: CustomiseStyleState) {
        Column(modifier = modifier) {
            // systemBarsPadding keeps the close button clear of the status bar, which the
            // edge-to-edge layout would otherwise overlap.
            Row(
                modifier = Modifier
                    .padding(top = AppTheme.dimens.spacing)
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.spacingLarge)
                    .zIndex(10f)
                    .systemBarsPadding()
            ) {
                CircleButton(
                    modifier = Modifier.testTag("Close"),
                    iconResId = R.drawable.ic_arrow_back_24,
                    contentResId = R.string.content_desc_close,
                ) {
                    // The close button follows the same path as back, so unsaved changes can raise
                    // the exit dialog instead of closing.
                    viewModel.attemptToExit()
                }
            }
            Spacer(Modifier.weight(1f))
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.spacingLarge, vertical = AppTheme.dimens.spacingXLarge)
                    .zIndex(10f)
            ) {
                Spacer(Modifier.weight(1f)) //forces elements to end of row
                CircleButton(
                    modifier = Modifier.padding(AppTheme.dimens.paddingExtraSmall),
                    iconResId = R.drawable.ic_shuffle_24,
                    contentResId = R.string.content_desc_random_location,
                    onClick = viewModel::goToRandomLocation
                )
                // The icon shows isLocationSelectable from state. Tapping it only asks the view
                // model to toggle, and the icon changes once the new state arrives.
                CircleButton(
                    modifier = Modifier.padding(AppTheme.dimens.paddingExtraSmall),
                    iconResId = if (state.isLocationSelectable) R.drawable.ic_location_on_24 else R.drawable.ic_location_off_24,
                    contentResId = R.string.content_desc_show_location,
                    onClick = viewModel::toggleLocation
                )
                // The save button uses the activity's saveStyle rather than the view model's
                // directly, so the confirmation alert is shown as well.
                CircleButton(
                    modifier = Modifier.padding(AppTheme.dimens.paddingExtraSmall),
                    iconResId = R.drawable.ic_save_24,
                    contentResId = R.string.content_desc_save_wallpaper,
                    onClick = ::saveStyle
                )
                // Community upload asks for sign-in when the user is not signed in. The same rule
                // applies to the button on the community page.
                CircleButton(
                    modifier = Modifier.padding(AppTheme.dimens.paddingExtraSmall),
                    iconResId = R.drawable.ic_cloud_upload_24,
                    contentResId = R.string.content_desc_upload_wallpaper,
                    onClick = viewModel::startCommunityUpload
                )
            }
        }
    }

    /**
     * Saves the style and confirms it with an alert.
     */
    private fun saveStyle() {
        viewModel.saveStyle()
        // The alert is shown as soon as viewModel.saveStyle returns; nothing here checks whether
        // the save succeeded.
        showAlert(AlertRes(R.string.custom_style, R.string.custom_style_saved_text, R.drawable.ic_check))
    }

    @Composable
    fun CustomisePager(state: CustomiseStyleState) {
        // The tab index lives in plain remember, not rememberSaveable, so recreating the activity
        // (for example on rotation) resets it to the first tab.
        var currentPage by remember { mutableStateOf(0) }
        Column {
            TabRow(
                selectedTabIndex = currentPage,
                backgroundColor = MaterialTheme.colors.background,
                contentColor = MaterialTheme.colors.surface,
                indicator = { tabPositions ->
                    if (currentPage < tabPositions.size) {
                        TabRowDefaults.Indicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[currentPage]),
                        )
                    }
                },
                tabs = {
                    listOf(
                        Pair(R.string.feature, 0),
                        Pair(R.string.styles, 1),
                        Pair(R.string.community, 2)
                    ).forEach {
                        // Each tab's index in its pair must match the visibility check of the page
                        // below, which are 0 for features, 1 for styles and 2 for community.
                        Tab(
                            selected = currentPage == it.second,
                            text = { Text(getString(it.first), color = MaterialTheme.colors.onBackground) },
                            onClick = { currentPage = it.second }
                        )
                    }
                }
            )

            // The incoming page waits 300 ms before fading in, while the outgoing page fades out
            // at once. During the switch both pages briefly stay stacked in the Column.
            AnimatedVisibility(
                visible = currentPage == 0,
                enter = fadeIn(TweenSpec(delay = 300)),
                exit = fadeOut()
            ) {
                FeaturePicker(state)
            }
            AnimatedVisibility(
                visible = currentPage == 1,
                enter = fadeIn(TweenSpec(delay = 300)),
                exit = fadeOut()
            ) {
                OptionsView(state)
            }
            AnimatedVisibility(
                visible = currentPage == 2,
                enter = fadeIn(TweenSpec(delay = 300)),
                exit = fadeOut()
            ) {
                Column {
                    // This button starts the same upload flow as the toolbar's cloud button.
                    Button(
                        onClick = {
                            viewModel.startCommunityUpload()
                        }
                    ) {
                        Text("Community Upload")
                    }
                }
            }
        }
    }

    @Composable
    fun OptionsView(state: CustomiseStyleState) {
        // verticalScroll comes before padding, so the padding scrolls with the content instead of
        // staying fixed.
        Column(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
        ) {
            ToggleView(
                labelRes = R.string.visible,
                checked = state.isVisible ?: true,
            ) { checked ->
                viewModel.updateVisibility(checked)
            }
            // The wheel reports its first colour when it is laid out; only the user's picks count. A
            // pick keeps the lightness set (the wheel keeps its first listener, so the state is read now).
            ColourWheelView { envelope, fromUser -> if (fromUser) viewModel.updateColour(envelope, viewModel.state.opacity, viewModel.state.lightness) }
            // Both sliders work in 0 to 100 and pass the raw slider value to the view model
            // without rounding. Lightness is also read back when a colour is picked.
            SliderView.render(
                text = getString(R.string.saturation),
                sliderValue = state.saturation,
                range = 0f..100f,
                onValueChange = { value ->
                    viewModel.setSaturation(value)
                }
            )
            SliderView.render(
                text = getString(R.string.lightness),
                sliderValue = state.lightness, range = 0f..100f,
                onValueChange = { value ->
                    viewModel.setLightness(value)
                }
            )
        }
    }

    @Composable
    fun FeaturePicker(state: CustomiseStyleState) {
        // Feature, sub-feature and element chip groups are stacked in that order. The sub-feature
        // list comes from state, so picking a feature can change the middle group, and
        // animateContentSize smooths that resize.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxHeight()
                .animateContentSize()
                .background(MaterialTheme.colors.surface)
                .padding(AppTheme.dimens.spacingMedium),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            FeatureTypesView(state)
            Spacer(modifier = Modifier.size(AppTheme.dimens.spacing))
            SubFeatureTypesView(state)
            Spacer(modifier = Modifier.size(AppTheme.dimens.spacing))
            ElementTypesView(state)
        }
    }

    @Composable
    fun ElementTypesView(state: CustomiseStyleState) {
        Column {
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.surface, RoundedCornerShape(AppTheme.dimens.cornerRadius))
                    .padding(AppTheme.dimens.spacing)
                    .animateContentSize(),
            ) {
                // map is used only for its side effect of emitting one chip per styler type. A
                // chip is checked only when selectedElementType equals its type exactly, so a null
                // selection leaves every chip unchecked.
                MapStyleConfig.stylerTypes.map { type ->
                    Chip(
                        label = type.replace(".", " ").uppercase(),
                        value = type,
                        checked = state.selectedElementType == type,
                        textStyle = MaterialTheme.typography.h3
                    ) { elementType ->
                        viewModel.onSelectElementType(elementType)
                    }
                }
            }
        }
    }

    @Composable
    fun FeatureTypesView(state: CustomiseStyleState) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface, RoundedCornerShape(AppTheme.dimens.cornerRadius))
                .padding(AppTheme.dimens.spacing)
                .animateContentSize(),
        ) {
            // Only the part of the feature key before the first dot is compared: "road.highway"
            // checks the "road" chip. A key without a dot, such as "water", is compared whole.
            MapStyleConfig.featureTypes.map { feature ->
                Chip(
                    label = feature.replace(".", " ").uppercase(),
                    value = feature,
                    checked = state.getFeatureKey().substringBefore('.') == feature,
                    textStyle = MaterialTheme.typography.h3
                ) { baseFeature ->
                    viewModel.onSelectFeatureType(baseFeature)
                }
            }
        }
    }

    @Composable
    fun SubFeatureTypesView(state: CustomiseStyleState) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface, RoundedCornerShape(AppTheme.dimens.cornerRadius))
                .padding(AppTheme.dimens.spacing)
                .animateContentSize(),
        ) {
            // The text after the first dot of the feature key picks the checked sub-feature, and
            // "all" is used when there is no dot. "road.highway.controlled_access" checks
            // "highway.controlled_access", labelled "HIGHWAY CONTROLLED_ACCESS", while "water"
            // checks "all".
            state.elementFeatures.map { subFeature ->
                Chip(
                    label = subFeature.replace(".", " ").uppercase(),
                    value = subFeature,
                    checked = state.getFeatureKey().substringAfter('.', "all") == subFeature,
                    textStyle = MaterialTheme.typography.h3
                ) { selectedSubFeature ->
                    viewModel.onSelectSubFeature(selectedSubFeature)
                }
            }
        }
    }

    @Composable
    fun Chip(
        label: String,
        value: String,
        checked: Boolean,
        textStyle: TextStyle,
        onClick: (String) -> Unit
    ) {
        // The click passes the raw value rather than the display label, so the view model receives
        // keys such as "road.highway". A selected chip is black with 4 dp elevation; an unselected
        // one is light grey and flat.
        Button(
            onClick = { onClick(value) },
            modifier = Modifier.padding(AppTheme.dimens.spacingSmall),
            elevation = ButtonDefaults.elevation(defaultElevation = (if (checked) 4 else 0).dp),
            shape = RoundedCornerShape(50),
            border = BorderStroke(AppTheme.dimens.borderWidth, Color.White.copy(alpha = 0.2f)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (checked) Color.Black else Color.LightGray
            )
        ) {
            Text(
                text = label,
                style = textStyle
            )
        }
    }

    @Composable
    fun ToggleView(labelRes: Int, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        // The switch is fully controlled by the caller. It moves only when the caller's state
        // changes after onCheckedChange, not on the tap itself.
        Card(
            modifier = Modifier.padding(vertical = 8.dp),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = Color.White,
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .padding(horizontal = AppTheme.dimens.spacingMedium)
            ) {
                Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                    Text(
                        text = getString(labelRes),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = AppTheme.dimens.paddingExtraSmall),
                        style = MaterialTheme.typography.h1,
                        color = Color.Black
                    )
                }
                // The weighted empty Box takes all the leftover width, which places the label on
                // the left and the switch at the far right.
                Box(modifier = Modifier.weight(1f))
                //separates switch to right side
                Switch(
                    modifier = Modifier.testTag("Switch"),
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    colors = SwitchDefaults.colors(checkedTrackAlpha = 0.5f, checkedTrackColor = Color.Black),
                )
            }
        }
    }

    @Composable
    fun ListHeader(textRes: Int) {
        val text = getString(textRes)
        Text(
            text = text,
            style = MaterialTheme.typography.h3,
            color = MaterialTheme.colors.primaryVariant,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 4.dp),
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    fun FeatureTitle(state: CustomiseStyleState) {
        val titleBuilder = buildString {
            // Dots are replaced over the whole string, so "road.highway" and "geometry.fill" give
            // "ROAD > HIGHWAY > GEOMETRY FILL".
            append(state.getFeatureKey().replace(".", " > "))
            append(" > ")
            // With no element type selected the title ends in "all", so the key "water" produces
            // "WATER > ALL".
            append(state.selectedElementType ?: "all")
        }.replace(".", " ").uppercase()
        Text(
            titleBuilder,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
            color = MaterialTheme.colors.primaryVariant
        )
    }

    @Composable
    fun CommunityDialog() {
        // Dismissing the dialog from outside or with cancel only clears the upload flag in the
        // view model. Sign-in leaves both dismissal and navigation to startSignIn.
        val shape = RoundedCornerShape(12)
        val shapePill = RoundedCornerShape(100)
        AlertDialog(
            onDismissRequest = viewModel::dismissCommunityStyles,
            buttons = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(
                        modifier = Modifier.padding(horizontal = AppTheme.dimens.spacingSmall, vertical = AppTheme.dimens.paddingExtraSmall),
                        shape = shapePill,
                        colors = ButtonDefaults.textButtonColors(
                            backgroundColor = MaterialTheme.colors.onBackground,
                            contentColor = MaterialTheme.colors.background
                        ),
                        onClick = {
                            lifecycleScope.launch(Dispatchers.IO) {
                                // The "don't show again" preference is written on the IO
                                // dispatcher in lifecycleScope. The dialog is dismissed right away
                                // without waiting for the write, and the write is cancelled if the
                                // activity is destroyed first.
                                repository.addNotSignedIn()
                            }
                            viewModel.dismissCommunityStyles()
                        }) {
                        Text(
                            text = getString(R.string.customise_dont_show_again),
                            color = MaterialTheme.colors.background,
                            style = MaterialTheme.typography.h3,
                        )
                    }
                    TextButton(onClick = { viewModel.dismissCommunityStyles() }) {
                        Text(
                            getString(R.string.cancel),
                            modifier = Modifier.padding(AppTheme.dimens.paddingExtraSmall),
                            style = MaterialTheme.typography.h3,
                            color = MaterialTheme.colors.onBackground
                        )
                    }
                    TextButton(
                        onClick = {
                            viewModel.startSignIn()
                        }
                    ) {
                        Text(
                            getString(R.string.signin_deferred_positive),
                            modifier = Modifier.padding(AppTheme.dimens.paddingExtraSmall),
                            style = MaterialTheme.typography.h3,
                            color = MaterialTheme.colors.onBackground
                        )
                    }
                }
            },
            modifier = Modifier
                .padding(AppTheme.dimens.spacingLarge)
                .border(AppTheme.dimens.borderWidth, color = MaterialTheme.colors.onBackground, shape)
                .wrapContentHeight(),
            title = {},
            text = {
                Column {
                    // The body text comes first, and the sign-in disclaimer follows in smaller
                    // italic text.
                    Text(
                        stringResource(R.string.customise_community_dialog_body),
                        modifier = Modifier.fillMaxWidth(),
                    )

                    Text(
                        stringResource(R.string.signin_disclaimer),
                        fontStyle = FontStyle.Italic,
                        style = MaterialTheme.typography.h4,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
            shape = shape,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        )
    }

    @Composable
    fun ExitDialog() {
        // Continue discards the edits: it sets RESULT_CANCELED and finishes directly, bypassing
        // the view model. Cancel only hides the dialog, and save leaves both saving and exiting to
        // saveAndExit.
        val shape = RoundedCornerShape(12)
        val shapePill = RoundedCornerShape(100)
        AlertDialog(
            onDismissRequest = viewModel::dismissExitDialog,
            buttons = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(
                        modifier = Modifier.padding(horizontal = AppTheme.dimens.spacingSmall, vertical = AppTheme.dimens.paddingExtraSmall),
                        shape = shapePill,
                        colors = ButtonDefaults.textButtonColors(
                            backgroundColor = MaterialTheme.colors.onBackground,
                            contentColor = MaterialTheme.colors.background
                        ),
                        onClick = {
                            setResult(RESULT_CANCELED)
                            finish()
                        }) {
                        Text(
                            text = getString(R.string.continue_label),
                            color = MaterialTheme.colors.background,
                            style = MaterialTheme.typography.h3,
                        )
                    }
                    TextButton(onClick = { viewModel.dismissExitDialog() }) {
                        Text(
                            getString(R.string.cancel),
                            modifier = Modifier.padding(AppTheme.dimens.paddingExtraSmall),
                            style = MaterialTheme.typography.h3,
                            color = MaterialTheme.colors.onBackground
                        )
                    }
                    TextButton(
                        onClick = {
                            viewModel.saveAndExit()
                        }
                    ) {
                        Text(
                            getString(R.string.save_label),
                            modifier = Modifier.padding(AppTheme.dimens.paddingExtraSmall),
                            style = MaterialTheme.typography.h3,
                            color = MaterialTheme.colors.onBackground
                        )
                    }
                }
            },
            modifier = Modifier
                .padding(AppTheme.dimens.spacingLarge)
                .border(AppTheme.dimens.borderWidth, color = MaterialTheme.colors.onBackground, shape),
            title = {},
            text = {
                Column {
                    // The dialog has an empty title slot, so this description is the only text the
                    // user sees.
                    Text(
                        stringResource(R.string.unsaved_changes_description),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
            shape = shape,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        )
    }
}
