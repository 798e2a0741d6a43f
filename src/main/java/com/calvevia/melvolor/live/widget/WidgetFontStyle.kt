package com.calvevia.melvolor.live.widget

/** Widget font chosen on the configure screen; value is what WidgetPreferences stores. */
enum class WidgetFontStyle(val value: String) {
    SANS_SERIF("sans_serif"),
    SERIF("serif")
}
