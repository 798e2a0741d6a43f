/*
 * Factory for AndroidView that ignores the given Context and always returns the same prebuilt
 * ColorPickerView.
 */
package com.calvevia.melvolor.compose

import android.content.Context
import com.calvevia.melvolor.feature.color.ColorPickerView
import kotlin.jvm.functions.Function1

internal class ColorPickerViewProvider(private val view: ColorPickerView) : Function1<Context, ColorPickerView> {
    override fun invoke(context: Context): ColorPickerView {
        return view
    }
}
