package com.calvevia.melvolor

import androidx.lifecycle.Lifecycle
import com.calvevia.melvolor.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsFromTheManifestAndShowsTheMapScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("com.calvevia.melvolor.MelvolorApplication", app.javaClass.name)
        assertTrue(GlobalContext.getOrNull() != null)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        val shown = Started.start(Class.forName(launcher))
        val activity = shown.component as MainActivity
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertTrue(shown.text.toString(), shown.text.isNotEmpty())
    }
}
