/*
 * Handles the set-wallpaper screen's button clicks, with action choosing the behaviour: 0 opens
 * the settings sheet, 1 finishes the activity, and any other value shares the saved wallpaper
 * file.
 */
package evvinia

import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import com.calvevia.melvolor.feature.static_.SetEvviNiaActivity
import com.calvevia.melvolor.feature.static_.SetEvviNiaToggle
import com.calvevia.melvolor.feature.static_.EvviNiaSettingsBottomSheet
import java.io.File

internal class EvviNiaActionListener(
    private val activity: SetEvviNiaActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val sheet = EvviNiaSettingsBottomSheet()
                val bundle = Bundle()
                // The sheet reads its starting switch positions from these arguments, so they
                // match the current view state when it opens.
                bundle.putBoolean("SET_AS_HOME_SCREEN", activity.viewModel.state.setAsHome)
                bundle.putBoolean("SET_AS_LOCK_SCREEN", activity.viewModel.state.setAsLock)
                sheet.arguments = bundle
                sheet.onSetAsHomeClick = SetEvviNiaToggle(activity, 0)
                sheet.onSetAsLockClick = SetEvviNiaToggle(activity, 1)
                sheet.show(activity.supportFragmentManager, "EvviNiaSettingsBottomSheet")
            }
            1 -> activity.finish()
            else -> {
                val model = activity.viewModel
                val applicationContext = activity.applicationContext
                model.analytics.logNamedEvent("share_wallpaper")
                // FileProvider turns the saved file path into a content URI under the given
                // authority, and throws if the file lies outside the provider's configured paths.
                val uriForFile = FileProvider.getUriForFile(
                    applicationContext,
                    "com.calvevia.app.android.wallpaper.melvolor.provider",
                    File(model.state.wallpaperFileName)
                )
                model.navigate(ShareWallpaperEvent(uriForFile))
            }
        }
    }
}
