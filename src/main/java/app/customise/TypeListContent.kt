/*
 * Lists selectable type names for one of three levels chosen by kind. Kind 0 lists the fixed
 * styler types from MapStyleConfig, kind 1 the feature types in the state, and any other value the
 * sub-features in the state. Each name is reformatted for display and compared with the matching
 * selected value to mark it. Each row gets a selection handler built with index 1, 2 or 3. The
 * state is a snapshot passed in at construction, so a new selection shows only when a new instance
 * is composed.
 */
package app.customise

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.map2.MapStyleConfig
import app.map2.StringResources
import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity
import com.calvevia.melvolor.feature.custom.CustomiseStyleSelectionHandler
import java.util.Locale

internal class TypeListContent(
    private val activity: CustomiseStyleActivity,
    private val uiState: CustomiseStyleState,
    private val kind: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
      // Only 0 and 1 are matched, so every other kind, negatives included, falls to the
      // sub-feature list.
      when (kind) {
            0 -> {
                activity.SectionTitle(StringResources.element)
                // Dots become spaces and the first character is uppercased, so "road.local" shows
                // as "Road local"; Locale.ROOT keeps the result the same whatever the device
                // locale.
                MapStyleConfig.stylerTypes.forEach { type ->
                    val displayName = type
                        .replace(".", " ")
                        .replaceFirstChar { it.uppercase(Locale.ROOT) }
                    // The remembered handler is built once per row and reused while the activity
                    // stays the same; it captures no row type, only the level index.
                    activity.TypeRow(
                        normalText = displayName,
                        type = type,
                        isSelected = type == uiState.selectedElementType,
                        style = MaterialTheme.typography.h5,
                        onSelect = remember(activity) { CustomiseStyleSelectionHandler(activity = activity, index = 1) }
                    )
                }
            }
            1 -> {
                activity.SectionTitle(StringResources.feature)
                // Feature names only get their first character uppercased; dots and underscores
                // are left as they are.
                uiState.featureTypes.forEach { type ->
                    val displayName = type.replaceFirstChar { it.uppercase(Locale.ROOT) }
                    activity.TypeRow(
                        normalText = displayName,
                        type = type,
                        isSelected = type == uiState.selectedFeatureType,
                        style = MaterialTheme.typography.h5,
                        onSelect = remember(activity) { CustomiseStyleSelectionHandler(activity = activity, index = 2) }
                    )
                }
            }
            else -> {
                activity.SectionTitle(StringResources.sub_feature)
                // Underscores become spaces, so "label_text" shows as "Label text"; an empty list
                // leaves only the section title.
                uiState.subFeatures.forEach { type ->
                    val displayName = type
                        .replace("_", " ")
                        .replaceFirstChar { it.uppercase(Locale.ROOT) }
                    activity.TypeRow(
                        normalText = displayName,
                        type = type,
                        isSelected = type == uiState.selectedSubFeatureType,
                        style = MaterialTheme.typography.h5,
                        onSelect = remember(activity) { CustomiseStyleSelectionHandler(activity = activity, index = 3) }
                    )
                }
            }
        }
    }

}
