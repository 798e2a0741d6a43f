package com.calvevia.melvolor.feature.settings

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.calvevia.melvolor.analytics.Analytics
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

@StabilityInferred(parameters = 0)
class SettingsViewModel(
    context: Context,
    val analytics: Analytics,
    // The factory keeps one shared component built from the application context, because it
    // outlives this view model. Play's FakeAppUpdateManager can be handed in instead.
    val updateManager: AppUpdateManager = AppUpdateManagerFactory.create(context),
) : ViewModel()
