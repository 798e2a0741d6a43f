package app.compose

import app.mapstyles.LazyProvider
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.room.d_2

import com.calvevia.melvolor.model.view.CheckedPreferenceState
import com.calvevia.melvolor.model.view.LocationDotColorPreferenceState
import com.calvevia.melvolor.model.view.PreferenceState

/**
 * A default that calls remember is allowed because defaults of a composable are evaluated in
 * composable scope.
 */
@Composable
fun CheckBoxPreference(
    state: CheckedPreferenceState,
    onChange: (Boolean) -> Unit,
    onClick: () -> Unit = remember {
        LazyProvider(5)
    }
) {
    PreferenceView(
        state = state,
        content = CheckBoxPreferenceContentLambda(state, onChange),
        modifier = Modifier.clickable(
            onClick = remember(state, onClick, onChange) {
                // Keyed on all three inputs, so the row click is rebuilt when any of them changes
                // and never holds a stale callback or state.
                d_2(state, onClick, onChange, 2)
            }
        )
    )
}

@Composable
fun LocationDotColorPreference(
    state: LocationDotColorPreferenceState,
    onClick: () -> Unit,
) = PreferenceView(
    state = state,
    content = LocationDotColorSwatch(state),
    modifier = Modifier.clickable(
        onClick = remember(onClick) {
            RunAction(onClick, 2)
        }
    )
)

/**
 * Visibility follows state.isEnabled, including extraContent. A disabled row fades out rather than
 * vanishing at once.
 */
@Composable
fun PreferenceView(
    state: PreferenceState,
    modifier: Modifier,
    content: @Composable () -> Unit,
    extraContent: @Composable () -> Unit = ComposeLambdas.defaultExtraContent,
) = AnimatedVisibility(
    visible = state.isEnabled,
    enter = fadeIn(),
    exit = fadeOut(),
    content = PreferenceViewLambda(modifier, state, content, extraContent)
)
