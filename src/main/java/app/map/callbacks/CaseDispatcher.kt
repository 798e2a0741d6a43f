/*
 * Runs one of fifteen numbered callback bodies, or a default body, chosen by caseId. The two
 * constructor arguments and the invocation argument are cast to the types that case needs. If a
 * caseId is paired with the wrong argument types, the first cast in that case throws
 * ClassCastException. Each case either changes its input and returns Unit, returns a copied state
 * object, or returns the result of the call it delegates to. Any caseId outside 0 to 14 falls
 * through to the navigation default.
 */
package app.map.callbacks

import android.graphics.Bitmap
import androidx.collection.LongSparseArray
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.sqlite.SQLiteConnection
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps3d.model.Camera
import com.google.android.gms.maps3d.model.latLngAltitude
import com.calvevia.melvolor.feature.map.google3d.GoogleMap3DView
import com.calvevia.melvolor.feature.styles.StylesBottomSheet
import com.calvevia.melvolor.databinding.ViewStylesBottomSheetBinding
import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.LocationTag
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.database.dao.LiveConfigDao_Impl
import com.calvevia.melvolor.model.database.dao.MapStyleDao_Impl
import com.calvevia.melvolor.model.database.entity.MapStyleEntity
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.view.MapState
import com.calvevia.melvolor.navigation.MainNavEvent
import app.mapstyles.MapStyleState
import app.mapstyles.StylesSheetSwitchAction
import evvinia.StaticViewState
import app.customise.CustomiseStyleState
import app.map2.MapStyleConfig
import app.compose.LifecycleObserverDisposer
import app.location.ColorUtils
import app.mapview.MapHostView
import androidx.browser.trusted.c_2
import locking.OwnedContinuation
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import kotlinx.coroutines.android.HandlerContext

