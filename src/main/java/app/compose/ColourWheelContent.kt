/*
 * Puts an already built brightness slider View into Compose as a full-width strip 50 dp tall.
 */
package app.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar

class ColourWheelContent(val slideBar: BrightnessSlideBar) {
    @Composable
    operator fun invoke() {
        // The factory returns the given instance instead of creating one, so the slider the caller
        // configured is what appears.
        AndroidView(
            factory = remember(slideBar) { { slideBar } },
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
        )
    }
}
