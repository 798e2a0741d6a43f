/*
 * Robolectric tests of the paywall screen, each one reading repositories from the global Koin
 * context. The first starts on a fresh install and checks the free tier and the Pro offer text. It
 * then fires the upgrade button's click action through Compose semantics and pumps the main
 * looper, expecting no premium access and a tier still FREE. The second stores GRANDFATHERED
 * before the screen starts and expects the thank-you text instead of the upgrade label. The @After
 * step stops Koin, so a dependency graph from one test never reaches the next.
 */
package com.calvevia.melvolor.feature.paywall

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calvevia.melvolor.Host
import com.calvevia.melvolor.views
import com.calvevia.melvolor.Started
import com.calvevia.melvolor.model.UserTier
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.repository.SubscriptionRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

/** The paywall offers Pro; the purchase goes through RevenueCat, which grants nothing here. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PaywallTest {
    @After
    fun stop() = stopKoin()

    /**
     * Flattens the activity's Compose semantics tree. It takes the first ViewRootForTest among the
     * decor view's views and walks depth-first from its root node. first() throws
     * NoSuchElementException when the window holds no Compose root.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Each node comes before its children's subtrees, so a root with two leaf children yields
        // a list of three nodes.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first().semanticsOwner.rootSemanticsNode)
    }

    @Test
    fun upgradeStartsThePurchaseWhichStaysUnpaid() {
        Host.application()
        val started = Started.start(PaywallActivity::class.java)
        // A fresh install starts free, behind the purchase check.
        assertEquals(UserTier.FREE, GlobalContext.get().get<SettingsRepository>().userTierFlow.value)
        assertTrue(started.text.containsAll(listOf("Melvolor Pro", "Upgrade to Pro")))
        // The button merges its label into its own (merged) semantics.
        val button = nodes(started.component as Activity).first { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Upgrade to Pro" } == true }
        // The semantics action is invoked directly, with no touch event; !! fails the test if the
        // action carries no lambda.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // Twenty rounds, each advancing the paused main looper by 100 ms and sleeping 20 ms. That
        // gives about 2 s of looper time plus real time for work on other threads before the
        // checks.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertFalse(GlobalContext.get().get<SubscriptionRepository>().hasPremiumAccess())
        // No purchase went through, so no paid tier.
        assertEquals(UserTier.FREE, GlobalContext.get().get<SettingsRepository>().userTierFlow.value)
    }

    @Test
    fun aTierWithTheFeaturesShowsTheThanks() {
        Host.application()
        // The tier is set and refreshed before the activity starts, so the screen is built with
        // the GRANDFATHERED tier.
        GlobalContext.get().get<SettingsRepository>().setUserTier(UserTier.GRANDFATHERED)
        GlobalContext.get().get<SettingsRepository>().refreshUserTier()
        val text = Started.start(PaywallActivity::class.java).text
        // Passing the whole text as the message shows every string on screen when the check fails.
        assertTrue(text.toString(), "Thank you! Every feature is now unlocked." in text && "Upgrade to Pro" !in text)
        // Sets FREE again so this tier is not left behind for a later test.
        GlobalContext.get().get<SettingsRepository>().setUserTier(UserTier.FREE)
    }
}
