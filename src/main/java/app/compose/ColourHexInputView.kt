package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.calvevia.melvolor.R
import androidx.compose.ui.graphics.Color
import app.location.ColorUtils

@Composable
fun ColourHexInput(
    hexColour: String,
    onValueChange: (Color) -> Unit,
) {
    // There are no keys, so hexColour only seeds the field on first composition. Later changes to
    // hexColour are not shown while this call stays in composition.
    val colour = remember {
        mutableStateOf(TextFieldValue(text = hexColour))
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        OutlinedTextField(
            value = colour.value, onValueChange = remember(onValueChange) {
                // Rebuilt only when onValueChange changes. colour is the same remembered state
                // object across recompositions. The field keeps the raw text even when it does
                // not parse, so partial input stays editable; onValueChange fires only for a
                // parsed colour.
                { value: TextFieldValue ->
                    colour.value = value
                    ColorUtils.parseColor(value.text)?.let(onValueChange)
                }
            },
            label = { ColourHexInputLabel() },
            singleLine = true,
            modifier = Modifier.align(Alignment.TopCenter).padding(24.dp)
        )
    }
}

@Composable
fun ColourHexInputLabel() =
    Text(
        text = stringResource(id = R.string.input_hex),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.caption
    )
