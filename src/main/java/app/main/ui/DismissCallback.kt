package app.main.ui

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.feature.main.MainActivity
import kotlinx.coroutines.launch

/**
 * What the main screen runs when one of its sheets or dialogs goes away: the screen returns to
 * Main, which shows the controls again (NavEventHandler hides them for every other event). kind
 * names the caller (0 colour picker, 1 styles sheet, 2 live wallpaper prompt, 3 install prompt,
 * 4 settings sheet, 6 the screen's own sheet); the styles sheet also clears the helper's
 * reference to it, and the colour picker stores the picked dot colour with the screen's config.
 */
class DismissCallback(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) activity.dialogHelper.stylesBottomSheet = null
        if (kind == 0) activity.viewModel.run { viewModelScope.launch { liveConfigRepository.insert(state.configAndStyle.liveConfig) } }
        activity.navigateToMain()
    }
}
