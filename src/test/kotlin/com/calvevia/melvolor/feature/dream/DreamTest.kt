/*
 * Covers the dream service and its settings activity under Robolectric. The first test starts the
 * service through the Started helper and checks the Google map's type and that the shown
 * coordinates match the camera target. The second reads the dream metadata XML to find the
 * settings activity, then drives that activity's Compose tree by label. It measures text and
 * slider contrast from a rendered bitmap and checks that each choice lands in the PreferenceStore
 * preferences. Koin is stopped after each test.
 */
package com.calvevia.melvolor.feature.dream

import android.content.ComponentName
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.service.dreams.DreamService
import android.util.Xml
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calvevia.melvolor.Host
import com.calvevia.melvolor.idle
import com.calvevia.melvolor.views
import com.calvevia.melvolor.Started
import com.calvevia.melvolor.feature.map.google.GoogleMapView
import com.google.android.gms.maps.GoogleMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import valvalio.PreferenceStore

/** The dream as the dream manager starts it, and its settings screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DreamTest {
    @After
    fun stop() = stopKoin()

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
    private fun prefs() = koin<PreferenceStore>().preferences

    @Test // free tier: a 2D satellite map at a random place under the place overlay
    fun dreamShowsA2DMapAtARandomPlaceUnderTheOverlay() {
        Host.application()
        val shown = Started.start(MelvolorDreamService::class.java)
        val dream = shown.component as MelvolorDreamService
        val map = views(dream.window.decorView).filterIsInstance<GoogleMapView>().single()
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.googleMap!!.mapType)
        val target = map.googleMap!!.cameraPosition.target
        // A place text contains ", " and no degree sign, while the coordinates are the one text
        // ending in °.
        assertTrue(shown.text.toString(), shown.text.any { it.contains(", ") && !it.contains("°") })
        // Two decimals each; a target of 12.346, -6.781 reads "12.35°, -6.78°".
        assertEquals("%.2f°, %.2f°".format(target.latitude, target.longitude), shown.text.single { it.endsWith("°") })
        dream.onDreamingStopped() // its animation ends with the test
    }

    @Test // the system offers the screen as the dream's settings; selected chip and slider readable on it
    fun settingsScreenStoresEachChoiceAndOpensTheSystemDreamSettings() {
        val app = Host.application()
        // GET_META_DATA is needed for the service's meta-data to be loaded, from which the
        // DreamService.DREAM_META_DATA XML is opened.
        val xml = app.packageManager.getServiceInfo(ComponentName(app, MelvolorDreamService::class.java), PackageManager.GET_META_DATA)
            .loadXmlMetaData(app.packageManager, DreamService.DREAM_META_DATA)
        // Advances the parser to the root element, whose attributes are read next.
        while (xml.next() != org.xmlpull.v1.XmlPullParser.START_TAG) continue
        // The root's android:settingsActivity attribute names the screen the system opens as the
        // dream's settings.
        assertEquals(ValvaLioActivity::class.java.name, app.obtainStyledAttributes(Xml.asAttributeSet(xml), intArrayOf(android.R.attr.settingsActivity)).getString(0))
        val controller = Robolectric.buildActivity(ValvaLioActivity::class.java).setup()
        val activity = controller.get()
        idle(500)
        fun nodes(): List<SemanticsNode> {
            val root = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first().semanticsOwner.rootSemanticsNode
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
            return all(root)
        }
        fun click(label: String) {
            // Matches only clickable nodes, by content description or exact text; first throws if
            // none matches.
            val node = nodes().first {
                SemanticsActions.OnClick in it.config && (label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() ||
                    it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label })
            }
            node.config[SemanticsActions.OnClick].action!!.invoke()
            idle(300)
        }
        click("Hybrid")
        // WCAG contrast of the most contrasting pixel in a node against its background (its left edge)
        fun contrast(label: String?): Double {
            // A null label selects the first SetProgress node, the slider. Otherwise it takes the
            // first node whose text equals the label.
            val node = nodes().first { if (label == null) SemanticsActions.SetProgress in it.config else it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } }
            val root = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first().view
            // Renders the Compose root view into a bitmap of its own size, so node bounds in root
            // map directly to pixels.
            val image = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            // Relative luminance: each sRGB channel is linearised, weighted 0.2126/0.7152/0.0722,
            // and 0.05 is added. The ratio of two values is then the WCAG contrast ratio, e.g.
            // white 1.05 over black 0.05 gives 21.
            fun l(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }.map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
                .let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] + 0.05 }
            val b = node.boundsInRoot
            // The background is sampled 2 px inside the node's left edge at mid-height.
            val back = l(image.getPixel(b.left.toInt() + 2, b.center.y.toInt()))
            // Every pixel in the bounds is compared with the background and the highest ratio is
            // kept, so a single pixel of text or thumb can pass.
            return (b.left.toInt() until b.right.toInt()).maxOf { x -> (b.top.toInt() until b.bottom.toInt()).maxOf { y -> l(image.getPixel(x, y)).let { maxOf(it, back) / minOf(it, back) } } }
        }
        // 4.5 is the WCAG AA minimum for normal text, and 3.0 the minimum for non-text controls
        // such as the slider.
        assertTrue(contrast("Hybrid").toString(), contrast("Hybrid") >= 4.5)
        assertTrue(contrast(null).toString(), contrast(null) >= 3.0)
        click("My location")
        click("Show overlay")
        // Sets the slider value directly, which is stored as dream_orbit_duration 90.
        nodes().single { SemanticsActions.SetProgress in it.config }.config[SemanticsActions.SetProgress].action!!.invoke(90f)
        idle(300)
        // Each getter's default differs from the expected value, so every assertion proves the key
        // was written.
        assertEquals("HYBRID", prefs().getString("dream_map_mode", null))
        assertEquals("TRACKING", prefs().getString("dream_location_mode", null))
        assertEquals(false, prefs().getBoolean("dream_show_overlay", true))
        assertEquals(90, prefs().getInt("dream_orbit_duration", 0))
        click("Enable screensaver")
        // nextStartedActivity consumes the intent the button started.
        assertEquals("android.settings.DREAM_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        click("Back")
        // Back finishes the activity rather than navigating inside it.
        assertTrue(activity.isFinishing)
    }
}
