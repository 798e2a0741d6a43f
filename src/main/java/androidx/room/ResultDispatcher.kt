/*
 * Maps one argument to a result chosen by selector. Selectors 0 to 6 forward to static helpers for
 * SQLite statements and window classes, and 16 to 20 call DAO and repository helpers. Selectors 21
 * and 22 start entrance animations on the wallpaper screen binding. Selector 23 and above return a
 * modified copy of a StaticViewState. Every branch casts p1 before use, so an argument of the
 * wrong type throws ClassCastException.
 */
package androidx.room

import android.graphics.Bitmap
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.window.embedding.EmbeddingBackend
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.databinding.ActivitySetWallpaperBinding
import com.calvevia.melvolor.model.database.dao.LiveConfigDao_Impl
import com.calvevia.melvolor.model.database.dao.MapStyleDao_Impl
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.view.generic
import com.calvevia.melvolor.model.view.wallpaperSaved
import component.Clearable
import config.JsonConfigBuilder
import evvinia.StaticViewState

class ResultDispatcher(@JvmField val selector: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> RoomRawQuery.a(p1 as SQLiteStatement)
        1 -> TransactorKt.a(p1 as SQLiteStatement)
        2 -> TriggerBasedInvalidationTracker.c(p1 as SQLiteStatement)
        3 -> EmbeddingBackend.Companion.b(p1 as EmbeddingBackend)
        4 -> EmbeddingBackend.Companion.a(p1 as EmbeddingBackend)
        5 -> WindowMetricsCalculator.Companion.b(p1 as WindowMetricsCalculator)
        6 -> WindowMetricsCalculator.Companion.a(p1 as WindowMetricsCalculator)
        // Selectors 7 to 15 only check the argument's type and return Unit. They do nothing else
        // with the value.
        7 -> {
            p1 as Clearable
            Unit
        }
        8 -> {
            p1 as Clearable
            Unit
        }
        9 -> {
            p1 as Bitmap
            Unit
        }
        10 -> {
            p1 as Float
            Unit
        }
        11 -> {
            p1 as Clearable
            Unit
        }
        12 -> {
            p1 as Clearable
            Unit
        }
        13 -> {
            p1 as Bitmap
            Unit
        }
        14 -> {
            p1 as Float
            Unit
        }
        15 -> {
            p1 as Exception
            Unit
        }
        16 -> LiveConfigDao_Impl.queryLiveConfigs(p1 as SQLiteConnection)
        17 -> LiveConfigDao_Impl.clearLiveConfigs(p1 as SQLiteConnection)
        18 -> MapStyleDao_Impl.queryMapStyles(p1 as SQLiteConnection)
        19 -> LocationRepository.mapLatLng(p1 as LatLng)
        20 -> MapStyleRepository.applyConfigBuilder(p1 as JsonConfigBuilder)
        21 -> {
            val binding = p1 as ActivitySetWallpaperBinding
            // No duration is set, so the fade uses the animator's default length.
            binding.preview.animate().alpha(1.0f)
            Unit
        }
        22 -> {
            val binding = p1 as ActivitySetWallpaperBinding
            binding.buttonApply.isEnabled = true
            // Drop the header in from above the screen
            val header: View = binding.header
            // The start offset comes from screen width, not height. On a 1080 px wide screen the
            // header starts at translationY -1080 and overshoots back to 0 over 800 ms.
            header.translationY = -header.resources.displayMetrics.widthPixels.toFloat()
            header.alpha = 0.0f
            header.animate().setDuration(800L).setInterpolator(OvershootInterpolator(0.7f)).translationY(0.0f)
                .alpha(1.0f)
            // Pop the action button in from below
            val fab: View = binding.fab
            // The offset is a quarter of screen height, truncated by integer division before it
            // becomes a float. A 2400 px tall screen gives a 600 px start offset.
            fab.translationY = (fab.resources.displayMetrics.heightPixels / 4).toFloat()
            fab.scaleX = 0.0f
            fab.scaleY = 0.0f
            fab.alpha = 0.0f
            // With the 1500 ms start delay, the button begins only after the header's 800 ms
            // entrance has ended.
            fab.animate().setInterpolator(OvershootInterpolator()).setStartDelay(1500L).alpha(1.0f)
                .scaleX(1.0f).scaleY(1.0f).translationY(0.0f)
            // Slide the remaining controls up into place
            val optionsStart: View = binding.optionsStart
            optionsStart.translationY = (optionsStart.resources.displayMetrics.heightPixels / 4).toFloat()
            // Both option groups share the 2000 ms delay, so they rise together, 500 ms after the
            // button starts.
            optionsStart.animate().setInterpolator(OvershootInterpolator()).setStartDelay(2000L).translationY(0.0f)
            val optionsEnd: View = binding.optionsEnd
            optionsEnd.translationY = (optionsEnd.resources.displayMetrics.heightPixels / 4).toFloat()
            optionsEnd.animate().setInterpolator(OvershootInterpolator()).setStartDelay(2000L).translationY(0.0f)
            // animate() returns at once, so save and apply are enabled before any of the
            // animations finish.
            binding.buttonSave.isEnabled = true
            Unit
        }
        // Sets only the loading flag and keeps whatever alert the state already had.
        23 -> (p1 as StaticViewState).copy(isLoading = true)
        24 -> (p1 as StaticViewState).copy(isLoading = false, alert = generic)
        25 -> (p1 as StaticViewState).copy(isLoading = false, alert = generic)
        // Only selector 26 sets wallpaperSaved. Selectors 24, 25, 27, 28 and every selector not
        // listed above clear loading with the generic alert.
        26 -> (p1 as StaticViewState).copy(isLoading = false, alert = wallpaperSaved)
        27 -> (p1 as StaticViewState).copy(isLoading = false, alert = generic)
        28 -> (p1 as StaticViewState).copy(isLoading = false, alert = generic)
        else -> (p1 as StaticViewState).copy(isLoading = false, alert = generic)
    }
}
