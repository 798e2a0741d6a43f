// Stand-in for Tapadoo Alerter (com.tapadoo.android:alerter), which no registry serves here: shows
// the alert layout on top of the activity's window, with the members the app calls only.
package com.tapadoo.alerter

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.calvevia.melvolor.R

class Alerter private constructor(private val activity: Activity, private val alert: View) {
    private val background = alert.findViewById<LinearLayout>(R.id.llAlertBackground)!!
    private val title = alert.findViewById<TextView>(R.id.tvTitle)!!
    private var text: CharSequence? = null
    private var duration = 3000L
    private var infinite = false
    private var gravity = Gravity.TOP

    fun setTitle(@StringRes titleId: Int) = apply { title.setText(titleId); showText() }
    fun setText(@StringRes textId: Int) = apply { text = activity.getString(textId); showText() }
    fun setTitle(title: CharSequence) = apply { this.title.text = title; showText() }
    fun setText(text: CharSequence) = apply { this.text = text; showText() }
    fun setIcon(@DrawableRes iconId: Int) = apply { title.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0) }
    fun setBackgroundColorRes(@ColorRes colorResId: Int) =
        apply { background.setBackgroundColor(ContextCompat.getColor(activity, colorResId)) }
    fun setBackgroundResource(@DrawableRes drawableResId: Int) = apply { background.setBackgroundResource(drawableResId) }
    fun setLayoutGravity(gravity: Int) = apply { this.gravity = gravity }

    // Swiping is not tracked here; the alert goes away after its duration.
    fun enableSwipeToDismiss() = this

    // The icon is not animated here, so pulsing has nothing to switch.
    fun enableIconPulse(pulse: Boolean) = this
    fun setDuration(milliseconds: Long) = apply { duration = milliseconds }
    fun enableInfiniteDuration(infiniteDuration: Boolean) = apply { infinite = infiniteDuration }

    fun addButton(text: CharSequence, @StyleRes style: Int, onClick: View.OnClickListener) = apply {
        val button = Button(ContextThemeWrapper(activity, style), null, 0)
        button.text = text
        button.setOnClickListener(onClick)
        background.addView(button)
    }

    /** Adds the alert to the window at its gravity (top unless set); it goes away after the duration unless infinite. */
    fun show(): View {
        current = alert
        (activity.window.decorView as ViewGroup).addView(
            alert, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity)
        )
        if (!infinite) alert.postDelayed({ (alert.parent as? ViewGroup)?.removeView(alert) }, duration)
        return alert
    }

    private fun showText() {
        val titleText = title.text?.toString().orEmpty()
        if (text != null && !titleText.endsWith(text.toString())) title.text = "$titleText\n$text"
    }

    companion object {
        private var current: View? = null

        /** Removes the alert shown last, if it is still on its window. */
        @JvmStatic
        fun hide() {
            current?.let { (it.parent as? ViewGroup)?.removeView(it) }
            current = null
        }

        @JvmStatic
        fun create(activity: Activity, layoutId: Int = R.layout.alerter_alert_default_layout): Alerter =
            Alerter(activity, LayoutInflater.from(activity).inflate(layoutId, null, false))
    }
}
