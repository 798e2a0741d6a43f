/*
 * Lays out the navigation drawer as one vertically scrolling column: a close button at the top, a
 * centred header, one row per navigation entry and a sign-out section last. The parameters are
 * only passed down: onClose goes to the close button, onNavigate to every item row, and signedIn,
 * photoUri and onSignOut together to SignOutView.
 */
package com.calvevia.melvolor.compose

import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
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
import com.calvevia.melvolor.navigation.MainNavEvent
import com.calvevia.melvolor.navigation.NavItem
import theme.composeDimensions

@Composable
fun NavDrawerContent(
    navItems: List<NavItem>,
    onNavigate: (MainNavEvent) -> Unit,
    onClose: () -> Unit,
    signedIn: Boolean,
    photoUri: Uri?,
    onSignOut: () -> Unit,
) {
    // No start padding is set, so children reach the left edge. Padding sits outside the scroll
    // region, and animateContentSize smooths any change in the column's measured size.
    Column(
        modifier = Modifier
            .padding(
                top = composeDimensions().contentPadding,
                end = composeDimensions().contentPadding,
                bottom = composeDimensions().contentPadding
            )
            .verticalScroll(rememberScrollState())
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This spacer is the only weighted child, so it takes all the leftover width and
            // pushes the close button to the end edge; the 0.5 value has no effect on its own.
            Spacer(Modifier.weight(.5f))
            CloseButton(onClose)
        }
        // The header gets its own full-width column so it can be centred while the outer column
        // aligns everything else to the start.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = composeDimensions().itemPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NavHeader()
        }
        // Rows follow the list order, and an empty list draws no navigation rows.
        navItems.forEach { item: NavItem -> NavItemView(item = item, onNavigate = onNavigate) }
        SignOutView(signedIn, photoUri, onSignOut)
    }
}
