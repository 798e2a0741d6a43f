/*
 * A settings Preference that shows a colour swatch and opens a colour picker dialog when clicked.
 * The attribute-taking constructors read the styled attributes first and then build the dialog,
 * because the dialog's title and button labels come from those attributes. When a colour is
 * confirmed, it is painted onto the swatch and saved as an int in shared preferences under this
 * preference's key. Each time the row is bound, the swatch is refilled from LocationDotRepository,
 * chosen by which of two key resources the key matches.
 */
package com.calvevia.melvolor.ui.settings

import android.content.Context
import android.content.DialogInterface
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.calvevia.melvolor.R
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.LocationDotRepository

class ColourPickerPreference : Preference, KoinComponent {
    private var colorBox: View? = null
    private var title: String? = null
    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null
    private var dialog: AlertDialog? = null
    private var colorPickerDialog: ColorPickerDialog.Builder? = null
    private var paletteDrawable: Drawable? = null
    private var selectorDrawable: Drawable? = null
    private var dotColor: Int = 0

    val repository: LocationDotRepository by inject()

    /**
     * This constructor reads no attributes and builds no dialog, so dialog stays null and a click
     * shows nothing.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attributes must load before initLayout, since setColorPickerDialog uses the title and
        // button texts they fill.
        readAttributes(attrs)
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        readAttributesWithStyle(attrs, defStyle)
        initLayout()
    }

    private fun readAttributes(attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerPreference)
        loadAttributes(attributes)
        // The TypedArray is recycled right after its values are copied into fields.
        attributes.recycle()
    }

    private fun readAttributesWithStyle(attrs: AttributeSet, defStyle: Int) {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.ColorPickerPreference,
            defStyle,
            0
        )
        loadAttributes(attributes)
        attributes.recycle()
    }

    private fun initLayout() {
        layoutResource = R.layout.layout_colorpicker_preference
        val painterBuilder = ColorPickerDialog.Builder(context)
        setColorPickerDialog(painterBuilder)
    }

    private fun loadAttributes(attributes: TypedArray) {
        // The indexes are positions in the ColorPickerPreference styleable array. A missing colour
        // falls back to the mapDot colour resource.
        dotColor = attributes.getColor(
            0,
            ContextCompat.getColor(context, R.color.mapDot)
        )
        paletteDrawable = attributes.getDrawable(4)
        selectorDrawable = attributes.getDrawable(5)
        title = attributes.getString(3)
        positiveButtonText = attributes.getString(2)
        negativeButtonText = attributes.getString(1)
    }

    fun applyDotColor(color: Int) {
        // Tints a fresh circle drawable by adding the colour with PorterDuff ADD. Nothing is set
        // if the drawable is missing or the swatch has not been bound yet.
        ContextCompat.getDrawable(context, R.drawable.circle_location)?.apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.ADD)
        }?.also {
            colorBox?.background = it
        }
    }

    fun setColorPickerDialog(colorPickerDialog: ColorPickerDialog.Builder?) {
        this.colorPickerDialog = colorPickerDialog?.apply {
            setTitle(title)
        }
        // The confirmed colour is applied and saved only when the swatch view exists. apply()
        // writes the preference asynchronously.
        this.colorPickerDialog?.setPositiveButton(positiveButtonText, ColorEnvelopeListener { envelope, _ ->
            colorBox?.let { _ ->
                applyDotColor(envelope.color)
                preferenceManager.sharedPreferences.edit().putInt(key, envelope.color).apply()
            }
        })

        this.colorPickerDialog?.setNegativeButton(negativeButtonText, DismissClickListener)
        this.colorPickerDialog?.colorPickerView?.apply {
            this@ColourPickerPreference.paletteDrawable?.let { setPaletteDrawable(it) }
            this@ColourPickerPreference.selectorDrawable?.let { setSelectorDrawable(it) }
            // Gives the picker view this preference's key as its preference name.
            setPreferenceName(key)
        }
        // The dialog is built once, here. Builder changes made after this point do not reach it.
        dialog = colorPickerDialog?.create()
    }

    override fun onClick() {
        super.onClick()
        // An externally set click listener suppresses the built-in dialog.
        if (onPreferenceClickListener == null) dialog?.show()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Looked up again on every bind, so the swatch is null until the first bind.
        colorBox = holder.findViewById(R.id.colorpicker_preference_colorbox)
        // For any key other than these two, the swatch keeps the background from the layout.
        when (key) {
            context.getString(R.string.prefs_key_live_location_dot_colour_preview) -> {
                colorBox?.background = repository.getLiveLocationDot(true)
            }
            context.getString(R.string.prefs_key_location_dot_colour) -> {
                colorBox?.background = repository.getLocationDot()
            }
       }
    }

    /**
     * A stateless object shared by every instance; the negative button only closes the dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
