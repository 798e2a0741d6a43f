/*
 * Dialog for picking a colour from a picker view, a brightness slider and a hex text field. All
 * three input paths write selectedColour and call applyColour, which animates the confirm button
 * towards that colour. The picker path detaches the text watcher while it writes hex text, so the
 * field never feeds back into itself. Confirm hands selectedColour to colourListener.
 */
package com.calvevia.melvolor.ui.settings

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.button.MaterialButton
import com.calvevia.melvolor.R
import com.calvevia.melvolor.ui.map.colour.BrightnessSlideBar
import com.calvevia.melvolor.ui.map.colour.ColorPickerView
import w.a.a

class ColourPickerDialog : DialogFragment(), TextWatcher {

    /**
     * This is the colour reported on confirm; it changes only when parsing succeeds or when the
     * user moves the picker.
     */
    var selectedColour: Int = Color.WHITE
    var colourListener: ColourSelectedListener = NoOpColourSelectedListener()

    companion object {
        // Both values are set on the new instance before it is shown, so they are in place when
        // onActivityCreated runs; the canonical class name serves as the fragment tag.
        fun show(activity: FragmentActivity, selectedColour: Int, colourListener: ColourSelectedListener) {
            ColourPickerDialog().apply {
                this.selectedColour = selectedColour
                this.colourListener = colourListener
            }.show(activity.supportFragmentManager, ColourPickerDialog::class.java.canonicalName)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Text that Color.parseColor rejects, such as a partial "#12", throws. The exception goes to
     * a.b and selectedColour stays unchanged.
     */
    override fun afterTextChanged(s: Editable?) {
        try {
            Color.parseColor(requireView().findViewById<AppCompatEditText>(R.id.etColour).text.toString())
                .let { safeColour ->
                    selectedColour = safeColour
                    applyColour(safeColour)
                }

        } catch (exception: Exception) {
            a.b(exception)
        }

        // If the text lacks a leading "#", one is added and the cursor moves to the end. For
        // example, "ff0000" fails to parse and becomes "#ff0000".
        if (!s.toString().startsWith("#")) {
            requireView().findViewById<AppCompatEditText>(R.id.etColour)
                .setTextQuietly(this, "#$s")
            requireView().findViewById<AppCompatEditText>(R.id.etColour)
                .setSelection(requireView().findViewById<AppCompatEditText>(R.id.etColour).length())
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogColourPicker)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_colour_picker, null)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<AppCompatImageButton>(R.id.btnClose)
            ?.setOnClickListener(ColourPickerClickListener(0, this))

        val colourPickerView: ColorPickerView = requireView().findViewById(R.id.viewColourPicker)
        val brightnessSlideBar: BrightnessSlideBar = requireView().findViewById(R.id.sliderBrightness)

        // Link the picker and the brightness slider to each other
        colourPickerView.also { cpv ->
            cpv.brightnessSlider = brightnessSlideBar
            brightnessSlideBar.colorPickerView = cpv
            // updateColour is called only after both references are set, so the slider can read
            // the picker it now points to.
            brightnessSlideBar.updateColour()

            cpv.preferenceName?.let { brightnessSlideBar.setPreferenceName(it) }
        }

        // Only user-driven changes are acted on; changes from code are ignored.
        requireView().findViewById<ColorPickerView>(R.id.viewColourPicker).setColorListener(object : m.g.b.i.a {
            override fun a(envelope: m.g.b.b, fromUser: Boolean) {
                if (fromUser) {
                    selectedColour = envelope.a
                    applyColour(selectedColour)

                    // The watcher is removed around setText so that afterTextChanged does not
                    // reparse the text.
                    requireView().findViewById<AppCompatEditText>(R.id.etColour).removeTextChangedListener(this@ColourPickerDialog)
                    // toHexString gives all eight ARGB digits. Opaque red 0xFFFF0000 becomes
                    // "#ffff0000", which parseColor reads as #AARRGGBB.
                    requireView().findViewById<AppCompatEditText>(R.id.etColour).setText("#${Integer.toHexString(selectedColour)}")
                    requireView().findViewById<AppCompatEditText>(R.id.etColour).setSelection(requireView().findViewById<AppCompatEditText>(R.id.etColour).length())
                    requireView().findViewById<AppCompatEditText>(R.id.etColour).addTextChangedListener(this@ColourPickerDialog)
                }
            }
        })

        requireView().findViewById<MaterialButton>(R.id.btnColourPickerConfirm)
            .setOnClickListener(ColourPickerClickListener(1, this))

        // This colours the confirm button from the value passed to show before any input arrives.
        applyColour(selectedColour)

        // The watcher is attached before setText, so the starting text goes through
        // afterTextChanged. White gives "ffffffff", which fails to parse without a "#" and is
        // rewritten to "#ffffffff".
        requireView().findViewById<AppCompatEditText>(R.id.etColour).addTextChangedListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.etColour).setText(Integer.toHexString(selectedColour))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This does nothing when the dialog has no view. Otherwise it animates the confirm button over
     * 500 ms from its current colour to the new one, and sets its text and icon to
     * determineReadableFogColour of the new colour.
     */
    fun applyColour(safeColour: Int) {
        view?.findViewById<MaterialButton>(R.id.btnColourPickerConfirm)?.let {
            val background = requireView().findViewById<MaterialButton>(R.id.btnColourPickerConfirm).background
            // A background that is not a plain ColorDrawable starts the animation from gray.
            val initialColour = (background as? ColorDrawable)?.color ?: Color.GRAY
            ValueAnimator().run {
                setObjectValues(initialColour, safeColour)
                setEvaluator(l.v.a.a.d())
                addUpdateListener(animateColour(it))
                duration = 500L
                start()
            }
        }

        view?.findViewById<MaterialButton>(R.id.btnColourPickerConfirm)?.let {
            it.setTextColor(safeColour.determineReadableFogColour())
            // A single empty state set matches every state, so this tint applies in all button
            // states.
            it.iconTint = ColorStateList(arrayOf(IntArray(0)), intArrayOf(safeColour.determineReadableFogColour()) )
        }
    }

    /**
     * This is called once, with selectedColour, when the confirm button is pressed.
     */
    interface ColourSelectedListener {
        fun onColourSelected(colour: Int)
    }

}
