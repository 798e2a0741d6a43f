/*
 * Lays out the navigation drawer as one vertically scrolling column: a top row whose close button
 * calls onProfileClick, a centered header, one NavItemView per entry of navItems in list order,
 * and a sign-out view last. The callbacks pass straight through to the child views, and this
 * function keeps no state of its own.
 */
package app.compose

import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import com.calvevia.melvolor.navigation.NavItem

@Composable
fun NavDrawerContent(
    navItems: List<NavItem>,
    loggedIn: Boolean,
    photoUri: Uri?,
    onProfileClick: () -> Unit,
    onSignOutClick: () -> Unit,
    onNavItemClick: (NavItem) -> Unit
) {
    // Padding comes before verticalScroll, so it stays fixed outside the scrolling area, and the
    // start edge gets none. animateContentSize animates changes in the column's measured size
    // instead of letting it jump.
    Column(
        modifier = Modifier
            .padding(
                top = AppTheme.dimens.screenPadding,
                end = AppTheme.dimens.screenPadding,
                bottom = AppTheme.dimens.screenPadding
            )
            .verticalScroll(rememberScrollState())
            .animateContentSize()
    ) {
        Row {
            // The spacer is the only weighted child, so it takes all width left over after the
            // button, whatever the weight value. This pushes the close button to the end edge.
            Spacer(modifier = Modifier.weight(.5f))
            CloseButton(onProfileClick)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppTheme.dimens.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NavHeader()
        }

        // If navItems is empty, no item rows are drawn, but the header and the sign-out view still
        // appear.
        navItems.forEach { navItem ->
            NavItemView(
                navItem = navItem,
                onDestinationChanged = onNavItemClick
            )
        }
        SignOutView(
            loggedIn = loggedIn,
            photoUri = photoUri,
            onSignOut = onSignOutClick
        )
    }
}
