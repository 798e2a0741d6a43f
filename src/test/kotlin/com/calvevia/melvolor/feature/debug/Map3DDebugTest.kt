/*
 * Starts the 3D map debug activity through the shared Started helper, which returns the started
 * component and its shown text, and checks the initialised message. It then asks the single
 * Map3DView for its map and reads the camera once the main looper has run. Finally it advances
 * looper time past 20 seconds and reads the unmerged semantics tree again to show the message is
 * kept.
 */
package com.calvevia.melvolor.feature.debug

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calvevia.melvolor.idle
import com.calvevia.melvolor.Host
import com.calvevia.melvolor.views
import com.calvevia.melvolor.Started
import com.google.android.gms.maps3d.GoogleMap3D
import com.google.android.gms.maps3d.Map3DView
import com.google.android.gms.maps3d.OnMap3DViewReadyCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The 3D map debug screen shows its camera settings, places the 3D map's camera and reports it initialized. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class Map3DDebugTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun showsAndPlacesTheCamera() {
        Host.application()
        val shown = Started.start(Map3DDebugActivity::class.java)
        assertTrue(shown.text.toString(), "Maps 3D SDK initialized" in shown.text)
        val root = (shown.component as Activity).window.decorView
        // Stays null until the ready callback runs; the main looper is idled before it is read.
        var camera: com.google.android.gms.maps3d.model.Camera? = null
        views(root).filterIsInstance<Map3DView>().single().getMap3DViewAsync(object : OnMap3DViewReadyCallback {
            override fun onMap3DViewReady(googleMap3D: GoogleMap3D) { camera = googleMap3D.getCamera() }
        })
        shadowOf(Looper.getMainLooper()).idle()
        // The 1e-9 delta makes these effectively exact comparisons of the configured camera
        // values.
        assertEquals(37.7749, camera!!.center.latitude, 1e-9)
        assertEquals(45.0, camera!!.tilt!!, 1e-9)
        idle(21_000) // past the 20 s timeout: still initialized
        fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        // The unmerged tree keeps every Text node separate, so the message is matched as a whole
        // string.
        val texts = texts(views(root).filterIsInstance<ViewRootForTest>().single().semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(texts.toString(), "Maps 3D SDK initialized" in texts)
        views(root).filterIsInstance<ComposeView>().single().disposeComposition() // its 20 s timeout ends with the test
    }
}
