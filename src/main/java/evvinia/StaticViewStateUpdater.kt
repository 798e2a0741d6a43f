/*
 * Bundles many unrelated one-argument functions into one class, with kind choosing the body: state
 * updates, view actions, character and number mappings, and configuration. Each branch casts its
 * argument to the type it expects, so passing the wrong type for a kind throws ClassCastException.
 * Branches that produce nothing useful return Unit.
 */
package evvinia

import android.graphics.Bitmap
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import colours.ColourValue
import com.calvevia.melvolor.databinding.ViewStylesBottomSheetBinding
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.view.generic
import com.calvevia.melvolor.model.view.wallpaperSet
import coroutines.CoroutineMarker
import coroutines.CoroutineTag
import app.customise.CustomiseStyleState
import items.ItemModel
import json.JsonConfigBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.time.InstantKt
import app.mapstyles.MapStyleState
import res.Ids

internal class StaticViewStateUpdater(private val kind: Int) :
    kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 2 end a loading phase. Each clears isLoading and sets an alert: the
            // wallpaperSet alert for kind 1 and the generic one for kinds 0 and 2.
            0 -> (it as StaticViewState).copy(isLoading = false, alert = generic)

            1 -> (it as StaticViewState).copy(isLoading = false, alert = wallpaperSet)

            2 -> (it as StaticViewState).copy(isLoading = false, alert = generic)

            3 -> {
                it as Boolean
                Unit
            }

            4 -> {
                it as Boolean
                Unit
            }

            5 -> {
                val binding = it as ViewStylesBottomSheetBinding
                val chipGroup = binding.chipGroup
                // The custom chip is looked up by id in the group's checkable map. Listeners are
                // notified only when the chip exists and check returns true.
                val chipCustom = Ids.chipCustom
                val checkableGroup = chipGroup.k
                val chip = checkableGroup.checkables[chipCustom]
                if (chip != null && checkableGroup.check(chip)) {
                    checkableGroup.notifyChanged()
                }
                Unit
            }

            // Kinds 6 and 7 pass the same arguments except for the style type, which is CURATED
            // for 6 and CUSTOM for 7.
            6 -> MapStyleState.copy(it as MapStyleState, null, false, null, MapStyleType.CURATED, true, false, null, null, false, 8095)

            7 -> MapStyleState.copy(it as MapStyleState, null, false, null, MapStyleType.CUSTOM, true, false, null, null, false, 8095)

            // Kinds 8 to 13 each map a Char through a different one of six InstantKt functions.
            8 -> InstantKt.b(it as Char)

            9 -> InstantKt.e(it as Char)

            10 -> InstantKt.c(it as Char)

            11 -> InstantKt.a(it as Char)

            12 -> InstantKt.f(it as Char)

            13 -> InstantKt.d(it as Char)

            14 -> {
                it as String
                Unit
            }

            15 -> {
                it as String
                Unit
            }

            16 -> {
                it as Bitmap
                Unit
            }

            17 -> {
                it as kotlin.Float
                Unit
            }

            18 -> {
                val receiver = it as SemanticsPropertyReceiver
                receiver.contentDescription = ""
                Unit
            }

            19 -> {
                val element = it as CoroutineContext.Element
                element as? CoroutineMarker
            }

            20 -> {
                val element = it as CoroutineContext.Element
                element as? CoroutineTag
            }

            // Kinds 21 and 22 negate an Int, so 5 becomes -5, while kinds 23 and 26 return their
            // argument unchanged.
            21 -> -(it as kotlin.Int)

            22 -> -(it as kotlin.Int)

            23 -> it as kotlin.Int

            24 -> {
                it as Placeable.PlacementScope
                Unit
            }

            25 -> it as ItemModel

            26 -> it

            27 -> {
                it as ColourValue
                Unit
            }

            28 -> {
                // Sets four options on the builder: ignoring unknown keys, coercing input values,
                // lenient parsing and encoding defaults.
                val builder = it as JsonConfigBuilder
                builder.ignoreUnknownKeys = true
                builder.coerceInputValues = true
                builder.isLenient = true
                builder.encodeDefaults = true
                Unit
            }

            else -> CustomiseStyleState.copy(
                it as CustomiseStyleState, null, null, null, null, null, null, null, false, null, null, null, null, null,
                null, false, false, false, null, false, 32505855
            )
        }
    }
}
