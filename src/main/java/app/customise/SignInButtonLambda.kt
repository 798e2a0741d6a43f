/*
 * Draws the sign-in label as centred white text in button typography inside a row. Its padding
 * comes from a different AppTheme than the other labels. Start and end use horizontal padding, top
 * uses vertical padding, and there is no bottom padding.
 */
package app.customise

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.map2.StringResources
import com.calvevia.melvolor.compose.styles.AppTheme

class SignInButtonLambda {
    companion object {
        /**
         * Callers can reuse this single shared instance.
         */
        val instance = SignInButtonLambda()
    }

    @Composable
    operator fun invoke(scope: RowScope) {
        val text = stringResource(StringResources.sign_in)
        // The horizontal insets keep the label off the row's sides, while the other labels are
        // padded only at the top.
        val modifier = Modifier.padding(
            start = AppTheme.dimens.horizontalPadding,
            top = AppTheme.dimens.verticalPadding,
            end = AppTheme.dimens.horizontalPadding,
        )
        val textAlign = TextAlign.Center
        val style = MaterialTheme.typography.button
        // The text is plain white rather than translucent black.
        Text(
            text = text,
            modifier = modifier,
            color = Color.White,
            textAlign = textAlign,
            style = style,
        )
    }
}
