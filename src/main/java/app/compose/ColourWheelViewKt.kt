package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar

@Composable
fun ColourWheelView(listener: ColorEnvelopeListener) {
	// Both views use the application context rather than the Activity's context. The picker is
	// made by its Builder: the library's one-argument constructor never builds the palette.
	val context = LocalContext.current.applicationContext
	val brightnessSlider = remember { BrightnessSlideBar(context) }
	val colorPickerView = remember { ColorPickerView.Builder(context).build() }
	SideEffect { colorPickerView.setColorListener(listener) }
	// Links the slider and the picker both ways, refreshes the slider and gives it the picker's
	// preference name.
	remember { colorPickerView.attachBrightnessSlider(brightnessSlider) }

	Column(
		modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(8.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// The factory hands back the picker built above, shown at a fixed 200dp square.
		AndroidView(
			factory = { colorPickerView },
			modifier = Modifier.height(200.dp).width(200.dp)
		)
		Card(
			modifier = Modifier.padding(8.dp),
			shape = RoundedCornerShape(12.dp),
			elevation = 0.dp
		) {
			// The slider sits in a flat card (zero elevation) with 12dp rounded corners.
			AndroidView(factory = { brightnessSlider })
		}
	}
}
