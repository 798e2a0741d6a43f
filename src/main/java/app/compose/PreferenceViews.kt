/*
 * Builds preference rows that fade in and out with state.isEnabled, all through PreferenceView.
 * CheckBoxPreference sends both the checkbox and a tap on the whole row to onChange, or to onClick
 * while the state is locked. LocationDotColorPreference draws a 24dp circle in the state's colour
 * and forwards row taps.
 */
package app.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvevia.melvolor.compose.CheckBoxPreferenceContent
import com.calvevia.melvolor.compose.CheckBoxPreferenceToggle
import com.calvevia.melvolor.compose.LocationDotColorPreferenceClick

import com.calvevia.melvolor.model.view.CheckedPreferenceState
import com.calvevia.melvolor.model.view.LocationDotColorPreferenceState
import com.calvevia.melvolor.model.view.PreferenceState

/**
 * onClick defaults to a remembered no-op, so a locked row with no handler ignores taps.
 */
@Composable
fun CheckBoxPreference(
    state: CheckedPreferenceState,
    onChange: (Boolean) -> Unit,
    onClick: () -> Unit = remember { {} }
) {
    // The row's click lambda is remembered with state, onClick and onChange as keys, so a new
    // state rebuilds it and the isLocked check never reads a stale value.
    PreferenceView(
        state = state,
        // A locked row hands every tap to onClick (the premium prompt) instead of changing.
        content = { CheckBoxPreferenceContent(state) { if (state.isLocked) onClick() else onChange(it) } },
        modifier = Modifier.clickable(
            onClick = remember(state, onClick, onChange) {
                { if (state.isLocked) onClick() else CheckBoxPreferenceToggle(onChange, state)() }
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
    content = { Box(Modifier.size(24.dp).background(Color(state.color), CircleShape)) },
    modifier = Modifier.clickable(
        onClick = remember(onClick) {
            LocationDotColorPreferenceClick(onClick)
        }
    )
)

/**
 * Once the fade-out ends, a disabled row leaves the layout; modifier, content and extraContent all
 * pass through to PreferenceViewLambda.
 */
@Composable
fun PreferenceView(
    state: PreferenceState,
    modifier: Modifier,
    content: @Composable () -> Unit,
    extraContent: (@Composable () -> Unit)? = null,
) = AnimatedVisibility(
    visible = state.isEnabled,
    enter = fadeIn(),
    exit = fadeOut(),
    content = { PreferenceViewLambda(modifier, state, content, extraContent) }
)
