/*
 * Draws the sign-out entry as a full-width clickable strip, rounded only at its end side, holding
 * a round profile photo and the sign-out label. It is an extension on AnimatedVisibilityScope, so
 * it can only be called from inside such a scope. Tapping anywhere on the strip calls onClick.
 */
package com.calvevia.melvolor.compose

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import res.R
import res.Strings
import theme.composeDimensions

@Composable
internal fun AnimatedVisibilityScope.SignOutContent(
    onClick: () -> Unit,
    photoUri: Uri?
) {
    // The modifier order matters. The outer vertical padding lies outside the clipped, coloured
    // and clickable area. Clipping comes before the background, so the colour takes the half-pill
    // shape. Clickable comes last, so the touch area and its ripple stay inside that shape.
    Row(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = composeDimensions().itemPadding)
            .fillMaxWidth()
            .clip(RoundedCornerShape(topEnd = 50.dp, bottomEnd = 50.dp))
            .background(MaterialTheme.colors.onBackground)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This fixed gap keeps the photo away from the strip's flat start edge.
        Spacer(modifier = Modifier.width(composeDimensions().itemSpacing))
        // Coil loads photoUri through the application context and fades the image in, with the
        // logo shown while it loads. Size is applied before padding, so the image is drawn at 40dp
        // minus twice imagePadding. The border comes after the clip, so it traces the circle.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current.applicationContext)
                .data(photoUri)
                .crossfade(true)
                .build(),
            placeholder = painterResource(R.drawable.ic_logo),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(40.dp)
                .padding(composeDimensions().imagePadding)
                .clip(CircleShape)
                .border(
                    BorderStroke(composeDimensions().borderWidth, MaterialTheme.colors.surface),
                    CircleShape
                )
        )

        // The two padding calls add up, so the label has itemPadding on each side plus 1dp extra
        // at the top. fillMaxWidth lets it take whatever width the photo leaves.
        Text(
            text = stringResource(Strings.sign_out),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = composeDimensions().itemPadding, vertical = 0.dp)
                .padding(top = 1.dp),
            style = MaterialTheme.typography.h5
        )
    }
}
