package com.calvevia.melvolor.live.widget

/** Widget background chosen on the configure screen; value is what WidgetPreferences stores. */
enum class WidgetBackgroundStyle(val value: String) {
    TRANSPARENT("transparent"),
    SEMI_TRANSPARENT("semi_transparent"),
    SOLID("solid")
}
