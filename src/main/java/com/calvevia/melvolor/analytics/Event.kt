package com.calvevia.melvolor.analytics

/** Events sent by [Analytics.trackEvent] under their lower-case names. */
enum class Event {
    IS_RUNNING_IN_DEBUG_MODE,
    WIDGET_REFRESH_CLICKED,
    WIDGET_REFRESH_SUCCESS,
    WIDGET_REFRESH_FAILED,
    WIDGET_SAVE_CLICKED,
    WIDGET_SAVE_SUCCESS,
    WIDGET_SAVE_FAILED,
    WIDGET_OPEN_IN_MAPS_CLICKED
}
