package app.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calvevia.melvolor.R
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.navigation.NavItem

/**
 * The styles entry: opens the styles sheet based on the map's current style.
 */
data class MapStyleNavItem(
    val mapStyle: MapStyle,
    @DrawableRes override val iconRes: Int = R.drawable.ic_palette_24,
    @StringRes override val text: Int = R.string.styles,
    override val navState: StylesEvent = StylesEvent(mapStyle),
    override val testTag: String = "nav_styles"
) : NavItem()
