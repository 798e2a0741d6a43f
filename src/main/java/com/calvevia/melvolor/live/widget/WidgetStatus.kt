package com.calvevia.melvolor.live.widget

/** What the home-screen widget shows: the place (ACTIVE), the set-up prompt, "Updating..." or an error. */
enum class WidgetStatus { ACTIVE, INACTIVE, LOADING, ERROR }
