/*
 * Robolectric tests of the live-wallpaper Glance widget and its configure activity, run through
 * the real app. Each test first calls Host.application(), brings up the wallpaper service and the
 * widget receiver with Started.start, then reads the widget's text or clicks its views or the
 * configure screen's Compose nodes. Widget content is checked against the view-model state of
 * LiveWallpaperService.instance, so the service has to be started before the widget for those
 * checks to find a location. Clicks hand work to the main looper and other threads, so each click
 * is followed by idle(). The static service instance and the Koin global context outlive a test
 * and are torn down in stop() after each one.
 */
package com.calvevia.melvolor.live.widget

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.widget.layout.WidgetPreferences
import com.calvevia.melvolor.Host
import com.calvevia.melvolor.views
import com.calvevia.melvolor.Started
import com.calvevia.melvolor.feature.live.LiveWallpaperService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import com.calvevia.melvolor.model.LiveMode
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.Robolectric
import java.io.File
import java.time.Duration

/** The placed Glance widget, its buttons, and its configure screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WidgetTest {
    @After
    fun stop() {
        // The service is reached through a static field that outlives the test, so it is destroyed
        // explicitly; tests that never started it, such as the configure test, leave it null and
        // the call is skipped.
        LiveWallpaperService.instance?.onDestroy()
        stopKoin()
    }

    /**
     * A getter rather than a stored value, because Robolectric gives each test its own application
     * object.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper clock by 100 ms forty times (4 s of looper time) and sleeps 20 ms
     * of real time between steps (at least 0.8 s), so work on other threads has time to post back
     * to the main thread and be run.
     */
    private fun idle() = repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    /** The wallpaper is set and shown, then a widget is placed. */
    private fun placedWithWallpaper(): Started {
        Host.application()
        Started.start(LiveWallpaperService::class.java)
        // The order matters: application, then wallpaper service, then widget receiver, so the
        // widget is built while the wallpaper is already running; the widget's Started is
        // returned.
        return Started.start(LiveWallpaperGlanceWidgetReceiver::class.java)
    }

    @Test
    fun widgetShowsThePlaceOfTheRunningWallpaper() {
        val place = placedWithWallpaper().text
        val location = LiveWallpaperService.instance!!.viewModel.state.location!!
        // Only the first 27 characters of the title have to appear in the joined widget text, so a
        // title cut short after that still passes; the text list is the failure message.
        assertTrue(place.toString(), location.displayTitle.take(27) in place.joinToString())
    }

    @Test
    fun withoutTheWallpaperTheWidgetAsksToSetIt() {
        Host.application()
        val text = Started.start(LiveWallpaperGlanceWidgetReceiver::class.java).text
        // The service is never started here, so the widget is built with no running wallpaper.
        assertTrue(text.toString(), text.any { "Set Live Wallpaper" in it })
    }

    @Test
    fun buttonsRefreshSaveAndOpenTheMap() {
        val widget = placedWithWallpaper().component as View
        // Granted before refresh is clicked, because the refresh result is read back from a posted
        // notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Takes the last three clickable views in tree order as refresh, save and map; a new
        // clickable view after them would shift which button each name gets.
        val (refresh, save, maps) = views(widget).filter { it.hasOnClickListeners() }.takeLast(3)
        val location = LiveWallpaperService.instance!!.viewModel.state.location!!

        maps.performClick(); idle()
        // Each nextStartedActivity call returns the oldest started intent not yet read and removes
        // it, so the checks follow the click order.
        val geo = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, geo.action)
        // The geo URI must begin with the coordinates exactly as Kotlin prints the Doubles, for
        // example geo:52.37,4.9.
        assertTrue(geo.dataString!!.startsWith("geo:${location.lat},${location.lng}"))

        // Registered before save is clicked, so the image insert goes to Gallery and the bytes end
        // up in Gallery.file, whose length is checked below.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        save.performClick(); idle()
        val saved = shadowOf(app).nextStartedActivity
        assertEquals("image/*", saved.type)
        assertTrue(Gallery.file.length() > 0)

        refresh.performClick(); idle()
        val notes = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Notification id 1001 is read, and "android.text" is the key under which a notification
        // keeps its text.
        assertTrue(notes.getNotification(1001).extras.getString("android.text")!!.startsWith("Updated to: "))
    }

    @Test // tracking
    fun trackingWidgetShowsOpensAndKeepsTheUsersPlace() {
        Host.application()
        val locations = GlobalContext.get().get<LocationRepository>()
        locations.updateCachedLocation(LatLng(52.37, 4.9))
        // Runs in runBlocking because the repository calls are suspending; the last-updated config
        // (or the default) is switched to TRACKING and stored as active before the service starts,
        // so the service reads tracking mode when it comes up.
        runBlocking { GlobalContext.get().get<LiveConfigRepository>().run { insertLiveConfigAndStyle(getLastUpdatedOrDefaultConfigAndStyle().apply { liveConfig.liveMode = LiveMode.TRACKING }, isActive = true) } }
        Started.start(LiveWallpaperService::class.java)
        val widget = Started.start(LiveWallpaperGlanceWidgetReceiver::class.java)
        val user = LiveWallpaperService.instance!!.viewModel.state.userLatLng!!
        // The widget has to show the user's latitude with two decimals and a degree sign, for
        // example 52.37 gives "52.37°".
        assertTrue(widget.text.toString(), widget.text.any { "%.2f°".format(user.latitude) in it })
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (refresh, _, maps) = views(widget.component as View).filter { it.hasOnClickListeners() }.takeLast(3)
        maps.performClick(); idle()
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.startsWith("geo:${user.latitude},${user.longitude}"))
        refresh.performClick(); idle()
        // After a refresh in tracking mode, the cached location must still equal the user's
        // position from the view-model.
        assertEquals(user, locations.getCachedLatLng())
    }

    @Test
    fun configureStoresTheStyleAndAddsTheWidget() {
        Host.application()
        val activity = Started.start(LiveWallpaperWidgetConfigureActivity::class.java).component as Activity
        // click() finds the node by its exact label text and runs its click action, so the choice
        // is stored in WidgetPreferences.
        click(activity, "Solid")
        assertEquals(WidgetBackgroundStyle.SOLID, WidgetPreferences(activity).getBackgroundStyle())
        click(activity, "Add Widget")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Besides RESULT_OK, the result intent has to carry widget id 1; the -1 fallback only
        // shows up when the extra is missing.
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        assertTrue(activity.isFinishing)
    }

    /** The device's media store: keeps the one image written to it in a file. */
    class Gallery : ContentProvider() {
        /**
         * Created once, when the companion is first loaded, and shared by every Gallery instance
         * and test in the JVM, so each save writes to this same file.
         */
        companion object { val file: File = File.createTempFile("gallery", ".png") }
        /**
         * Every insert answers with row 1 under the given URI, whatever the values are, so
         * openFile below is always asked for that row.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, 1)
        /**
         * Opens the same file for any URI, in the mode the caller asks for.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        /**
         * Reports one changed row for any update and zero for any delete; query and getType give
         * null.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }

    private fun click(activity: Activity, label: String) {
        // Finds the Compose root among the window's views through ViewRootForTest and takes its
        // root semantics node.
        val root = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first().semanticsOwner.rootSemanticsNode
        // Collects the node and all its descendants, depth first, with each parent ahead of its
        // children.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Returns the node itself when it has an OnClick action, otherwise the nearest ancestor
        // that has one, or null when none does.
        fun clickable(n: SemanticsNode?): SemanticsNode? = n?.takeIf { SemanticsActions.OnClick in it.config } ?: n?.parent?.let { clickable(it) }
        // Matches the first node with a text entry exactly equal to label; if no node matches,
        // first throws NoSuchElementException.
        val node = all(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        // Throws NullPointerException when no clickable node is found.
        clickable(node)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
