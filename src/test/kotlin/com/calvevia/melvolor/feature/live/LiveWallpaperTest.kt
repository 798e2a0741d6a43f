/*
 * Drives the live wallpaper feature under Robolectric. Tests build MainActivity or
 * LiveWallpaperSettingsActivity through an ActivityController kept in controller. They click
 * Compose controls found by their semantics labels, then compare the screen's view-model state
 * with the LiveConfig stored through LiveConfigRepository. State is seeded before a screen starts,
 * through the Koin repositories, granted permissions or the static
 * LiveWallpaperService.showingInLiveWallpaperService flag, and results are awaited with waitFor.
 * The wallpaper service is started directly so its MapEngine can be inspected. stop resets the
 * activity, the static flag, the saved tier and Koin, each of which would otherwise carry into the
 * next test.
 */
package com.calvevia.melvolor.feature.live

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.BatteryManager
import android.service.wallpaper.WallpaperService
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.BitmapSurfaceHolder
import com.calvevia.melvolor.Host
import com.calvevia.melvolor.idle
import com.calvevia.melvolor.waitFor
import com.calvevia.melvolor.views
import com.calvevia.melvolor.Started
import com.calvevia.melvolor.feature.live.settings.onSelectMapStyle
import com.calvevia.melvolor.feature.live.sheet.LiveWallpaperBottomSheetViewModel
import com.calvevia.melvolor.feature.main.MainActivity
import com.calvevia.melvolor.feature.map.google.GoogleMapView
import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity
import com.calvevia.melvolor.live.sheet.LiveWallpaperBottomSheet
import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.LiveMode
import com.calvevia.melvolor.model.UserTier
import com.calvevia.melvolor.model.database.AppDatabase
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import com.calvevia.melvolor.model.repository.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Setting the live wallpaper, its service, its settings screen and its bottom sheet. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LiveWallpaperTest {
    /**
     * Set by startMain and startSettings to the last activity they built, so stop can tear it
     * down; it stays null in tests that start no activity, such as the service and preview tests.
     */
    private var controller: ActivityController<out Activity>? = null
    /**
     * A getter, so every use reads the application of the running test instead of one captured
     * earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // The activity goes through pause, stop and destroy, then ten rounds of idle and a short
        // sleep let its posted work run before Koin is stopped; runCatching keeps a teardown
        // failure from replacing the test's own result.
        controller?.let { c -> runCatching { c.pause().stop().destroy(); repeat(10) { idle(100); Thread.sleep(20) } } }
        // The flag is static, so a value set by the sheet or day-style tests would otherwise hold
        // in later tests.
        LiveWallpaperService.showingInLiveWallpaperService = false
        // runCatching also covers a test in which no Koin context exists, where GlobalContext.get
        // throws.
        runCatching { koin<SettingsRepository>().setUserTier(UserTier.FREE) } // the saved tier outlives the test otherwise
        stopKoin()
    }

    /**
     * Looks T up in the global Koin context, which throws when no context is started; each test
     * calls Host.application before its first lookup.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    private fun nodes(activity: Activity): List<SemanticsNode> {
        // The first ViewRootForTest in the window's view tree gives the Compose semantics root;
        // first throws when the window holds no Compose content.
        val root = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first().semanticsOwner.rootSemanticsNode
        // Depth first with each parent before its children, so list order follows the tree and the
        // searches below try outer nodes first.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root)
    }

    /**
     * Content descriptions and text spans of one node in one list; a node with neither gives an
     * empty list, and callers match by exact string.
     */
    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun click(activity: Activity, label: String) {
        // Returns the node itself when it has an OnClick action, else the first clickable
        // descendant in depth-first order, or null; it never looks upward, so the label must sit
        // on or above the clickable node.
        fun clickable(n: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.OnClick in n.config) n else n.children.firstNotNullOfOrNull { clickable(it) }
        // A timeout is swallowed so that the error below, which lists every label on screen, is
        // what reports a missing control.
        runCatching { waitFor { nodes(activity).any { label in it.labels() } } } // the screen may still be recomposing
        // Matching nodes are tried in tree order and the first that is or contains a clickable
        // node wins; for "Parallax" that is the first node whose labels hold exactly "Parallax".
        val node = nodes(activity).filter { label in it.labels() }.firstNotNullOfOrNull { clickable(it) }
            ?: error("no $label in ${nodes(activity).map { it.labels() }}")
        // The semantic action is invoked directly, with no touch events, so hit testing plays no
        // part; action!! throws when the action carries no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle(500)
    }

    private fun startMain(): MainActivity {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = c
        val activity = c.get()
        // single requires exactly one GoogleMapView; the wait ends only once that map has loaded
        // and the view model has left its loading state.
        waitFor { views(activity.window.decorView).filterIsInstance<GoogleMapView>().single().loaded && !activity.viewModel.state.isLoading }
        c.pause().resume() // back from what the start opened
        waitFor { activity.viewModel.state.showControls }
        idle(1000)
        // Consumes each activity started during launch, so later checks of started activities see
        // only what the test triggers.
        while (shadowOf(activity).nextStartedActivity != null) continue
        // Something on the device handles the system's live wallpaper preview.
        val chooser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "LiveWallpaperChange" } }
        // Registered after launch, so clicks made after startMain find a handler for the system
        // preview intent.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(CHANGE_LIVE_WALLPAPER), chooser)
        return activity
    }

    private fun startSettings(): LiveWallpaperSettingsActivity {
        val c = Robolectric.buildActivity(LiveWallpaperSettingsActivity::class.java).setup()
        controller = c
        val activity = c.get()
        // A non-empty updateModes list marks that the settings screen has loaded its config.
        waitFor { activity.viewModel.state.updateModes.isNotEmpty() }
        idle(500)
        return activity
    }

    /**
     * Reads the database row for the config the screen shows, so tests check that a change was
     * stored and not only held in state; runBlocking holds the test thread until the read ends.
     */
    private fun storedConfig(activity: LiveWallpaperSettingsActivity): LiveConfig =
        runBlocking { koin<LiveConfigRepository>().getLiveConfigById(activity.viewModel.state.configAndStyle.liveConfig.id) }

    @Test
    fun liveWallpaperIsSetThroughTheSystemPreview() {
        Host.application()
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION)
        val activity = startMain()
        click(activity, "Open nav")
        click(activity, "Live wallpaper")
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CHANGE_LIVE_WALLPAPER, request.intent.action)
        @Suppress("DEPRECATION")
        val service = request.intent.getParcelableExtra<ComponentName>("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")!!
        // The component the system is asked to preview is the manifest's wallpaper service.
        val declared = app.packageManager.queryIntentServices(Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.packageName), 0)
        // Passes only when a service of this package answering WallpaperService.SERVICE_INTERFACE
        // has the requested class name.
        assertTrue(declared.any { it.serviceInfo.name == service.className })
        // Returning RESULT_OK plays the user confirming in the system preview, after which the
        // success message must appear.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor { views(activity.window.decorView).filterIsInstance<TextView>().any { "Set successfully" in it.text } }
    }

    @Test
    fun wallpaperServiceDrawsTheMapAndTheLocationDot() {
        Host.application()
        koin<LocationRepository>().updateCachedLocation(LatLng(52.37, 4.9))
        // Stores the default config as the active one, in tracking mode with the location dot on,
        // before the service starts; the cached position above gives the dot a place.
        runBlocking { koin<LiveConfigRepository>().run { insertLiveConfigAndStyle(getLastUpdatedOrDefaultConfigAndStyle().apply { liveConfig.liveMode = LiveMode.TRACKING; liveConfig.showLocation = true }, isActive = true) } }
        val shown = Started.start(LiveWallpaperService::class.java)
        // The cast fails the test when the started component is not a MapEngine.
        val engine = shown.component as LiveWallpaperService.MapEngine
        assertTrue(engine.isVisible && engine.state.isVisibleToUser)
        // The hidden map loaded in the config's style and was snapshotted; its colours are the
        // wallpaper colours, and the frames posted to the surface show the user's location dot.
        waitFor { engine.mapView?.loaded == true && engine.snapshot != null }
        assertEquals(engine.state.mapState!!.configAndStyle!!.mapStyle.id, engine.state.currentMapStyleId)
        assertTrue(engine.onComputeColors() != null)
        assertTrue(engine.state.showLocationDot)
        // The holder here counts the frames drawn to it, so a positive count shows the engine drew
        // to its surface.
        waitFor { (engine.surfaceHolder as BitmapSurfaceHolder).frames > 0 }
        // Below 5% charge the next visibility change switches to low power.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 3)
        // Capacity 3 is under the 5% bound, and a visibility change is sent after setting it
        // because that is when the level is read.
        engine.onVisibilityChanged(true)
        waitFor { engine.state.isPowerSaverMode }
    }

    @Test // preview
    fun previewConfigIsAPreviewUntilThePreviewEnds() {
        Host.application()
        val repository = koin<LiveConfigRepository>()
        val id = runBlocking { repository.insertLiveConfigAndStyle(repository.getLastUpdatedOrDefaultConfigAndStyle(), isPreview = true) }.liveConfig.id
        assertTrue(runBlocking { repository.getLiveConfigById(id) }.isPreview)
        val viewModel = koin<LiveWallpaperViewModel>()
        // getLiveConfigPreview runs in a coroutine of the view model's own scope; the wait below
        // shows the preview state is on.
        viewModel.viewModelScope.launch { viewModel.getLiveConfigPreview(app) } // a preview engine is shown
        waitFor { viewModel.state.isPreview }
        // onDestroy ends the preview: the stored row must lose its preview flag and the DAO must
        // hold no preview.
        viewModel.onDestroy()
        waitFor { !runBlocking { repository.getLiveConfigById(id) }.isPreview }
        assertNull(runBlocking { koin<AppDatabase>().liveConfigDao().getPreview() }) // no preview left
    }

    @Test
    fun settingsScreenShowsItsRows() {
        Host.application()
        val activity = startSettings()
        val rows = listOf("Live wallpaper", "Zoom", "Random location", "Crop captures", "Parallax", "Default", "Dark", "Update mode")
        // A timeout is swallowed so the loop below names the first missing row.
        runCatching { waitFor { nodes(activity).flatMap { it.labels() }.containsAll(rows) } }
        val labels = nodes(activity).flatMap { it.labels() }
        for (row in rows)
            assertTrue("$row in $labels", row in labels)
    }

    @Test // free tier
    fun premiumRowIsGatedForTheFreeTier() {
        Host.application()
        val activity = startSettings()
        // The free tier here relies on stop setting the saved tier back to free after the
        // paid-tier test.
        assertFalse(activity.viewModel.state.hasAdvancedCustomization)
        val before = storedConfig(activity).isParallaxEnabled
        click(activity, "Parallax")
        // A gated row opens the paywall instead of toggling; the chain throws if no activity
        // started.
        assertEquals("com.calvevia.melvolor.feature.paywall.PaywallActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        idle(500)
        assertEquals(before, storedConfig(activity).isParallaxEnabled)
    }

    @Test // premium tier
    fun premiumRowChangesTheConfigForAPaidTier() {
        Host.application()
        // refreshUserTier makes the paid tier take effect before the screen reads it; stop sets it
        // back to free.
        koin<SettingsRepository>().apply { setUserTier(UserTier.GRANDFATHERED); refreshUserTier() }
        val activity = startSettings()
        waitFor { activity.viewModel.state.hasAdvancedCustomization }
        val before = storedConfig(activity).isParallaxEnabled
        click(activity, "Parallax")
        // The flip must reach both the database and the screen's state.
        waitFor { storedConfig(activity).isParallaxEnabled == !before && activity.viewModel.state.configAndStyle.liveConfig.isParallaxEnabled == !before }
    }

    @Test // update mode
    fun updateModeIsStored() {
        Host.application()
        val activity = startSettings()
        val modes = activity.viewModel.state.updateModeList
        // first throws when every mode is selected, so the list needs at least one unselected
        // mode; the row is clicked by its displayed title.
        val other = modes.first { !it.isSelected }
        click(activity, activity.getString(other.title))
        waitFor { storedConfig(activity).updateMode?.id == other.id }
        // single also requires exactly one selected mode afterwards.
        waitFor { activity.viewModel.state.updateModeList.single { it.isSelected }.id == other.id }
    }

    @Test // day style
    fun dayStyleKeepsTheUpdateModeAndTheActiveConfig() {
        Host.application()
        runBlocking { koin<LiveConfigRepository>().run { insertLiveConfigAndStyle(getLastUpdatedOrDefaultConfigAndStyle(), isActive = true) } }
        LiveWallpaperService.showingInLiveWallpaperService = true // the wallpaper runs
        val activity = startSettings()
        val other = activity.viewModel.state.updateModeList.first { !it.isSelected }
        click(activity, activity.getString(other.title))
        waitFor { storedConfig(activity).updateMode?.id == other.id }
        // A style that is neither the current one nor locked by isLockedFor(false); called below
        // on the view model directly rather than through a click.
        val style = activity.viewModel.state.mapStyles.first { !it.isSelected && !it.isLockedFor(false) }
        activity.viewModel.onSelectMapStyle(style, DisplayTheme.DEFAULT)
        waitFor { storedConfig(activity).mapStyleId == style.id }
        // Changing the style must keep the update mode chosen just before and leave the config
        // active.
        assertEquals(other.id, storedConfig(activity).updateMode?.id)
        assertTrue(storedConfig(activity).isActive)
        // singleOrNull lets the wait pass over states where zero or several modes show as
        // selected.
        waitFor { activity.viewModel.state.updateModeList.singleOrNull { it.isSelected }?.id == other.id }
    }

    @Test
    fun bottomSheetPreviewsEditsAndSetsRandom() {
        Host.application()
        // The night qualifier puts the device in dark mode, which the sheet must follow.
        RuntimeEnvironment.setQualifiers("+night")
        val active = runBlocking {
            koin<LiveConfigRepository>().run { insertLiveConfigAndStyle(getLastUpdatedOrDefaultConfigAndStyle(), isActive = true) }
        }.liveConfig.id
        LiveWallpaperService.showingInLiveWallpaperService = true // the wallpaper runs
        val activity = startMain()
        LiveWallpaperBottomSheet().show(activity.supportFragmentManager, null)
        waitFor { activity.supportFragmentManager.fragments.any { it is LiveWallpaperBottomSheet && it.view != null } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<LiveWallpaperBottomSheet>().single()
        // At night the sheet shows the active config in its dark style.
        val sheetModel = (LiveWallpaperBottomSheet::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(sheet) as Lazy<*>).value as LiveWallpaperBottomSheetViewModel
        waitFor { sheetModel.state.isDarkMode && sheetModel.state.configAndStyleDark?.liveConfig?.id == active }
        val root = sheet.requireDialog().window!!.decorView
        // Looks a view up by resource name; !! fails the test when the id is not in the dialog.
        fun view(id: String): View = root.findViewById<View>(activity.resources.getIdentifier(id, "id", activity.packageName))!!
        waitFor { view("fabDefaultEdit").visibility == View.VISIBLE && view("mapDefault").visibility == View.VISIBLE }
        view("fabDefaultEdit").performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val edit = shadowOf(app).nextStartedActivity
        assertEquals("com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity", edit.component!!.className)
        // -1 as the default makes a missing id extra fail the comparison.
        assertEquals(active, edit.getLongExtra("arg_live_config_id", -1))

        // A second sheet instance; single below assumes the first one has gone.
        LiveWallpaperBottomSheet().show(activity.supportFragmentManager, null)
        waitFor { activity.supportFragmentManager.fragments.any { it is LiveWallpaperBottomSheet && it.view != null } }
        val again = activity.supportFragmentManager.fragments.filterIsInstance<LiveWallpaperBottomSheet>().single()
        again.requireDialog().window!!.decorView.findViewById<View>(activity.resources.getIdentifier("btnDefaultRandom", "id", activity.packageName))!!.performClick()
        // generateSequence consumes for-result starts until none is left and passes when any of
        // them asks for the system preview.
        waitFor { generateSequence { shadowOf(activity).nextStartedActivityForResult }.any { it.intent.action == CHANGE_LIVE_WALLPAPER } }
        // The random button switches the main screen's config to random mode before asking for the
        // preview.
        assertEquals(LiveMode.RANDOM, activity.viewModel.state.configAndStyle.liveConfig.liveMode)
    }

    private companion object {
        const val CHANGE_LIVE_WALLPAPER = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER"
    }
}
