/*
 * Base for in-app alerts, holding the icon, screen gravity and creation timestamp shared by every
 * alert variant.
 */
package com.calvevia.melvolor.model.view

import android.view.Gravity
import app.map2.DrawableRes2
import java.util.Calendar

sealed class Alert {
    open val icon: Int = DrawableRes2.ic_notification_icon
    open val gravity: Int = Gravity.TOP
    val createdAt = Calendar.getInstance().timeInMillis
    /**
     * Expiry is one millisecond after creation, so isValid holds only while the current time is at
     * most 1 ms past createdAt.
     */
    val expiry get() = createdAt.plus(1L)
    val isValid: Boolean
        get() {
           return expiry >= Calendar.getInstance().timeInMillis
        }
}
