/*
 * Lays out the live wallpaper settings screen as a scrolling column. The column holds the toolbar,
 * a preview sized to the screen, the dark and default map-style pickers, the update mode rows and
 * a preference list. A back button is overlaid at the top. All content comes from the passed state
 * and from extension views on the activity, so the composable keeps no state of its own beyond the
 * caller's scroll state.
 */
package com.calvevia.melvolor.live.settings

import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvevia.melvolor.R
import com.calvevia.melvolor.compose.styles.AppTheme
import components.ActionIconButton
import settings.LiveConfigPreview
import app.settings2.LiveWallpaperSettingsState
import theme.paddings

@Composable
fun SettingsScreenContent(
    scrollState: ScrollState,
    activity: LiveWallpaperSettingsActivity,
    state: LiveWallpaperSettingsState,
    configuration: Configuration,
    isNightModeEnabled: Boolean,
    onPreferenceSave: () -> Unit
) {
    // The Box stacks the scrolling column under the back button, and animateContentSize smooths
    // size changes as sections grow or shrink.
    Box(
        modifier = Modifier.animateContentSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .animateContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Leaves room at the top for the back button, which is drawn over the column's
            // top-left corner.
            Spacer(Modifier.height(60.dp))
            activity.toolbar(state)
            // Preview card sized relative to the screen
            Card(
                modifier = Modifier
                    .height((configuration.screenHeightDp * 0.5).dp)
                    .width((configuration.screenWidthDp * 0.6).dp)
                    .padding(paddings().cardPadding),
                shape = MaterialTheme.shapes.large,
                border = BorderStroke(4.dp, MaterialTheme.colors.onBackground.copy(alpha = 0.3f))
            ) {
                // The card is half the screen height and 60% of its width: on an 800 by 360 dp
                // screen it is 400 by 216 dp, before card padding.
                LiveConfigPreview(state, activity, configuration)
            }
            // The dark style picker comes before the default one, and both get the night-mode
            // flag.
            activity.darkStyleView(isNightModeEnabled, state)
            activity.defaultStyleView(isNightModeEnabled, state)
            // Heading for the update mode rows, always drawn in white whatever the theme.
            Text(
                text = activity.getString(R.string.live_Config_mode),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddings().textPadding),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3
            )
            // This inner animateContentSize animates the update mode block on its own when its
            // rows change.
            Column(modifier = Modifier.animateContentSize()) {
                state.updateModeList.forEach {
                    // Each row gets its mode, its selection flag and a bound reference to the view
                    // model's setUpdateMode, so a tap goes straight to the view model.
                    activity.updateModeItemView(it, it.isSelected, activity.viewModel::setUpdateMode)
                }
            }
            // The save callback is wrapped in a lambda, so the list calls whatever the caller
            // passed.
            activity.preferenceList(state) { onPreferenceSave() }
            // Leaves 140 dp of empty scroll space below the last preference.
            Spacer(Modifier.height(140.dp))
        }
        // Declared after the Column, so it draws on top of the scrolling content; tapping it
        // finishes the activity.
        ActionIconButton(
            Modifier
                .align(Alignment.TopStart)
                .padding(horizontal = AppTheme.dimens.horizontalPadding)
                .statusBarsPadding(),
            R.drawable.ic_arrow_back_24,
            R.string.content_desc_save_wallpaper,
            onClick = { activity.finish() }
        )
    }
}
