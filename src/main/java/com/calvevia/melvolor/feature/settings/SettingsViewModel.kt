package com.calvevia.melvolor.feature.settings

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.calvevia.melvolor.analytics.Analytics
import q6.b_2
import q6.c_2

@StabilityInferred(parameters = 0)
class SettingsViewModel(
    context: Context,
    private val analytics: Analytics,
) : ViewModel() {

    private val configClient: b_2

    init {
        // The application context is kept because the shared component outlives this view model.
        val applicationContext = context.applicationContext
        // The shared component is created once and reused afterwards
        val component: a4.b_2 = synchronized(c_2::class.java) {
            if (c_2.b == null) {
                c_2.b = a4.b_2(
                    g4.c_2(applicationContext.applicationContext ?: applicationContext, 1),
                )
            }
            c_2.b
        }
        configClient = (component.b as r6.c_2).zza() as b_2
    }
}
