package com.calvevia.melvolor

import mapstyle.MapStyleRes
import java.lang.reflect.Field

/**
 * Each call re-runs reflection and keeps any public field whose name contains map_style.
 */
object ConstantsMapStyles :  () -> List<Field> by ({
  // Collects the map style resource fields by name
  MapStyleRes::class.java.fields.filter {
    it.name.contains("map_style")
  }
})
