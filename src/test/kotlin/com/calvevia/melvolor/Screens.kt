package com.calvevia.melvolor

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// What the tests do on a started screen: let the main looper and Compose run, wait for a state,
// walk the view tree.

fun idle(ms: Long) {
    Snapshot.sendApplyNotifications()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000 // the machine may be busy
    while (System.currentTimeMillis() < end) {
        idle(50)
        if (runCatching(condition).getOrDefault(false)) return
        Thread.sleep(20)
    }
    assertTrue("condition not met", condition())
}

fun views(v: View): List<View> =
    listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
