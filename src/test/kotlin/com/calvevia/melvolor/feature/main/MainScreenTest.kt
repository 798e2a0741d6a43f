/*
 * Exercises MainActivity's map screen under Robolectric. start runs Host.application, then a
 * before hook, then builds the activity, so a test can grant permissions, seed LocationCache or
 * SettingsRepository, or replace Koin definitions before onCreate. Controls are found by their
 * Compose semantics labels or test tags and clicked by invoking their actions. The drawn map is
 * checked by reflecting from the GoogleMap through its proxies to the renderer's delegate and
 * reading its style, markers and overlays. Starts made during launch are kept in started, and
 * later starts are read from the activity's shadow.
 */
package com.calvevia.melvolor.feature.main

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calvevia.melvolor.Host
import com.calvevia.melvolor.idle
import com.calvevia.melvolor.waitFor
import com.calvevia.melvolor.R
import com.calvevia.melvolor.feature.settings.SettingsViewModel
import app.main.ui.DialogHelper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.testing.FakeReviewManager
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import com.calvevia.melvolor.feature.color.LocationDotColorBottomSheet
import com.skydoves.colorpickerview.ColorPickerView
import androidx.compose.ui.text.AnnotatedString
import com.calvevia.melvolor.feature.settings.SettingsFragment
import com.calvevia.melvolor.model.LocationTag
import com.calvevia.melvolor.model.repository.LocationFilterRepository
import com.calvevia.melvolor.ui.privacy.PrivacyPolicyBottomSheet
import com.calvevia.melvolor.ui.settings.SettingsBottomSheet
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.calvevia.melvolor.model.repository.UserRepository
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.calvevia.melvolor.feature.info.InfoDialog
import com.calvevia.melvolor.feature.live.LiveWallpaperService
import com.calvevia.melvolor.feature.map.google.GoogleMapView
import com.calvevia.melvolor.feature.styles.StylesBottomSheet
import com.calvevia.melvolor.model.UserTier
import com.calvevia.melvolor.model.cache.LocationCache
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.view.generic
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import android.webkit.WebView
import com.calvevia.melvolor.model.domain.MapStyle
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import java.io.File

