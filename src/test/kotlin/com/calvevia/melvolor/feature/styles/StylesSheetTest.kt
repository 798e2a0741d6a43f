/*
 * Robolectric tests of the styles bottom sheet in MainActivity. start() builds the activity, waits
 * for the GoogleMapView to load and the controls to show, then clicks the drawer and its Styles
 * entry through Compose semantics labels. It finishes by waiting until the sheet has styles and
 * list rows. The tests drive the sheet's chips, switch, cards and dialog buttons. They then check
 * the main view model's style, the style JSON held inside the map object (read by reflection), the
 * repositories through Koin, and the intents the activity starts. The @After step destroys the
 * activity and stops Koin, so every test starts from a new application.
 */
package com.calvevia.melvolor.feature.styles

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvevia.melvolor.Host
import com.calvevia.melvolor.idle
import com.calvevia.melvolor.waitFor
import com.calvevia.melvolor.R
import com.calvevia.melvolor.feature.main.MainActivity
import com.calvevia.melvolor.feature.map.google.GoogleMapView
import com.calvevia.melvolor.databinding.ItemMapStyleBinding
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import app.mapstyles.MapStyleViewHolder
import com.google.android.material.chip.Chip
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/** The styles sheet opened from MainActivity's drawer. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StylesSheetTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * activity and vm are getters, so after the controller is replaced they point at the new
     * activity.
     */
    private val activity get() = controller.get()
    private val vm get() = activity.viewModel
    private lateinit var sheet: StylesBottomSheet

    @After
    fun stop() {
        // Runs only when start() got far enough to assign the controller, and runCatching swallows
        // a failing teardown. The idle rounds let pending work drain before Koin is stopped.
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy(); repeat(10) { idle(100); Thread.sleep(20) } }
        stopKoin()
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    private fun start(before: () -> Unit = {}) {
        Host.application()
        // before() runs after the application exists but before the activity is built, so data it
        // stores is there when the screen first loads.
        before()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { map().loaded && !vm.state.isLoading }
        controller.pause().resume()
        waitFor { vm.state.showControls }
        idle(1000)
        click("Open nav")
        click("Styles")
        waitFor { activity.supportFragmentManager.fragments.any { it is StylesBottomSheet && it.view != null } }
        sheet = activity.supportFragmentManager.fragments.filterIsInstance<StylesBottomSheet>().single()
        // Waits for both the state and laid-out rows, so card() can find view holders.
        waitFor { sheet.viewModel.state.mapStyles.isNotEmpty() && rv().childCount > 0 }
    }

    /**
     * Depth-first list of a view and all its descendants, the view first.
     */
    private fun views(v: View = activity.window.decorView): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * single() fails if there is no map view or more than one.
     */
    private fun map() = views().filterIsInstance<GoogleMapView>().single()

    /** The stand-in renderer's map behind the SDK's proxies (CreatorImpl.MapDelegate). */
    private fun styleJson(): Any? {
        // A bounded reflective search that returns the first object whose class name ends in
        // CreatorImpl$MapDelegate. It walks only non-static, non-primitive fields declared in
        // com.google classes and their superclasses. Starting at depth 3 checks objects up to
        // three field hops away from googleMap.
        fun find(o: Any?, depth: Int): Any? {
            if (o == null || depth < 0) return null
            if (o.javaClass.name.endsWith("CreatorImpl\$MapDelegate")) return o
            var c: Class<*>? = o.javaClass
            while (c != null && c.name.startsWith("com.google")) {
                c.declaredFields.filter { !it.type.isPrimitive && !java.lang.reflect.Modifier.isStatic(it.modifiers) }
                    .forEach { f -> f.isAccessible = true; find(f.get(o), depth - 1)?.let { return it } }
                c = c.superclass
            }
            return null
        }
        val delegate = find(map().googleMap, 3)!!
        // A null style field means no style has been applied, and the method returns null.
        // Otherwise it returns the style object's first String field, which the tests compare with
        // MapStyle.json.
        val style = delegate.javaClass.getDeclaredField("style").apply { isAccessible = true }.get(delegate) ?: return null
        return style.javaClass.declaredFields.first { it.type == String::class.java }.apply { isAccessible = true }.get(style)
    }

    private fun click(label: String) {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // A node's labels are its content descriptions followed by the plain strings of its Text
        // entries.
        fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        fun clickable(n: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.OnClick in n.config) n else n.children.firstNotNullOfOrNull { clickable(it) }
        val nodes = all(views().filterIsInstance<ViewRootForTest>().first().semanticsOwner.rootSemanticsNode)
        // Takes the first labelled node that has a clickable node at or below it; firstNotNullOf
        // throws if none does.
        nodes.filter { label in it.labels() }.firstNotNullOf { clickable(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle(500)
    }

    private fun <T : View> sheetView(id: Int): T = sheet.requireView().findViewById<T>(id)!!
    private fun rv() = sheetView<RecyclerView>(R.id.rvStyles)

    /** The card of [style] in the shown list, scrolled into view. */
    private fun card(style: MapStyle): ItemMapStyleBinding {
        val adapter = rv().adapter as app.mapstyles.MapStyleAdapter
        // Looks the style up by id in the adapter's list, not by object equality.
        val position = adapter.mapStyles.indexOfFirst { it.id == style.id }
        rv().scrollToPosition(position)
        // A view holder exists only after the scroll has laid out the row, so the lookup waits 200
        // ms.
        idle(200)
        return (rv().findViewHolderForAdapterPosition(position) as MapStyleViewHolder).binding
    }

    private fun shown() = (rv().adapter as app.mapstyles.MapStyleAdapter).mapStyles

    private fun dialogText() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.tvDialogTitle)!!.text.toString()

    @Test
    fun labelsSwitchShowsTheLabelsOnTheMap() {
        start()
        val switch = sheetView<SwitchMaterial>(R.id.switchEnableLabels)
        val before = vm.state.configAndStyle.mapStyle
        switch.performClick()
        // Toggling the switch rebuilds the style's JSON under the same id, so the wait needs both
        // the showLabels flag and changed JSON.
        waitFor { vm.state.configAndStyle.mapStyle.showLabels == switch.isChecked && vm.state.configAndStyle.mapStyle.json != before.json }
        val style = vm.state.configAndStyle.mapStyle
        assertEquals(before.id, style.id)
        waitFor { styleJson() == style.json } // the same style id is applied again with its labels
        // The "all.labels" feature's visibility follows the switch: "on" when checked, "off"
        // otherwise.
        assertEquals(if (switch.isChecked) "on" else "off", style.featuresMap["all.labels"]!!.visibility)
        assertEquals(style.json, runBlocking { koin<MapStyleRepository>().getStyles() }.first { it.id == style.id }.json) // saved
    }

    @Test // curated, pick an open style; the next start opens on it
    fun pickingAStyleAppliesAndSavesIt() {
        start()
        assertTrue(sheetView<Chip>(R.id.chipCurated).isChecked)
        // The last shown style that a non-premium user can pick, that is not the current one and
        // that has JSON to compare with the map.
        val style = shown().last { !it.isLockedFor(false) && it.id != vm.state.configAndStyle.mapStyle.id && it.json != null }
        card(style).cvMap.performClick()
        waitFor { vm.state.configAndStyle.mapStyle.id == style.id && styleJson() == style.json }
        waitFor { koin<SettingsRepository>().getDefaultStyle() == style.id }
        // The activity is rebuilt without stopping Koin, so the new one reads the same saved
        // default style.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { !vm.state.isLoading && vm.state.configAndStyle.mapStyle.id == style.id }
    }

    @Test // a locked style shows the premium prompt
    fun aLockedStyleShowsThePremiumPrompt() {
        start()
        val before = vm.state.configAndStyle.mapStyle.id
        // first() fails if the curated list holds no style locked for a non-premium user.
        val locked = shown().first { it.isLockedFor(false) }
        card(locked).cvMap.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals(sheet.getString(R.string.premium_style), dialogText())
        // The locked style was not applied: the main style id is unchanged.
        assertEquals(before, vm.state.configAndStyle.mapStyle.id)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btnDialogActionRight)!!.performClick()
        idle(500)
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("PaywallActivity"))
    }

    @Test // Curated, then Community again lists the first page once
    fun communityStylesLoadByPages() {
        start {
            val repository = koin<MapStyleRepository>()
            // Creates 25 community styles with createdAt values 1000 through 1024 before the
            // screen loads.
            repeat(25) { i -> repository.uploadToCommunity(MapStyle(createdAt = 1000L + i, json = "[]"), "user", {}, {}) }
        }
        sheetView<Chip>(R.id.chipCommunity).performClick()
        // The first page holds 20 of the 25 styles.
        waitFor { sheet.viewModel.state.style == MapStyleType.COMMUNITY && shown().size == 20 }
        sheetView<Chip>(R.id.chipCurated).performClick()
        waitFor { sheet.viewModel.state.style == MapStyleType.CURATED }
        sheetView<Chip>(R.id.chipCommunity).performClick()
        waitFor { sheet.viewModel.state.style == MapStyleType.COMMUNITY }
        idle(1000)
        // After leaving Community and coming back, the list still holds 20 items, so the first
        // page was not appended twice.
        assertEquals(20, shown().size)
        // The load-more button sits on the last card of the page.
        card(shown().last()).btnLoadMore.performClick()
        waitFor { shown().size == 25 && !sheet.viewModel.state.hasNext }
        // The last upload, i = 24, has createdAt 1024, and the test expects that value as the
        // first shown id.
        assertEquals(1024L, shown().first().id) // newest first
    }

    @Test
    fun aCustomStyleIsDeletedAfterTheConfirmation() {
        var custom: MapStyle? = null
        // The style is stored before the activity starts; storeStyle returns it with the id the
        // later checks use.
        start { custom = runBlocking { koin<MapStyleRepository>().storeStyle(MapStyle(type = MapStyleType.CUSTOM, json = "[]")) } }
        sheetView<Chip>(R.id.chipCustom).performClick()
        waitFor { sheet.viewModel.state.style == MapStyleType.CUSTOM && shown().any { it.id == custom!!.id } }
        card(custom!!).btnDeleteMapStyle.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals(sheet.getString(R.string.delete_style), dialogText())
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btnDialogActionRight)!!.performClick()
        // The card leaves the list first, then the repository is checked as well.
        waitFor { shown().none { it.id == custom!!.id } }
        assertTrue(runBlocking { koin<MapStyleRepository>().getStyles() }.none { it.id == custom!!.id })
    }

    @Test // the sheet's side: edit opens the customiser, its saved style comes back selected
    fun editOpensTheCustomiserAndItsResultIsSelected() {
        start()
        sheetView<View>(R.id.btnEditStyle).performClick()
        idle(500)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.calvevia.melvolor.feature.custom.CustomiseStyleActivity", intent.component!!.className)
        // The selected style travels to the customiser as a parcelable under "arg_map_style".
        assertEquals(sheet.viewModel.state.selectedStyle!!.id, IntentCompat.getParcelableExtra(intent, "arg_map_style", MapStyle::class.java)!!.id)
        val saved = runBlocking { koin<MapStyleRepository>().storeStyle(MapStyle(type = MapStyleType.CUSTOM, json = "[]")) }
        // Delivers an OK result with the stored style, as the customiser would return it.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("arg_map_style", saved))
        waitFor { sheet.viewModel.state.style == MapStyleType.CUSTOM && sheet.viewModel.state.selectedStyle?.id == saved.id }
        assertNotEquals(null, shown().firstOrNull { it.id == saved.id && it.isSelected })
        assertTrue(sheetView<Chip>(R.id.chipCustom).isChecked)
        // Besides being selected in the sheet, the returned style becomes the main screen's style
        // and its JSON reaches the map.
        waitFor { vm.state.configAndStyle.mapStyle.id == saved.id && styleJson() == saved.json } // the map shows it
    }
}
