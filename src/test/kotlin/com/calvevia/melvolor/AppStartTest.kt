/*
 * Starts the app under Robolectric through Host.application and checks the Application class and
 * that Koin is running. It then starts the launcher activity with Started.start and expects it
 * resumed with some visible text.
 */
package com.calvevia.melvolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The app starts from its manifest: MelvolorApplication with Koin, then the launcher's map screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppStartTest {
    /**
     * Stops Koin so the next test's Application can start its own global context.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun launcherShowsTheMapScreen() {
        val app = Host.application()
        assertEquals(MelvolorApplication::class.java, app.javaClass)
        assertTrue(GlobalContext.getOrNull() != null)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        val shown = Started.start(Class.forName(launcher))
        // The launcher component must be a LifecycleOwner; the cast fails otherwise.
        assertEquals(Lifecycle.State.RESUMED, (shown.component as LifecycleOwner).lifecycle.currentState)
        println(shown.text)
        assertTrue(shown.text.isNotEmpty())
    }
}
