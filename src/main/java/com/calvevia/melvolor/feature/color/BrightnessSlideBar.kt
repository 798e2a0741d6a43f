/*
 * Slider that sets the HSV value, or brightness, of the current color from the selector position,
 * built on AbstractSlider like the alpha slider. When the owning colorPickerView also has an alpha
 * slider, calculateColor reads that slider's position so the result carries both settings; without
 * one the result is opaque. applyGradient shades the track from black to full brightness of the
 * current hue and saturation, and restoreSelectorPosition reads the saved x position from
 * preferences.
 */
package com.calvevia.melvolor.feature.color

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.calvevia.melvolor.R
import preferences.PreferenceStore

class BrightnessSlideBar : AbstractSlider {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun calculateColor(): Int {
        val hsvColor = FloatArray(3)
        Color.colorToHSV(color, hsvColor)
        // Only the value channel is replaced, so a position of 0.25 keeps hue and saturation and
        // gives value 0.25.
        hsvColor[2] = selectorPosition
        return if (colorPickerView?.alphaSlideBar != null) {
            val alpha = colorPickerView?.alphaSlideBar?.let {
                (it.selectorPosition * 255).toInt()
            } ?: 0
            Color.HSVToColor(alpha, hsvColor)
        } else {
            // The one-argument HSVToColor always returns a fully opaque color.
            Color.HSVToColor(hsvColor)
        }
    }

    override fun loadAttributes(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BrightnessSlideBar)
        // The selector drawable is always set to ic_slider_icon whatever the XML holds, since this
        // slider reads no attribute for it.
        setSelectorDrawable(ContextCompat.getDrawable(context, R.drawable.ic_slider_icon))
        try {
            // Color borderColor from xml -> borderColor_BrightnessSlider
            if (array.hasValue(R.styleable.BrightnessSlideBar_borderColor_BrightnessSlider)) {
                borderColor = array.getColor(R.styleable.BrightnessSlideBar_borderColor_BrightnessSlider, borderColor)
            }
            // Int borderSize from xml -> borderSize_BrightnessSlider
            if (array.hasValue(R.styleable.BrightnessSlideBar_borderSize_BrightnessSlider)) {
                borderSize = array.getInt(R.styleable.BrightnessSlideBar_borderSize_BrightnessSlider, borderSize)
            }
        } finally {
            array.recycle()
        }
    }

    override fun restoreSelectorPosition() {
        // Throws a NullPointerException if there is no selector; otherwise the fallback is the
        // right-most selector x.
        val width = measuredWidth - (selector?.measuredWidth)!!
        // A separate key suffix keeps the brightness position apart from the alpha position under
        // the same preferenceName.
        val sliderValue = PreferenceStore.getInstance(context).sharedPreferences.getInt(preferenceName + "_SLIDER_BRIGHTNESS", width)
        updateSelectorX(sliderValue)
    }

    override fun applyGradient(colorPaint: Paint) {
        val hsvColor = FloatArray(3)
        Color.colorToHSV(color, hsvColor)
        hsvColor[2] = 0f
        val startBrighness = Color.HSVToColor(hsvColor)
        hsvColor[2] = 1f
        val endBrighness = Color.HSVToColor(hsvColor)
        // Uses width and height rather than the measured size, with the gradient still running
        // diagonally and CLAMP holding the end colors beyond its ends.
        val shader: Shader = LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), startBrighness, endBrighness, Shader.TileMode.CLAMP)
        colorPaint.shader = shader
    }
}
