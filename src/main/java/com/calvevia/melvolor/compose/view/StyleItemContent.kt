/*
 * Renders one entry of a lazy list of map styles: the list calls the instance with an item index,
 * and it draws a map preview card for that style, inside a clickable box. A lock badge is laid
 * over the card when the style is locked for the current user. Clicks go through a handler built
 * from the lock state, so locked styles reach onLockedClick and others reach onSelect. When
 * showLoadMore is set, a load-more button is drawn after the item whose index matches the last
 * entry of styleList.
 */
package com.calvevia.melvolor.compose.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.compose.GoogleMapCardView
import com.calvevia.melvolor.model.domain.ConfigAndStyle
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.view.MapState

import app.theme.AppTheme
import components.TextButtonWithVisibility
import app.map2.StringResources
import quarotix.StyleClickHandler

class StyleItemContent(
    val styles: List<MapStyle>,
    val isPremiumUser: Boolean,
    val onSelect: (MapStyle) -> Unit,
    val onLockedClick: (MapStyle) -> Unit,
    val showLoadMore: Boolean,
    val styleList: List<MapStyle>,
    val config: LiveConfig,
    val center: LatLng,
    val settingsRepository: SettingsRepository,
    val onLoadMore: () -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within styles, or the lookup throws.
        val mapStyle = styles[index]
        val isLocked = mapStyle.isLockedFor(isPremiumUser)
        // The handler is kept across recompositions and rebuilt only when one of the four keys
        // changes.
        val onClick = remember(isLocked, onSelect, mapStyle, onLockedClick) {
            StyleClickHandler(isLocked, onSelect, mapStyle, onLockedClick)
        }
        // The first padding sits outside the clickable area and the second inside it, so only the
        // inner region plus its vertical padding responds to taps.
        Box(
            modifier = Modifier
                .padding(AppTheme.dimens.spacingMedium)
                .width(100.dp)
                .clickable(onClick = onClick)
                .padding(vertical = AppTheme.dimens.spacingSmall),
            contentAlignment = Alignment.TopStart
        ) {
            // The result of isSelected becomes isMapEnabled, so only the selected style's card
            // gets an enabled map.
            val style = mapStyle.isSelected()
            // The same mapStyle fills both style slots of ConfigAndStyle, and the card fills the
            // 100 dp wide box.
            GoogleMapCardView(
                modifier = Modifier.fillMaxSize(),
                mapState = MapState(
                    config = ConfigAndStyle(config, mapStyle, mapStyle),
                    center = center,
                    isMapEnabled = style
                ),
                settingsRepository = settingsRepository
            )
            // Drawn after the card, so the badge stacks on top of it in the Box.
            if (isLocked) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp)
                        .background(Color.Black.copy(alpha = 0.6f), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // The string resource gives screen readers a description of the lock.
                    Icon(
                        imageVector = Icons.Filled.Lock,
                        contentDescription = stringResource(StringResources.premium_style),
                        modifier = Modifier.size(18.dp),
                        tint = Color.White,
                    )
                }
            }
        }
        // The "load more" button follows the last style of the list.
        if (showLoadMore && styleList.indexOf(styleList.last()) == index) {
            // With a distinct three-entry styleList, indexOf returns 2, so the button shows only
            // beside item 2. With duplicates, it shows beside the first occurrence of the last
            // value.
            Column(
                modifier = Modifier
                    .padding(AppTheme.dimens.spacingLarge)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                TextButtonWithVisibility(null, StringResources.load_more, false, false, onLoadMore)
            }
        }
    }
}