/** The main map screen, driven through MainActivity's Compose controls and the stand-in map. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MainScreenTest {
    /**
     * lateinit, so stop checks isInitialized and a test that fails inside start is still torn
     * down.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Getters, so after a test replaces controller both names point at the new activity and its
     * view model.
     */
    private val activity get() = controller.get()
    private val vm get() = activity.viewModel
    /**
     * Filled by drainStarted with the intents started during launch; the drawer test looks there
     * for the share chooser.
     */
    private val started = mutableListOf<Intent>()

    // The screen is torn down and its last frames run, so no Compose dispatch is left pending
    // across Robolectric's reset into the next test.
    @After
    fun stop() {
        // Lifecycle order first, then ten rounds of idle and a short sleep; runCatching keeps a
        // teardown error from hiding the test's result.
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy(); repeat(10) { idle(100); Thread.sleep(20) } }
        LiveWallpaperService.showingInLiveWallpaperService = false
        stopKoin()
    }

    /**
     * Throws when no Koin context exists; tests call it inside start's hook or after start.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * The hook runs after Host.application and before buildActivity, so anything it seeds or
     * replaces exists when the activity is created.
     */
    private fun start(before: () -> Unit = {}) {
        Host.application()
        before()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // loadState's first navigation (share prompt, walkthrough, review or the map) has come.
        waitFor { map().loaded && !vm.state.isLoading && vm.navEvent.value != null }
        idle(500)
        controller.pause().resume() // back from what the start opened
        waitFor { vm.state.showControls }
        idle(1000)
        // Consumes the launch starts so each test sees only the starts it triggers.
        drainStarted()
    }

    private fun drainStarted() {
        // Appends each next started intent until the shadow returns null, where the elvis break
        // ends the loop.
        while (true) started += shadowOf(activity).nextStartedActivity ?: break
    }

    // Compose sends global snapshot writes from a loop started once per process, which does not
    // survive Robolectric's reset between tests; they are sent here before each idle.

    private fun views(v: View = activity.window.decorView): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * single throws when the screen has no map or more than one.
     */
    private fun map() = views().filterIsInstance<GoogleMapView>().single()
    /**
     * googleMap!! throws until the map view holds its map.
     */
    private fun camera() = map().googleMap!!.cameraPosition
    private fun texts() = views().filterIsInstance<TextView>().map { it.text.toString() }

    /** The stand-in renderer's map behind the SDK's proxies (CreatorImpl.MapDelegate). */
    private fun rendered(field: String): Any? {
        // Depth-limited search through the instance fields of com.google classes, superclasses
        // included, for the renderer's map delegate; the first match found is returned.
        fun find(o: Any?, depth: Int): Any? {
            if (o == null || depth < 0) return null
            // Matched by class-name suffix alone.
            if (o.javaClass.name.endsWith("CreatorImpl\$MapDelegate")) return o
            var c: Class<*>? = o.javaClass
            // Only classes in com.google packages are walked, so the search does not descend into
            // platform or JDK objects.
            while (c != null && c.name.startsWith("com.google")) {
                // Primitive and static fields are skipped; each other field's value is searched
                // one level deeper.
                c.declaredFields.filter { !it.type.isPrimitive && !java.lang.reflect.Modifier.isStatic(it.modifiers) }
                    .forEach { f -> f.isAccessible = true; find(f.get(o), depth - 1)?.let { return it } }
                c = c.superclass
            }
            return null
        }
        // Depth 3 allows at most three field hops below googleMap; !! fails the test when no
        // delegate is reached in that range.
        val delegate = find(map().googleMap, 3)!!
        // Reads the named private field of the delegate, such as style, markers or tileOverlays.
        return delegate.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(delegate)
    }

    /**
     * The first String field of the renderer's style object is taken as its JSON; the result is
     * null when the delegate's style field is null.
     */
    private fun styleJson() = rendered("style")?.let { s ->
        s.javaClass.declaredFields.first { it.type == String::class.java }.apply { isAccessible = true }.get(s)
    }

    private fun nodes(screen: View = activity.window.decorView): List<SemanticsNode> {
        val root = views(screen).filterIsInstance<ViewRootForTest>().first().semanticsOwner.rootSemanticsNode
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root)
    }

    /**
     * Test tags also count as labels here, so controls tagged but not described can be found.
     */
    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(config.getOrNull(SemanticsProperties.TestTag))

    private fun node(label: String, screen: View = activity.window.decorView): SemanticsNode {
        fun clickable(n: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.OnClick in n.config) n else n.children.firstNotNullOfOrNull { clickable(it) }
        // A timeout is swallowed so the error below lists every label on screen.
        runCatching { waitFor { nodes(screen).any { label in it.labels() } } } // the screen may still be recomposing
        // Matching nodes are tried in tree order; the first that is or contains a clickable node
        // is returned, searching downward only.
        return nodes(screen).filter { label in it.labels() }.firstNotNullOfOrNull { clickable(it) } ?: error("no $label in ${nodes(screen).map { it.labels() }}")
    }

    private fun click(label: String, screen: View = activity.window.decorView) {
        // The action is invoked directly; no touch events are sent, then idle lets the effects
        // run.
        node(label, screen).config[SemanticsActions.OnClick].action!!.invoke()
        idle(500)
    }

    /**
     * True when some node offers Dismiss and is not labelled "Open nav"; this tells the drawer's
     * open and closed states apart.
     */
    private fun drawerOpen() = nodes().any { SemanticsActions.Dismiss in it.config && "Open nav" !in it.labels() }

    @Test
    fun mapShowsTheChosenStyleAtThePlace() {
        start()
        val state = vm.state
        // The camera must sit at the state's destination and at the zoom toMapState derives.
        assertEquals(state.destination, camera().target)
        assertEquals(state.toMapState().zoom, camera().zoom)
        assertEquals(state.configAndStyle.mapStyle.json, styleJson())
        var styles: List<MapStyle>? = null
        // getStyles runs in the view model's scope and its result is polled through the local var.
        vm.viewModelScope.launch { styles = koin<MapStyleRepository>().getStyles() }
        waitFor { styles != null }
        // first throws when no other style has JSON to compare.
        val other = styles!!.first { it.id != state.configAndStyle.mapStyle.id && it.json != null }
        vm.setMapStyle(other)
        waitFor { styleJson() == other.json }
        // The map type must follow the new style as well as its JSON.
        assertEquals(other.getMapType(), map().googleMap!!.mapType)
    }

    @Test
    fun randomLocationMovesTheCamera() {
        start()
        val before = vm.state.destination
        // Labels match exactly, including case.
        click("Random Location")
        waitFor { vm.state.destination != before }
        // The state changes first; the camera is awaited in a second step.
        waitFor { camera().target == vm.state.destination }
    }

    @Test // permission denied
    fun myLocationWithoutPermissionRequestsIt() {
        start()
        click("Go to current location")
        // Without the permission the click asks for it, which the shadow records.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(ACCESS_FINE_LOCATION in request.requestedPermissions)
        // Every requested permission is answered with -1, PERMISSION_DENIED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        waitFor { vm.state.showControls }
        // After the denial the controls return and the location stays hidden.
        assertEquals(false, vm.state.showLocation)
    }

    @Test // rationale
    fun myLocationAfterADenialShowsTheRationale() {
        // The rationale flag is set on the package manager before the activity exists.
        start { shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true) }
        click("Go to current location")
        // With the rationale due, no permission request is made; the explanation text shows
        // instead.
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertTrue(texts().any { "Location permission lets" in it })
        // The Settings button opens this app's details page in system settings.
        views().filterIsInstance<TextView>().first { it.text == "Settings" }.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test // permission granted
    fun myLocationWithPermissionCentresOnTheUser() {
        val here = LatLng(48.8566, 2.3522)
        start {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            koin<LocationCache>().lastLatLng = here
        }
        // The cached position seeded in the hook is where the camera starts.
        assertEquals(here, camera().target)
        // Moving away first lets the click show that it brings the camera back.
        vm.goToRandomLocation()
        waitFor { camera().target != here }
        Thread.sleep(400) // the user looks at the new place (the map skips a repeated move within 300 ms)
        click("Go to current location")
        assertNull(shadowOf(activity).lastRequestedPermission)
        // A timeout is swallowed so the assertion below shows both positions.
        runCatching { waitFor { camera().target == vm.state.userLatLng } }
        assertEquals(vm.state.userLatLng, camera().target)
    }

    @Test // permission granted: the dot at the user, which the show-location control hides and shows
    fun myLocationDrawsTheDotThatTheControlHidesAndShows() {
        // The dot needs the permission and a cached position; the screen opens straight on the
        // map.
        start { startsAtTheMap(); koin<LocationCache>().lastLatLng = LatLng(48.8566, 2.3522) }
        // Each marker's position, read from the renderer's marker list.
        fun dots() = (rendered("markers") as List<*>).map { (it as MarkerOptions).position }
        // Exactly one marker, placed at the user's position.
        waitFor { dots().size == 1 && dots()[0] == vm.state.userLatLng }
        click("Show Location")
        waitFor { dots().isEmpty() }
        click("Show Location")
        waitFor { dots().size == 1 }
    }

    @Test
    fun zoomingTheMapKeepsTheZoom() {
        start()
        // Zooms through the map itself, as a gesture would, so the state must pick the change up
        // from the map.
        map().googleMap!!.moveCamera(CameraUpdateFactory.zoomTo(9.5f))
        waitFor { vm.state.destinationZoom == 9.5f }
        idle(1000)
        // After a second of idling the camera still holds 9.5, so the zoom was kept rather than
        // reset.
        assertEquals(9.5f, camera().zoom)
    }

    @Test
    fun drawerOpensClosesAndEachItemNavigates() {
        start()
        assertTrue(started.any { it.action == Intent.ACTION_CHOOSER }) // share: ShareState at a start without permission
        click("Open nav")
        waitFor { drawerOpen() }
        click("Close")
        waitFor { !drawerOpen() }
        click("Daydream settings")
        // Waits on a peek, then drains, so the next peek sees the following start.
        waitFor { shadowOf(activity).peekNextStartedActivity()?.action == Settings.ACTION_DREAM_SETTINGS }
        drainStarted()
        click("Upgrade")
        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className?.endsWith("PaywallActivity") == true }
        click("Live wallpaper") // no live wallpaper yet: the prompt (HomeState)
        // With no wallpaper of this app set, the item shows a dialog rather than opening a screen.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        LiveWallpaperService.showingInLiveWallpaperService = true // the app's wallpaper is set: its settings
        click("Live wallpaper")
        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className?.endsWith("LiveWallpaperSettingsActivity") == true }
        // Each drawer item must add a fragment of the paired class.
        for ((item, shown) in listOf("Styles" to StylesBottomSheet::class.java, "Walkthrough" to InfoDialog::class.java)) {
            click(item)
            waitFor { activity.supportFragmentManager.fragments.any { shown.isInstance(it) } }
        }
    }

    @Test
    fun captureSavesTheSnapshotAndOpensTheStaticScreen() {
        start()
        click("Capture Wallpaper")
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        // The snapshot reaches the static screen as a file path extra.
        assertEquals("com.calvevia.melvolor.feature.static_.SetEvviNiaActivity", intent.component!!.className)
        // length is 0 for a missing file, so this checks the file exists and holds bytes.
        assertTrue(File(intent.getStringExtra("arg_file_name")!!).length() > 0)
    }

    @Test // empty snapshot
    fun anEmptySnapshotShowsTheError() {
        start()
        // saveSnapshot with null plays a capture that produced no image.
        vm.viewModelScope.launch { vm.saveSnapshot(null) }
        waitFor { vm.state.alert == generic }
        // The failure must end the loading state and start no screen.
        assertEquals(false, vm.state.isLoading)
        assertNull(shadowOf(activity).nextStartedActivity)
        waitFor { texts().any { activity.getString(R.string.error_text) in it } }
    }

    @Test // crop capture: the setting outlives the next start
    fun cropCaptureSettingOutlivesTheNextStart() {
        start { startsAtTheMap() }
        // The opposite of the current value, so the change shows whatever the stored default is.
        val crop = !vm.state.configAndStyle.liveConfig.crop
        vm.setCropCapture(crop)
        waitFor { vm.state.configAndStyle.liveConfig.crop == crop }
        // The first activity is destroyed and a new one built; vm now reads the new activity's
        // view model, whose crop must come from storage.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { vm.navEvent.value != null }
        assertEquals(crop, vm.state.configAndStyle.liveConfig.crop)
    }

    @Test // free tier
    fun overlaysAreLockedForTheFreeTier() {
        start()
        click("Environmental Layers")
        // The first toggleable node is taken as the overlay switch.
        val switch = nodes().first { SemanticsProperties.ToggleableState in it.config }
        assertTrue(SemanticsProperties.Disabled in switch.config)
        // ?. because a disabled switch may offer no click action; invoking it when present must
        // still change nothing.
        switch.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
        idle(500)
        assertEquals(false, vm.state.showAirQualityTiles)
        // The renderer holds no tile overlay.
        assertEquals(0, (rendered("tileOverlays") as List<*>).size)
    }

    @Test // a tier with the overlays
    fun environmentalLayersAddTileOverlays() {
        // The tier is set and refreshed before the activity starts.
        start { koin<SettingsRepository>().apply { setUserTier(UserTier.GRANDFATHERED); refreshUserTier() } }
        click("Environmental Layers")
        // Clicks every toggleable node; the wait below expects exactly two overlays, for air
        // quality and pollen.
        nodes().filter { SemanticsProperties.ToggleableState in it.config }.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        waitFor { vm.state.showAirQualityTiles && vm.state.showPollenTiles && (rendered("tileOverlays") as List<*>).size == 2 }
        // The first node with a SetProgress action is the opacity slider, set to 0.4.
        nodes().first { it.config.getOrNull(SemanticsActions.SetProgress) != null }.config[SemanticsActions.SetProgress].action!!.invoke(0.4f)
        waitFor { vm.state.tileOpacity == 0.4f }
        koin<SettingsRepository>().setUserTier(UserTier.FREE) // the saved tier outlives the test otherwise
    }

    @Test
    fun searchResultMovesTheCameraToItsBounds() {
        start()
        // Registers a handler for the places autocomplete intent so the search can start.
        val places = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "places"; name = "Autocomplete" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent("com.google.android.libraries.places.widget.AUTOCOMPLETE"), places)
        for (bounds in listOf(LatLngBounds(LatLng(38.69, -9.23), LatLng(38.80, -9.09)), LatLngBounds(LatLng(34.93, 135.65), LatLng(35.12, 135.85)))) {
            vm.goToSearch() // Lisbon, then Kyoto
            waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val request = shadowOf(activity).nextStartedActivityForResult
            // The result carries the chosen bounds under the "viewport" extra.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("viewport", bounds))
            // The camera must centre on the middle of the returned bounds.
            waitFor { vm.state.latLngBounds == bounds && camera().target == bounds.center }
            assertNotEquals(2f, camera().zoom)
        }
    }

    @Test // after an error (the daydream toast, the search's error alert, a cancelled search) the controls come back
    fun errorsReturnToTheMap() {
        start { startsAtTheMap() }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // With checkActivities on, starting an intent nothing resolves throws instead of being
        // recorded, so the click fails and the toast follows.
        app.checkActivities(true) // nothing answers the daydream settings
        click("Daydream settings")
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.daydream_not_available) }
        waitFor { vm.state.showControls }
        // Turned off again so later starts are only recorded.
        app.checkActivities(false)
        click("Search") // nothing answers the search
        // Both the error alert and the controls must show.
        waitFor { texts().any { activity.getString(R.string.error_text) in it } && vm.state.showControls }
        val places = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "places"; name = "Autocomplete" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent("com.google.android.libraries.places.widget.AUTOCOMPLETE"), places)
        click("Search")
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // A cancelled result must also bring the controls back.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        waitFor { vm.state.showControls }
    }

    @Test // the walkthrough's close button runs its dismiss handler once
    fun walkthroughCloseDismissesOnce() {
        start { startsAtTheMap() }
        click("Walkthrough")
        waitFor { activity.supportFragmentManager.fragments.any { it is InfoDialog && it.isResumed } }
        val dialog = activity.supportFragmentManager.fragments.first { it is InfoDialog } as InfoDialog
        var dismissed = 0
        // Replaces the handler with a counter, so a double call would show as 2.
        dialog.onDismiss = { dismissed++ }
        dialog.requireView().findViewById<View>(R.id.btnCloseInfoDialog)!!.performClick()
        idle(500)
        assertEquals(1, dismissed)
    }

    @Test // the live wallpaper prompt's settings and random buttons each run its dismiss handler once
    fun promptButtonsDismissOnce() {
        start { startsAtTheMap() }
        var dismissed = 0
        // The count is cumulative: the right button brings it to 1 and the left to 2, so each
        // click must add exactly one.
        for ((button, runs) in listOf(R.id.btnDialogActionRight to 1, R.id.btnDialogActionLeft to 2)) {
            // A fresh prompt for each button, shown through DialogHelper with the counting dismiss
            // handler.
            DialogHelper.showPromptDialog(activity, MainActions(activity, 3)) { dismissed++ }
            ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick()
            idle(500)
            assertEquals(runs, dismissed)
        }
    }

    @Test
    fun upgradeSuccessShowsTheMessage() {
        start()
        // The notice is triggered from the activity's SettingsRepository directly.
        activity.settingsRepository.notifyUpgradeSuccess()
        waitFor { texts().any { it.startsWith("Welcome to Pro") } }
    }

    // With the location permission and after the first open, the start opens nothing over the map
    // (no share prompt, walkthrough or review), so nothing hides the controls after start().
    private fun startsAtTheMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // Called only for its effect; the result is ignored.
        koin<SettingsRepository>().isFirstOpen()
    }

    private fun openSettings(): SettingsFragment {
        click("Settings")
        // The settings fragment lives in the sheet's child fragment manager, so the sheet must
        // exist before the fragment can be awaited there.
        waitFor { activity.supportFragmentManager.fragments.any { it is SettingsBottomSheet } }
        val sheet = activity.supportFragmentManager.fragments.first { it is SettingsBottomSheet }
        waitFor { sheet.childFragmentManager.fragments.any { it is SettingsFragment && it.isResumed } }
        return sheet.childFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment
    }

    /**
     * Member extension used as settings.click(key) in this class: clicks a preference and returns,
     * and consumes, the next started intent, or null when nothing started.
     */
    private fun SettingsFragment.click(key: String): Intent? {
        // !! fails the test when no preference has that key.
        findPreference<Preference>(key)!!.performClick()
        idle(300)
        return shadowOf(activity).nextStartedActivity
    }

    @Test // the drawer's settings item opens the settings screen
    fun settingsItemOpensTheSettingsWhosePreferencesAct() {
        start { startsAtTheMap() }
        val settings = openSettings()
        fun key(id: Int) = activity.getString(id)
        val crop = settings.findPreference<CheckBoxPreference>(key(R.string.prefs_key_crop_capture))!!
        // The crop checkbox starts from the config's value.
        assertEquals(vm.state.configAndStyle.liveConfig.crop, crop.isChecked)
        settings.click(crop.key)
        waitFor { vm.state.configAndStyle.liveConfig.crop == crop.isChecked }
        val analytics = FirebaseAnalytics.getInstance(activity)
        // Toggled twice so collection ends where it began.
        val collecting = analytics.collectionEnabled
        settings.click(key(R.string.prefs_key_enable_analytics))
        assertEquals(!collecting, analytics.collectionEnabled)
        settings.click(key(R.string.prefs_key_enable_analytics))
        // Share opens a chooser; each contact and social link is checked by its intent's scheme or
        // host.
        assertEquals(Intent.ACTION_CHOOSER, settings.click(key(R.string.prefs_key_share_app))!!.action)
        assertEquals("mailto", settings.click(key(R.string.prefs_key_contact_us))!!.data!!.scheme)
        assertEquals("fb", settings.click(key(R.string.prefs_key_facebook))!!.data!!.scheme)
        assertEquals("twitter", settings.click(key(R.string.prefs_key_twitter))!!.data!!.scheme)
        assertEquals("instagram.com", settings.click(key(R.string.prefs_key_instagram))!!.data!!.host)
        assertEquals("www.linkedin.com", settings.click(key(R.string.prefs_key_linkedin))!!.data!!.host)
        val filters = koin<LocationFilterRepository>()
        // Nature starts enabled, one click turns it off and the second restores it.
        assertTrue(filters.isTagEnabled(LocationTag.NATURE))
        settings.click("location_filter_nature")
        assertTrue(!filters.isTagEnabled(LocationTag.NATURE))
        settings.click("location_filter_nature")
        settings.click(key(R.string.prefs_key_privacy_policy))
        waitFor { settings.childFragmentManager.fragments.any { it is PrivacyPolicyBottomSheet && it.view != null } }
        val privacy = settings.childFragmentManager.fragments.first { it is PrivacyPolicyBottomSheet }.requireView()
        // The privacy page loads from the app's bundled assets; the prefix is removed to open the
        // same file through AssetManager.
        val url = shadowOf(privacy.findViewById<WebView>(R.id.webViewPrivacy)).lastLoadedUrl // the bundled page
        val page = activity.assets.open(url.removePrefix("file:///android_asset/")).reader().readText()
        assertTrue(activity.getString(R.string.privacy_policy_summary) in page)
    }

    @Test // rate: the store's page when a store app answers, else the error
    fun rateOpensTheStoreOrTellsThatNoneAnswers() {
        start { startsAtTheMap() }
        val settings = openSettings()
        val rate = activity.getString(R.string.prefs_key_rate_app)
        // With no store app answering, no activity starts and the error toast shows.
        assertNull(settings.click(rate))
        assertEquals(activity.getString(R.string.error_text), ShadowToast.getTextOfLatestToast())
        val store = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Details" } }
        // After a handler for the store intent is registered, the same click starts it.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.example_studio.app.android.wallpaper.melvolor")), store)
        assertEquals("market", settings.click(rate)!!.data!!.scheme)
    }

    @Test // the drawer's location-dot colour item
    fun dotColourItemOpensThePickerWhoseWheelInputAndRandomSetTheColour() {
        start { startsAtTheMap() }
        fun colour() = vm.state.configAndStyle.liveConfig.locationDotColour
        val before = colour()
        click("Location dot colour")
        waitFor { activity.supportFragmentManager.fragments.any { it is LocationDotColorBottomSheet && it.isResumed } }
        val sheet = activity.supportFragmentManager.fragments.first { it is LocationDotColorBottomSheet }.requireView()
        idle(1000)
        assertEquals(before, colour()) // the wheel's starting colour is no pick
        val wheel = views(sheet).filterIsInstance<ColorPickerView>().single()
        // A down then up at a quarter of the width and half the height, a point away from the
        // wheel's centre, picks a colour.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, wheel.width / 4f, wheel.height / 2f, 0)) }
        // The config's colour must follow the wheel's.
        waitFor { colour() == wheel.color }
        assertNotEquals(before, colour())
        click("Input", sheet)
        val field = nodes(sheet).first { SemanticsActions.SetText in it.config }
        // The lower 24 bits as six uppercase hex digits: 0xFF12AB34 gives "#12AB34".
        assertEquals(String.format("#%06X", 0xFFFFFF and colour()), field.config[SemanticsProperties.EditableText].text) // the dot's colour
        // Lowercase input is accepted and stored fully opaque, as 0xFF12AB34.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("#12ab34"))
        waitFor { colour() == 0xFF12AB34.toInt() }
        click("Array", sheet)
        // In the swatch tab the first clickable node with no label is taken as a swatch.
        nodes(sheet).first { SemanticsActions.OnClick in it.config && it.labels().isEmpty() }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { colour() != 0xFF12AB34.toInt() }
        // ushr 24 leaves the alpha byte; 0xFF is fully opaque.
        assertEquals(0xFF, colour() ushr 24) // a swatch's colour, opaque
        sheet.findViewById<View>(R.id.btnRandom)!!.performClick()
        // Random must give another opaque colour.
        waitFor { colour() ushr 24 == 0xFF && colour() != 0xFF12AB34.toInt() }
        sheet.findViewById<View>(R.id.btnClose)!!.performClick()
        waitFor { activity.supportFragmentManager.fragments.none { it is LocationDotColorBottomSheet } && vm.state.showControls }
        // The colour must reach the stored config, not only the state.
        waitFor { runBlocking { koin<LiveConfigRepository>().getLiveConfigById(vm.state.configAndStyle.liveConfig.id) }.locationDotColour == colour() } // stored
    }

    @Test // sign out
    fun signOutItemSignsTheUserOut() {
        val auth = FirebaseAuth.getInstance()
        // Signs in through UserRepository with an Intent carrying an idToken extra and no-op
        // callbacks, before the screen starts.
        start { startsAtTheMap(); koin<UserRepository>().signInFirebase(Intent().putExtra("idToken", "id-token"), {}, {}) } // the sign-in screen's result
        assertTrue(vm.state.isAuthenticated)
        click("Sign out")
        // The item must disappear once the user is signed out.
        waitFor { !vm.state.isAuthenticated && nodes().none { "Sign out" in it.labels() } }
        assertNull(auth.currentUser)
    }

    @Test // sign out: hidden while nobody is signed in
    fun signOutItemIsHiddenWhenSignedOut() {
        // Signed out before start, so the screen opens without a user.
        start { FirebaseAuth.getInstance().signOut() }
        assertTrue(nodes().none { "Sign out" in it.labels() })
    }

    /** Starts with an available update, which the user accepts and which downloads; the install alert shows. */
    private fun startWithADownloadedUpdate(): FakeAppUpdateManager {
        // lateinit local, assigned inside start's hook.
        lateinit var updates: FakeAppUpdateManager
        start {
            updates = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
            updates.setUpdateAvailable(2)
            startsAtTheMap()
            // Replaces the SettingsViewModel factory so the screen's update check uses this
            // manager; loaded before the activity is built.
            loadKoinModules(module { factory { SettingsViewModel(get(), get(), updates) } })
        }
        assertTrue(updates.isConfirmationDialogVisible)
        // Walks the manager through acceptance, download start and completion.
        updates.userAcceptsUpdate()
        updates.downloadStarts()
        updates.downloadCompletes()
        waitFor { texts().any { it.startsWith(activity.getString(R.string.update_complete)) } }
        return updates
    }

    @Test // update: an available update is downloaded, then its install is offered
    fun aDownloadedUpdateOffersToInstallIt() {
        val updates = startWithADownloadedUpdate()
        views().filterIsInstance<TextView>().first { it.text == activity.getString(R.string.install) }.performClick()
        assertTrue(updates.isInstallSplashScreenVisible)
    }

    @Test // update: cancel hides the downloaded update's alert
    fun cancelHidesTheDownloadedUpdateAlert() {
        startWithADownloadedUpdate()
        // last, since more than one text may read Cancel.
        views().filterIsInstance<TextView>().last { it.text == activity.getString(R.string.cancel) }.performClick()
        assertTrue(texts().none { it.startsWith(activity.getString(R.string.update_complete)) })
    }

    @Test // update: none available, no prompt
    fun noUpdateNoPrompt() {
        lateinit var updates: FakeAppUpdateManager
        start {
            updates = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
            updates.setUpdateNotAvailable()
            startsAtTheMap()
            loadKoinModules(module { factory { SettingsViewModel(get(), get(), updates) } })
        }
        assertTrue(!updates.isConfirmationDialogVisible)
        assertTrue(texts().none { it.startsWith(activity.getString(R.string.update_complete)) })
    }

    @Test // review: three engagement actions bring the review prompt at the next start
    fun threeEngagementActionsBringTheReviewPrompt() {
        start {
            startsAtTheMap()
            // Three engagement actions are recorded before start.
            koin<SettingsRepository>().apply { repeat(3) { hasCompletedEngagementAction() } }
            // DialogHelper is replaced by one built on FakeReviewManager before the activity
            // exists.
            loadKoinModules(module { single { DialogHelper(get(), get(), FakeReviewManager(RuntimeEnvironment.getApplication())) } })
        }
        val settings = koin<SettingsRepository>()
        // Awaits the flag that records the prompt was shown.
        waitFor { settings.getHasSeenReviewDialog() }
        assertEquals("9.0.2", settings.getLastReviewedVersion())
        assertTrue(vm.state.showControls)
        // A seen review counts as engagement for the tier, and the saved values outlive the test.
        settings.setHasSeenReviewDialog(false)
        settings.setLastReviewedVersion("")
        settings.setUserTier(UserTier.FREE)
    }

    @Test // review: fewer engagement actions, no prompt
    fun noReviewPromptBeforeThreeEngagementActions() {
        start {
            startsAtTheMap()
            // Two actions, one short of the three that bring the prompt.
            koin<SettingsRepository>().apply { repeat(2) { hasCompletedEngagementAction() } }
            loadKoinModules(module { single { DialogHelper(get(), get(), FakeReviewManager(RuntimeEnvironment.getApplication())) } })
        }
        // The flag stays unset.
        assertTrue(!koin<SettingsRepository>().getHasSeenReviewDialog())
    }
}
