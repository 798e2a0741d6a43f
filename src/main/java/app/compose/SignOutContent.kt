/*
 * Draws a clickable sign-out bar that fills the width, with square start corners and rounded end
 * corners. It holds a circular avatar loaded asynchronously from photoUri, followed by the
 * localized sign-out label. A click anywhere on the bar calls onClick. The avatar uses a Coil
 * ImageRequest built on each composition, shows the logo drawable while loading, and is cropped
 * into a bordered circle.
 */
package app.compose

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calvevia.melvolor.R

@Composable
fun AnimatedVisibilityScope.SignOutContent(
    onClick: () -> Unit,
    photoUri: Uri?
) {
    // Modifier order matters here. Clip comes before background and clickable, so both the fill
    // colour and the press ripple follow the rounded shape. Padding comes first, so the vertical
    // gap lies outside the clickable area.
    Row(
        modifier = Modifier
            .padding(vertical = AppTheme.dimens.contentPadding)
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 50.dp,
                    topEnd = 50.dp
                )
            )
            .background(
                MaterialTheme.colors.onBackground
            )
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Indents the avatar from the bar's square start edge.
        Spacer(modifier = Modifier.width(AppTheme.dimens.spacing))
        // Builds the request from the application context, not the composition's own context, and
        // fades the loaded image in over 100 milliseconds.
        val request = ImageRequest.Builder(LocalContext.current.applicationContext)
            .data(photoUri)
            .crossfade(100)
            .build()
        // The 40dp size includes iconPadding, so the visible circle is 40dp minus twice that
        // padding. Clip and border come after the padding, so they outline that smaller circle.
        AsyncImage(
            model = request,
            contentDescription = "",
            placeholder = painterResource(R.drawable.ic_logo),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(40.dp)
                .padding(AppTheme.dimens.iconPadding)
                .clip(CircleShape)
                .border(
                    BorderStroke(AppTheme.dimens.borderWidth, MaterialTheme.colors.surface),
                    CircleShape
                )
        )
        // The extra 1dp of top padding moves the label slightly down relative to the vertically
        // centred avatar.
        Text(
            text = stringResource(R.string.sign_out),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.contentPadding)
                .padding(top = 1.dp),
            style = MaterialTheme.typography.h5
        )
    }
}
