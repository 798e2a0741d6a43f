/*
 * Hosts an existing BrightnessSlideBar view in Compose through AndroidView, at 50 dp tall and full
 * width.
 */
package com.calvevia.melvolor.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.calvevia.melvolor.feature.color.BrightnessSlideBar

internal class ColourWheelBrightnessContent(private val brightnessSlideBar: BrightnessSlideBar) {
    @Composable
    operator fun invoke() {
        // Remembered per bar so AndroidView sees the same factory; the factory returns the given
        // bar rather than building one from the Context.
        val brightnessSlideBarProvider = remember(brightnessSlideBar) { BrightnessSlideBarProvider(brightnessSlideBar) }
        AndroidView(factory = brightnessSlideBarProvider, modifier = Modifier.height(50.dp).fillMaxWidth())
    }
}
