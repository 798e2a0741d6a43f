/*
 * Runs a local HTTP server and points the app at it through the melvolor.servers system property,
 * set before Host.application() creates the app. The test opens the debug activity and clicks the
 * node whose child text is "Fetch All". It then polls the unmerged semantics tree until three
 * success texts appear, and checks that the AQI and temperature lines are shown.
 */
package com.calvevia.melvolor.feature.debug

import android.os.Looper
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.melvolor.network.LocalServers
import com.calvevia.melvolor.Host
import com.calvevia.melvolor.views
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

/** The debug screen fetches air quality, pollen and weather from the local stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EnvironmentalDataDebugTest {
    /**
     * Created per test instance and stopped in stop(). The test reads its port from server.address
     * rather than using a fixed one.
     */
    private val server = LocalServers.start(0)

    @After
    fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun fetchAllLoadsTheThreeSections() {
        System.setProperty("melvolor.servers", "http://127.0.0.1:${server.address.port}/")
        Host.application()
        val activity = Robolectric.buildActivity(EnvironmentalDataDebugActivity::class.java).setup().get()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // The unmerged tree keeps each Text on its own node, so the button's label is found on a
        // child of the clickable node.
        fun nodes() = all(views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode)
        fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Sends pending snapshot changes so recomposition is scheduled, then advances the main
        // looper by 100 ms.
        fun idle() { Snapshot.sendApplyNotifications(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        idle()
        val fetchAll = nodes().first { n -> SemanticsActions.OnClick in n.config && n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Fetch All" } == true } }
        fetchAll.config[SemanticsActions.OnClick].action!!.invoke()
        // Each of the 150 rounds idles the looper. While fewer than three success texts are shown,
        // it also sleeps 20 ms real time so replies from the server threads can arrive.
        repeat(150) {
            idle()
            if (texts().count { it == "\u2705 SUCCESS" } == 3) return@repeat
            Thread.sleep(20)
        }
        val shown = texts()
        // The message is the full list of shown texts, so a failure reports what was on screen.
        assertTrue(shown.toString(), shown.count { it == "\u2705 SUCCESS" } == 3)
        assertTrue(shown.toString(), shown.any { it.startsWith("AQI: ") } && shown.any { it.startsWith("Temperature: ") })
    }
}
