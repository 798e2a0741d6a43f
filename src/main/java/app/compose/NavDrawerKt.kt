/*
 * Builds a side navigation drawer in Jetpack Compose from a card of drawer content set between two
 * weighted spacers, plus the pieces it is made from. NavDrawer passes the item list, login flag
 * and photo Uri down to NavDrawerContent along with its three callbacks, and clicks travel back up
 * through those lambdas. No state is kept here; each function reads AppTheme and MaterialTheme
 * values during composition.
 */
package app.compose

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.map2.DrawableRes2 as DrawableRes
import app.map2.StringResources
import app.navigation.DaydreamNavItem
import app.theme.AppTheme
import com.calvevia.melvolor.navigation.NavItem

/**
 * A round tap target that calls onClick, tagged "Close" so UI tests can find it.
 */
@Composable
fun CloseButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(AppTheme.dimens.itemPadding)
            .clip(CircleShape)
            .background(MaterialTheme.colors.onBackground)
            .clickable(onClick = onClick)
            .testTag("Close"),
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon is drawn at 20% opacity, so it stays faint against the onBackground circle.
        Icon(
            painter = painterResource(id = DrawableRes.ic_close_24),
            contentDescription = stringResource(
                id = StringResources.content_desc_close
            ),
            modifier = Modifier
                .padding(AppTheme.dimens.iconPadding)
                .alpha(.2f),
            tint = MaterialTheme.colors.primary
        )
    }
}


/**
 * Every value and callback comes from the caller and is forwarded unchanged, so the drawer
 * recomposes whenever any argument changes.
 */
@Composable
fun NavDrawer(
    navItems: List<NavItem>,
    loggedIn: Boolean,
    photoUri: Uri?,
    onSignOutClick: () -> Unit,
    onNavItemClick: (NavItem) -> Unit,
    onProfileClick: () -> Unit
) {
    // Narrower drawer in landscape
    val widthPercentage = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // For example, on a 1000 dp wide landscape parent the drawer takes 400 dp.
        0.4f
    } else {
        // In portrait, the same 1000 dp would give 750 dp.
        0.75f
    }
    // fillMaxWidth takes a fraction of the parent's width, not the screen's, so the percentages
    // match the screen only when the parent spans it.
    Box(modifier = Modifier.fillMaxWidth(widthPercentage), contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Equal weights on this spacer and the one below split the leftover height evenly,
            // which centres the card vertically.
            Spacer(modifier = Modifier.weight(.1f))
            // animateContentSize makes the card resize smoothly when its content changes. Only the
            // end corners are rounded, so the card sits flush against the start edge.
            Card(
                modifier = Modifier
                    .animateContentSize()
                    .padding(start = 0.dp),
                shape = RoundedCornerShape(
                    topEnd = 25.dp,
                    bottomEnd = 25.dp,
                    topStart = 0.dp,
                    bottomStart = 0.dp,
                ),
                backgroundColor = MaterialTheme.colors.surface,
                elevation = 0.dp
            ) {
                NavDrawerContent(
                    navItems = navItems,
                    loggedIn = loggedIn,
                    photoUri = photoUri,
                    onProfileClick = onProfileClick,
                    onSignOutClick = onSignOutClick,
                    onNavItemClick = onNavItemClick
                )
            }
            // This spacer is the second half of the vertical centring; removing either spacer
            // pushes the card to one end.
            Spacer(modifier = Modifier.weight(0.1f))
        }
    }
}

@Composable
fun NavHeader() {
    Image(
        painter = painterResource(id = DrawableRes.ic_logo),
        contentDescription = "",
        modifier = Modifier
            .padding(horizontal = AppTheme.dimens.horizontalPadding, vertical = AppTheme.dimens.textPadding)
            .size(80.dp)
            .border(width = AppTheme.dimens.borderWidth, color = MaterialTheme.colors.onBackground, shape = CircleShape)
    )
    Text(
        text = stringResource(id = StringResources.app_name),
        color = MaterialTheme.colors.primary.copy(alpha = .7f),
        style = MaterialTheme.typography.h1
    )
    // At 10% alpha this line stays much fainter than the title above it, which uses 70%.
    Text(
        text = "9.0.2",
        color = MaterialTheme.colors.primary.copy(alpha = .1f),
        style = MaterialTheme.typography.subtitle2
    )
}


/**
 * Each click sends this navItem back, so the caller decides where to navigate. The row's test tag
 * comes from the item itself.
 */
@Composable
fun NavItemView(navItem: NavItem, onDestinationChanged: (NavItem) -> Unit) {
    // Clip comes before background and clickable, so both the fill and the ripple follow the
    // rounded end corners. The vertical padding lies outside the clip and stays transparent.
    Row(
        modifier = Modifier.padding(vertical = AppTheme.dimens.itemPadding).fillMaxWidth().clip(RoundedCornerShape(topEnd = 50.dp, bottomEnd = 50.dp))
            .background(MaterialTheme.colors.onBackground)
            .clickable(onClick = { onDestinationChanged(navItem) })
            .testTag(navItem.testTag),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = navItem.iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = AppTheme.dimens.horizontalPadding, vertical = AppTheme.dimens.itemPadding)
                .alpha(.7f),
            tint = MaterialTheme.colors.secondary
        )
        // weight(1f) gives the label all the width left over after the icons, which pushes the
        // optional star to the end.
        Text(
            text = stringResource(navItem.text),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = AppTheme.dimens.textPadding).padding(top = 1.dp),
            style = MaterialTheme.typography.h5
        )
        // The smart cast exposes has3DAccess only on that subtype, so every other item shows no
        // star.
        if (navItem is DaydreamNavItem && navItem.has3DAccess) {
            Icon(
                painter = painterResource(id = DrawableRes.ic_star_24),
                contentDescription = "3D Premium",
                modifier = Modifier
                    .padding(end = AppTheme.dimens.itemPadding)
                    .size(20.dp)
                    .alpha(0.8f),
                tint = MaterialTheme.colors.secondary
            )
        }
    }
}

/**
 * Only loggedIn decides visibility; photoUri may be null and is passed along as is.
 */
@Composable
fun SignOutView(loggedIn: Boolean, photoUri: Uri?, onSignOut: () -> Unit) {
    // The content fades in when loggedIn becomes true and fades out when it turns false, instead
    // of appearing or vanishing at once.
    AnimatedVisibility(
        visible = loggedIn, enter = fadeIn(), exit = fadeOut()) {
        SignOutContent(onClick = onSignOut, photoUri = photoUri)
    }
}
