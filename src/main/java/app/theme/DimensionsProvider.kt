/*
 * Supplies Dimens through a static composition local that falls back to a new Dimens() when
 * nothing is provided; ProvideDimensions binds a given value for its content.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

object DimensionsProvider {
    val LocalDimens: ProvidableCompositionLocal<Dimens> = staticCompositionLocalOf(::Dimens)

    @Composable
    fun ProvideDimensions(
        dimens: Dimens,
        content: @Composable () -> Unit
    ) {
        // remember has no keys, so it keeps the first dimens passed here and provides that same
        // value on every later recomposition.
        val dimensionsSet = remember { dimens }
        CompositionLocalProvider(LocalDimens provides dimensionsSet, content = content)
    }
}
