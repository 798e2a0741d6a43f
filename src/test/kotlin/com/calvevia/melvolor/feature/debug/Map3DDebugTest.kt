package com.calvevia.melvolor.feature.debug

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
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

/** Job 37: the 3D map debug screen shows its camera settings and places the 3D map's camera. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class Map3DDebugTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun showsAndPlacesTheCamera() {
        Host.application()
        val shown = Started.start(Map3DDebugActivity::class.java)
        assertTrue(shown.text.toString(), "Initializing Maps 3D SDK…" in shown.text)
        val root = (shown.component as Activity).window.decorView
        var camera: com.google.android.gms.maps3d.model.Camera? = null
        views(root).filterIsInstance<Map3DView>().single().getMap3DViewAsync(object : OnMap3DViewReadyCallback {
            override fun onMap3DViewReady(googleMap3D: GoogleMap3D) { camera = googleMap3D.getCamera() }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(37.7749, camera!!.center.latitude, 1e-9)
        assertEquals(45.0, camera!!.tilt!!, 1e-9)
        views(root).filterIsInstance<ComposeView>().single().disposeComposition() // its 20 s timeout ends with the test
    }
}
