/*
 * Factory for AndroidView that ignores the given Context and always returns the same prebuilt
 * BrightnessSlideBar.
 */
package com.calvevia.melvolor.compose

import android.content.Context
import com.calvevia.melvolor.feature.color.BrightnessSlideBar
import kotlin.jvm.functions.Function1

internal class BrightnessSlideBarProvider(private val bar: BrightnessSlideBar) : Function1<Context, BrightnessSlideBar> {
    override fun invoke(context: Context): BrightnessSlideBar {
        return bar
    }
}
