// Stand-in for the Alerter library (com.tapadoo.alerter), which no registry serves here: keeps the
// alert it is given and shows its title and text as a Toast instead of a top banner.
package com.tapadoo.alerter

import android.app.Activity
import android.widget.Toast

class Alerter private constructor(private val activity: Activity) {

    var title: CharSequence? = null
    var text: CharSequence? = null
    var icon = 0
    var backgroundColorRes = 0
    var backgroundResource = 0
    var layoutGravity = 0
    var swipeToDismiss = false

    fun setTitle(titleId: Int) = apply { title = activity.getString(titleId) }
    fun setTitle(title: CharSequence?) = apply { this.title = title }
    fun setText(textId: Int) = apply { text = activity.getString(textId) }
    fun setText(text: CharSequence?) = apply { this.text = text }
    fun setIcon(iconId: Int) = apply { icon = iconId }
    fun setBackgroundColorRes(colorResId: Int) = apply { backgroundColorRes = colorResId }
    fun setBackgroundResource(drawableResId: Int) = apply { backgroundResource = drawableResId }
    fun setLayoutGravity(gravity: Int) = apply { layoutGravity = gravity }
    fun enableSwipeToDismiss() = apply { swipeToDismiss = true }

    fun show(): Alerter {
        lastShown = this
        Toast.makeText(activity, listOfNotNull(title, text).joinToString("\n"), Toast.LENGTH_LONG).show()
        return this
    }

    companion object {
        var lastShown: Alerter? = null
            private set

        @JvmStatic
        fun create(activity: Activity) = Alerter(activity)
    }
}