class CaseDispatcher(private val caseId: Int, private val firstArg: Any?, private val secondArg: Any?) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when(caseId) {
        // Centers the camera on the point at ground altitude and copies heading, tilt and range
        // from the view. Roll is set to zero.
        0 -> {
            val view = firstArg as GoogleMap3DView
            val point = secondArg as LatLng
            val camera = o as Camera
            camera.center = latLngAltitude {
                latitude = point.latitude
                longitude = point.longitude
                altitude = 0.0
            }
            camera.heading = view.heading.toDouble()
            camera.tilt = view.tilt.toDouble()
            camera.range = view.range.toDouble()
            camera.roll = 0.0
            Unit
        }
        1 -> {
            // Cases 1 to 3 pass the DAO instance as the first argument of its own static helper
            // and return whatever that helper returns.
            val self = firstArg as LiveConfigDao_Impl
            val conn = secondArg as SQLiteConnection
            val map = o as LongSparseArray<*>
            LiveConfigDao_Impl.fetchRelationship(self, conn, map)
        }
        2 -> {
            val self = firstArg as LiveConfigDao_Impl
            val theme = secondArg as DisplayTheme
            val conn = o as SQLiteConnection
            LiveConfigDao_Impl.updateDisplayTheme(self, theme, conn)
        }
        3 -> {
            val self = firstArg as MapStyleDao_Impl
            val items = secondArg as Array<MapStyleEntity>
            val conn = o as SQLiteConnection
            MapStyleDao_Impl.runInsertAll(self, items, conn)
        }
        4 -> {
            val bitmap = firstArg as Bitmap
            val name = secondArg as String
            val state = o as StaticViewState
            // The copy returns a new StaticViewState with the bitmap and file name filled in. The
            // incoming state is left as it was.
            state.copy(wallpaperBitmap = bitmap, wallpaperFileName = name)
        }
        5 -> {
            val state = firstArg as MapStyleState
            val sheet = secondArg as StylesBottomSheet
            val b = o as ViewStylesBottomSheetBinding
            // The edit button is enabled only for the normal map type. If mapStyle is null, both
            // comparisons are false, so editing is disabled and the labels switch stays enabled.
            b.editButton.isEnabled = state.mapStyle?.mapType == GoogleMap.MAP_TYPE_NORMAL
            b.enableLabelsSwitch.isEnabled = !(state.mapStyle?.mapType == GoogleMap.MAP_TYPE_TERRAIN)
            // The switch is checked only when areLabelsVisible is true; a null style or a null
            // flag both give false.
            val enabled = state.mapStyle?.areLabelsVisible == true
            sheet.withBinding(StylesSheetSwitchAction(0, enabled, sheet))
            Unit
        }
        6 -> {
            val style = firstArg as MapStyle
            val styleNames = secondArg as ArrayList<String?>
            val state = o as MapStyleState
            // Marks the state as a custom style with the color picker on. The tooltip flag and any
            // pending activity result are cleared.
            state.copy(
                mapStyle = style,
                mapStyleStrings = styleNames,
                mapStyleType = MapStyleType.CUSTOM,
                isColorPickerEnabled = true,
                shouldShowToolTip = false,
                activityResult = null
            )
        }
        7 -> {
            val holder = firstArg as Ref.BooleanRef
            val element = secondArg
            `SequencesKt___SequencesKt$minus$1`.a(holder, element, o)
        }
        8 -> {
            val self = firstArg as HandlerContext
            val token = secondArg as c_2
            val stateToken = o as Throwable
            HandlerContext.F(self, token, stateToken)
        }
        9 -> {
            val colorState = firstArg as MutableState<TextFieldValue>
            val onChange = secondArg as (Any?) -> Any?
            val value = o as TextFieldValue
            // The field value is stored on every edit, even text that does not parse. onChange
            // runs only when parseColor returns a non-null color, so an unfinished entry updates
            // the field without notifying anyone.
            colorState.value = value
            val parsed = ColorUtils.parseColor(value.text)
            if (parsed != null) onChange(parsed)
            Unit
        }
        10 -> {
            val handle = firstArg as Ref.ObjectRef<MapHostView?>
            val owner = secondArg as Lifecycle
            // The handle must already hold a view before this case runs; otherwise the non-null
            // assertion throws NullPointerException.
            val adapter = handle.element!!
            val cb = androidx.savedstate.a_2(adapter, 1)
            // The observer is registered before the returned disposer is built from the same
            // owner, observer and handle.
            owner.addObserver(cb)
            LifecycleObserverDisposer(owner, cb, handle)
        }
        11 -> {
            val adapter = firstArg as MapHostView
            val map = secondArg as MapState
            // Applies the map state with false as the second argument, then returns the host's
            // view as the result.
            adapter.setMapState(map, false)
            adapter.asView()
        }
        12 -> {
            val styleNames = firstArg as List<String>
            val selectedName = secondArg as String
            val prev = o as CustomiseStyleState
            // If styleNames is empty, selectedStyleName becomes an empty string. The second copy
            // takes its type from the first entry of stylerTypes, and first() throws if that list
            // is empty.
            prev.copy(
                styleName = selectedName,
                styleTFVs = styleNames,
                selectedStyleName = styleNames.firstOrNull() ?: ""
            ).copy(
                selectedStyleNameType = MapStyleConfig.stylerTypes.first()
            )
        }
        13 -> {
            val mutex = firstArg as kotlinx.coroutines.sync.a_2
            val waiter = secondArg as OwnedContinuation
            mutex.unlock(waiter.owner)
            Unit
        }
        14 -> {
            // Passes the stored tag and the incoming Boolean to a two-argument callback, then
            // discards the callback's result and returns Unit.
            val callback = firstArg as (LocationTag, Boolean) -> Any?
            val tag = secondArg as LocationTag
            val flag = o as Boolean
            callback(tag, flag)
            Unit
        }
        else -> {
            val onCapture = firstArg as () -> Unit
            val onNav = secondArg as (MainNavEvent) -> Unit
            val event = o as MainNavEvent
            // The capture callback runs before the event is forwarded, so it acts on the state as
            // it was before navigation.
            onCapture()
            onNav(event)
            Unit
        }
    }
    }
}
