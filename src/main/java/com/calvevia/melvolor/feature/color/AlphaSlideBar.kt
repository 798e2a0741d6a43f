/*
 * Slider that sets the alpha of the current color from the selector position, on top of the shared
 * behaviour in AbstractSlider. calculateColor turns the position into an alpha. applyGradient
 * paints the track from a fully transparent to an opaque form of the same color. onSizeChanged
 * renders the BackgroundDrawable paint into a bitmap that onDraw puts under the track, while
 * loadAttributes reads optional XML styling and restoreSelectorPosition reads the last stored x
 * position from preferences.
 */
package com.calvevia.melvolor.feature.color

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import com.calvevia.melvolor.R
import drawables.BackgroundDrawable
import preferences.PreferenceStore

class AlphaSlideBar : AbstractSlider {

    /**
     * Stays null until the first size change with a non-zero width and height, and is replaced
     * rather than reused on each later one.
     */
    var backgroundBitmap: Bitmap? = null

    /**
     * Only its paint and bounds are used, to fill backgroundBitmap.
     */
    val drawable = BackgroundDrawable()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun calculateColor(): Int {
        val hsvColor = FloatArray(3)
        Color.colorToHSV(color, hsvColor)
        // Hue, saturation and value come from color and any alpha it had is dropped; the new alpha
        // is selectorPosition times 255, truncated, so a position of 0.5 gives alpha 127.
        return Color.HSVToColor((this.selectorPosition * 255).toInt(), hsvColor)
    }

    override fun loadAttributes(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AlphaSlideBar)
        // The typed array is recycled in finally so it is released even when reading an attribute
        // throws, and each attribute only overrides the current value when present.
        try {
            // Drawable selectorDrawable from xml -> selector_AlphaSlideBar
            if (array.hasValue(R.styleable.AlphaSlideBar_selector_AlphaSlideBar)) {
                setSelectorDrawable(array.getDrawable(R.styleable.AlphaSlideBar_selector_AlphaSlideBar))
            }
            // Color borderColor from xml -> borderColor_AlphaSlideBar
            if (array.hasValue(R.styleable.AlphaSlideBar_borderColor_AlphaSlideBar)) {
                borderColor = array.getColor(R.styleable.AlphaSlideBar_borderColor_AlphaSlideBar, borderColor)
            }
            // Int borderSize from xml -> borderSize_AlphaSlideBar
            if (array.hasValue(R.styleable.AlphaSlideBar_borderSize_AlphaSlideBar)) {
                borderSize = array.getInt(R.styleable.AlphaSlideBar_borderSize_AlphaSlideBar, borderSize)
            }
        } finally {
            array.recycle()
        }
    }

    override fun restoreSelectorPosition() {
        // The fallback is the view width less the selector width, the right-most x the selector
        // can take; selector!! throws if there is no selector, and both widths are zero before the
        // first measure pass.
        val width = measuredWidth - selector!!.measuredWidth
        // The key is preferenceName plus an alpha-specific suffix, so this position is stored
        // apart from the brightness slider's.
        val sliderValue = PreferenceStore.getInstance(context).sharedPreferences.getInt(preferenceName + "_SLIDER_ALPHA", width)
        updateSelectorX(sliderValue)
    }

    override fun applyGradient(colorPaint: Paint) {
        val hsvColor = FloatArray(3)
        Color.colorToHSV(color, hsvColor)
        val startAlpha = Color.HSVToColor(0, hsvColor)
        val endAlpha = Color.HSVToColor(255, hsvColor)
        // The gradient runs from the top-left to the bottom-right corner of the measured size, and
        // CLAMP keeps the end colors beyond those points.
        val shader: Shader = LinearGradient(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), startAlpha, endAlpha, Shader.TileMode.CLAMP)
        colorPaint.shader = shader
    }

    public override fun onDraw(canvas: Canvas) {
        // The bitmap is drawn only once onSizeChanged has created it. It is drawn before super so
        // the slider paints over it.
        backgroundBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        super.onDraw(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new bitmap is made on every non-empty size change so it matches the view. createBitmap
        // needs both sizes above zero.
        if (w <= 0 || h <= 0) return
        backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(backgroundBitmap!!)
        // The drawable's bounds are set to the bitmap size before its paint fills the whole bitmap
        // canvas.
        drawable.setBounds(0, 0, bitmapCanvas.width, bitmapCanvas.height)
        bitmapCanvas.drawPaint(drawable.paint)
    }
}
