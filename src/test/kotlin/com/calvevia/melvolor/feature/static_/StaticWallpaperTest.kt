/*
 * Robolectric tests of the static wallpaper screen. start() saves a blue 90×160 bitmap through
 * FilesRepository and launches SetEvviNiaActivity with the file's path, or a given name, under
 * "arg_file_name". It then waits until the view model has stopped loading and holds either a
 * bitmap or an alert. The tests click buttons by id and read back the view model state, the shadow
 * WallpaperManager's bitmaps, the saved gallery file and the started intents. start() must run
 * first, since activity, state, click and wallpaper all read the lateinit controller.
 */
package com.calvevia.melvolor.feature.static_

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import com.calvevia.melvolor.Host
import com.calvevia.melvolor.idle
import com.calvevia.melvolor.waitFor
import com.calvevia.melvolor.model.FilesRepository
import com.calvevia.melvolor.model.view.generic
import com.calvevia.melvolor.model.view.wallpaperSaved
import com.calvevia.melvolor.model.view.wallpaperSet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File

/** The static wallpaper screen, started as the map screen's capture starts it, with a file FilesRepository saved. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StaticWallpaperTest {
    private lateinit var controller: ActivityController<SetEvviNiaActivity>
    /**
     * These are getters, read afresh on each use, so after a lifecycle round trip they return the
     * controller's current activity and state.
     */
    private val activity get() = controller.get()
    private val state get() = activity.viewModel.state
    private lateinit var file: File

    @After
    fun stop() = stopKoin()

    private fun start(fileName: String? = null) {
        val app = Host.application()
        val files = FilesRepository(app)
        file = files.newFile
        // Filling the bitmap with Color.BLUE lets a test later check pixel (0, 0) of the wallpaper
        // that was set.
        files.saveFile(Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }, file)
        val intent = Intent().setClassName(app, SetEvviNiaActivity::class.java.name)
            .putExtra("arg_file_name", fileName ?: file.absolutePath)
        controller = Robolectric.buildActivity(SetEvviNiaActivity::class.java, intent).setup()
        // setup() drives the activity through create, start and resume, but the loading result
        // comes later. The wait therefore ends on either outcome, a bitmap or an alert.
        waitFor { !state.isLoading && (state.wallpaperBitmap != null || state.alert != null) }
    }

    private fun click(id: Int) {
        // !! fails the test if the id is not in the layout; idle(100) lets the click's work run
        // before the caller checks state.
        activity.findViewById<android.view.View>(id)!!.performClick()
        idle(100)
    }

    /**
     * Returns the bitmap set for FLAG_SYSTEM or FLAG_LOCK, or null when nothing has been set for
     * that screen.
     */
    private fun wallpaper(which: Int) = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(which)

    @Test // the settings sheet turns the home screen off, then set touches the lock screen only
    fun setsTheLockScreenWallpaperChosenInTheSheet() {
        start()
        // A width of 90 shows that the bitmap loaded is the one start() saved.
        assertEquals(90, state.wallpaperBitmap!!.width)
        click(app.map2.IdRes.btnSettings)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<EvviNiaSettingsBottomSheet>().single()
        // Unticking the home-screen box leaves the lock screen as the only target.
        sheet.withBinding { cbSetAsHomeScreen.performClick() }
        waitFor { !state.setAsHome && state.setAsLock }
        controller.pause().stop().start().resume() // the app goes to the background and back
        idle(100)
        click(app.map2.IdRes.btnSet)
        waitFor { state.alert == wallpaperSet }
        assertFalse(state.isLoading)
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM))
        // The lock screen holds the blue bitmap, while the home screen above stayed null.
        assertEquals(Color.BLUE, wallpaper(WallpaperManager.FLAG_LOCK)!!.getPixel(0, 0))
    }

    @Test // with neither screen chosen nothing is set
    fun neitherScreenChosenIsAnError() {
        start()
        // Calls the view model setters directly, without going through the sheet.
        activity.viewModel.setAsHome(false)
        activity.viewModel.setAsLock(false)
        click(app.map2.IdRes.btnSet)
        waitFor { state.alert == generic }
        assertFalse(state.isLoading)
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM))
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK))
    }

    @Test // a missing file shows the error and sets nothing
    fun aMissingFileIsAnError() {
        // An empty name ends start()'s wait on the alert instead of a bitmap.
        start(fileName = "")
        assertEquals(generic, state.alert)
        assertNull(state.wallpaperBitmap)
    }

    @Test
    fun savesToTheGalleryAndOpensIt() {
        start()
        click(app.map2.IdRes.btnSave)
        waitFor { state.alert == wallpaperSaved }
        // single() fails unless exactly one file was written to Pictures/Melvolor under the app's
        // external files directory.
        assertTrue(File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Melvolor").list()!!.single().endsWith(".png"))
        // The view intent is read from the application's shadow, not the activity's.
        val view = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(view.data.toString().startsWith("content://media/external/images/media"))
    }

    @Test
    fun sharesTheFileThroughTheFileProvider() {
        start()
        click(app.map2.IdRes.btnShare)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("com.calvevia.app.android.wallpaper.melvolor.provider", send.data!!.authority)
        // Matching byte counts show the content URI serves the whole saved file.
        assertEquals(file.length(), activity.contentResolver.openInputStream(send.data!!)!!.use { it.readBytes().size.toLong() })
    }

    @Test
    fun closeAnimatesOutThenFinishes() {
        start()
        click(app.map2.IdRes.btnClose)
        // Close animates out first, so isFinishing only turns true after a delay; waitFor polls
        // for it.
        waitFor { activity.isFinishing }
    }

}
