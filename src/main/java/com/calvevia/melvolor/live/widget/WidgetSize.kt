package com.calvevia.melvolor.live.widget

/** Layout size class of the widget, chosen from the size the host gives it. */
enum class WidgetSize { SMALL, MEDIUM, LARGE }
