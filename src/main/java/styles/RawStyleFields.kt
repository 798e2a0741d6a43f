package styles

import com.calvevia.melvolor.R
import java.lang.reflect.Field

/**
 * The raw map_style_* JSON resources, in R order: the curated styles seeded into the database.
 */
val rawStyleFields: List<Field> by lazy {
    R.raw::class.java.fields.filter { it.name.startsWith("map_style_") }.sortedBy { it.name }
}
