/*
 * Drives CustomiseStyleActivity under Robolectric through its Compose semantics tree. start()
 * waits for the repository to hold a curated style, launches the activity with that style in the
 * "arg_map_style" extra and waits for the view model to load. The helpers collect every window
 * root through WindowManagerGlobal, so dialogs are searched as well as the activity. They flatten
 * each Compose root's semantics tree, then click or set sliders by label, idling the main looper
 * after each action. Tests check the view model state, the styles stored in MapStyleRepository and
 * the activity result. The activity and Koin are torn down after each test.
 */
package com.calvevia.melvolor.feature.custom

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.IntentCompat
import com.calvevia.melvolor.Host
import com.calvevia.melvolor.idle
import com.calvevia.melvolor.waitFor
import com.calvevia.melvolor.views
import com.calvevia.melvolor.R
import com.calvevia.melvolor.feature.main.MainActivity
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.skydoves.colorpickerview.ColorPickerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotEquals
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

/** CustomiseStyleActivity started as the styles sheet starts it, with a curated style. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CustomiseStyleTest {
    /**
     * Set only in start(), so stop() checks isInitialized before tearing down.
     */
    private lateinit var controller: ActivityController<CustomiseStyleActivity>
    /**
     * Both are getters evaluated on each use, so they may only be read after start() has set the
     * controller.
     */
    private val activity get() = controller.get()
    private val vm get() = activity.viewModel

    @After
    fun stop() {
        // runCatching swallows teardown failures, so stopKoin still runs. The ten rounds of 100 ms
        // looper time plus short real sleeps let work posted during destroy drain.
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy(); repeat(10) { idle(100); Thread.sleep(20) } }
        // Clears the global Koin context, so no definitions from this test outlive it.
        stopKoin()
    }

    /**
     * Resolves T from the global Koin context, so it is only usable after Host.application() has
     * started the app.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    private fun start(): MapStyle {
        val app = Host.application()
        var styles = emptyList<MapStyle>() // the curated styles are seeded when the database opens
        // Polls the repository until at least one CURATED style exists. runBlocking gives
        // waitFor's plain condition the repository's result.
        waitFor { styles = runBlocking { koin<MapStyleRepository>().getStyles() }; styles.any { it.type == MapStyleType.CURATED } }
        // Only a curated style with JSON is used, because the first test compares the preview's
        // JSON with it. first throws if no curated style has JSON.
        val curated = styles.first { it.type == MapStyleType.CURATED && it.json != null }
        // The style is passed as a Parcelable extra under "arg_map_style", the same key the
        // activity's result is read from in the unsaved-changes test.
        val intent = Intent().setClassName(app, CustomiseStyleActivity::class.java.name).putExtra("arg_map_style", curated)
        // setup() runs the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(CustomiseStyleActivity::class.java, intent).setup()
        // Tests read vm.state only after this flag is set.
        waitFor { vm.state.stylesInitialised != null }
        idle(1000)
        return curated
    }

    /** Every window's views: the activity's and the dialogs'. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        // WindowManagerGlobal is hidden API and is reached by reflection. Its mViews list holds
        // the root view of every added window, including dialogs, which are not under the
        // activity's decor view.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        // toList copies the list, so windows added or removed later do not change the returned
        // snapshot.
        return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
    }

    /**
     * TextView texts across all windows, used for alerts that are plain Views rather than Compose
     * nodes.
     */
    private fun texts() = roots().flatMap { views(it) }.filterIsInstance<TextView>().map { it.text.toString() }

    private fun nodes(): List<SemanticsNode> {
        // Depth-first flattening, with each parent listed before its children.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Uses the merged tree, so a child's text is folded into its clickable ancestor.
        return roots().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    /**
     * Every label a node can be matched by: its content descriptions, its texts and its test tag.
     * Any one of them is enough for click and shown.
     */
    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(config.getOrNull(SemanticsProperties.TestTag))

    private fun click(label: String) {
        // Returns the node itself if it has OnClick, otherwise the first clickable descendant in
        // depth-first order. This way a label on a container still resolves to something
        // clickable.
        fun clickable(n: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.OnClick in n.config) n else n.children.firstNotNullOfOrNull { clickable(it) }
        // The first labelled node that is clickable itself or has a clickable descendant wins. On
        // no match, the error lists every node's labels, showing what was on screen.
        val node = nodes().filter { label in it.labels() }.firstNotNullOfOrNull { clickable(it) } ?: error("no $label in ${nodes().map { it.labels() }}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Half a second of looper time lets recomposition and posted work settle before the next
        // lookup.
        idle(500)
    }

    private fun shown(label: String) = nodes().any { label in it.labels() }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun featureElementVisibilityColourSaturationAreSavedInTheStyle() {
        val curated = start()
        assertEquals(curated.json, vm.state.mapStyle!!.json) // the preview's style
        // Drilling down ROAD, HIGHWAY, GEOMETRY FILL selects feature road.highway with element
        // geometry.fill. They are saved together under the key road.highway.geometry.fill.
        click("ROAD")
        click("HIGHWAY")
        click("GEOMETRY FILL")
        assertEquals("road.highway", vm.state.selectedFeature)
        click(string(R.string.styles))
        // Switch toggles the selected element's visibility, which the save stores as "off".
        click("Switch")
        // The first slider set to 40 is what appears as saturation 40 in the saved feature.
        slider(0, 40f)
        assertNotEquals(curated.json, vm.state.mapStyle!!.json) // the preview follows the edits
        click("Save wallpaper")
        // onSelectStyle becomes non-null once the save completes, and its first component carries
        // the saved style's id.
        waitFor { vm.state.onSelectStyle != null }
        val styles = runBlocking { koin<MapStyleRepository>().getStyles() }
        val saved = styles.first { it.id == vm.state.onSelectStyle!!.first.id }
        val feature = saved.featuresMap["road.highway.geometry.fill"]!!
        assertEquals("off", feature.visibility)
        assertEquals(40, feature.saturation)
        assertEquals(MapStyleType.CUSTOM, saved.type)
        assertTrue(texts().any { it.startsWith(string(R.string.custom_style)) }) // the confirmation alert
        assertEquals(MapStyleType.CURATED, styles.first { it.id == curated.id }.type) // the curated style stays
        assertTrue(saved.featuresMap.keys.containsAll(curated.featuresMap.keys)) // beside the opened style's features
        // The next feature starts from none of these edits; a colour picked keeps the lightness.
        click(string(R.string.feature))
        click("WATER")
        click(string(R.string.styles))
        click("Switch")
        // The second slider set to 30 ends up as lightness 30 on water, so index 1 is the
        // lightness slider.
        slider(1, 30f)
        // single fails unless exactly one colour wheel is on screen across all windows.
        val wheel = roots().flatMap { views(it) }.filterIsInstance<ColorPickerView>().single()
        // A synthetic down and up at (width/4, height/2), left of the wheel's centre, picks a
        // colour and sets vm.state.colour.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, wheel.width / 4f, wheel.height / 2f, 0)) }
        waitFor { vm.state.colour != null }
        click("Save wallpaper")
        // Polls the style already saved under saved.id, so the second save lands in that style.
        waitFor { runBlocking { koin<MapStyleRepository>().getStyleById(saved.id!!) }.featuresMap["water.geometry.fill"]?.visibility == "off" }
        val water = runBlocking { koin<MapStyleRepository>().getStyleById(saved.id!!) }.featuresMap["water.geometry.fill"]!! // the element type stays
        // Saturation null shows that the road's 40 did not carry over. Lightness 30 from the
        // slider survives the colour pick.
        assertEquals(listOf("off", null, 30), listOf(water.visibility, water.saturation, water.lightness))
    }

    private fun slider(index: Int, value: Float) {
        // Sliders are indexed in depth-first semantics order; an index past the last slider
        // throws.
        nodes().filter { SemanticsActions.SetProgress in it.config }[index].config[SemanticsActions.SetProgress].action!!.invoke(value)
        idle(500)
    }

    @Test // unsaved changes: back opens the dialog, Save stores the style and returns it
    fun unsavedChangesAskBeforeLeavingAndSaveReturnsTheStyle() {
        start()
        click("WATER")
        click(string(R.string.styles))
        click("Switch")
        // With an unsaved edit, back opens the unsaved-changes dialog instead of finishing.
        activity.onBackPressed()
        waitFor { shown(string(R.string.unsaved_changes_description)) }
        assertFalse(activity.isFinishing)
        click(string(R.string.save_label))
        waitFor { activity.isFinishing }
        // The shadow exposes the result code and intent the activity set before finishing.
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val style = IntentCompat.getParcelableExtra(result.resultIntent, "arg_map_style", MapStyle::class.java)!!
        // A visibility switch on a top-level feature with no element chosen is stored under
        // water.all.
        assertEquals("off", style.featuresMap["water.all"]!!.visibility)
    }

    @Test // no changes: back closes at once
    fun withoutChangesBackClosesAndCancels() {
        start()
        activity.onBackPressed()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test // not signed in, the sign-in dialog, then the sign-in screen: cancelled, nothing is uploaded; an account, the edited style is
    fun uploadSignsInThroughTheSignInScreen() {
        start()
        click("WATER")
        click(string(R.string.styles))
        click("Switch")
        assertTrue(shown(string(R.string.content_desc_upload_wallpaper))) // apart from Save
        click(string(R.string.community))
        // One attempt: open upload, accept the sign-in dialog, then answer the sign-in screen with
        // the given result code and data.
        fun signIn(result: Int, account: Intent?) {
            click("Community Upload")
            waitFor { shown(string(R.string.customise_dont_show_again)) }
            assertFalse(shown("Sign in later")) // the button signs in now
            click(string(R.string.signin_deferred_positive))
            waitFor { !shown(string(R.string.customise_dont_show_again)) }
            // nextStartedActivityForResult consumes the request, so each attempt answers its own
            // sign-in screen.
            val request = shadowOf(activity).nextStartedActivityForResult // the sign-in screen, answered as the user would
            // Delivers the result to the activity as if the sign-in screen had returned it.
            shadowOf(activity).receiveResult(request.intent, result, account)
            idle(500)
        }
        fun uploaded(): List<MapStyle> {
            var styles = emptyList<MapStyle>()
            // Results arrive through the callback, and idle lets it run before the list is read.
            // Only styles with water.all off are counted, so unrelated stored styles are ignored.
            koin<MapStyleRepository>().getCommunityStyles(null, { found, _, _ -> styles = found }, {})
            idle(200)
            return styles.filter { it.featuresMap["water.all"]?.visibility == "off" }
        }
        signIn(Activity.RESULT_CANCELED, null)
        // A cancelled sign-in ends in an alert whose text starts with the error string.
        waitFor { texts().any { it.startsWith(string(R.string.error)) } }
        assertTrue(uploaded().isEmpty())
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The result intent carries the idToken and email extras that the sign-in result is read
        // from.
        signIn(Activity.RESULT_OK, Intent().putExtra("idToken", "id-token").putExtra("email", "user@example.com"))
        waitFor { uploaded().isNotEmpty() }
        // Exactly one match shows the cancelled attempt uploaded nothing and the signed-in attempt
        // uploaded once.
        assertEquals(1, uploaded().size)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup() // the drawer, on the next start
        waitFor { shown("Sign out") }
        main.pause().stop().destroy()
        // Signs out, so later tests in the same process start with no current user.
        FirebaseAuth.getInstance().signOut()
        val firestore = FirebaseFirestore.getInstance() // the stand-in keeps its documents for the process: the styles sheet's tests count them
        (firestore.javaClass.getDeclaredField("collections").apply { isAccessible = true }.get(firestore) as MutableMap<*, *>).clear()
    }

    @Test // "don't show again"
    fun dontShowAgainKeepsTheDialogAway() {
        start()
        click(string(R.string.community))
        click("Community Upload")
        waitFor { shown(string(R.string.customise_dont_show_again)) }
        click(string(R.string.customise_dont_show_again))
        // Waits for the settings repository to report isNotSignedIn and for the dialog to close
        // before clicking again.
        waitFor { koin<SettingsRepository>().isNotSignedIn() && !shown(string(R.string.customise_dont_show_again)) }
        click("Community Upload")
        assertFalse(shown(string(R.string.customise_dont_show_again)))
        // peek leaves the started request in place instead of consuming it.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null } // the sign-in screen opens at once
    }
}
