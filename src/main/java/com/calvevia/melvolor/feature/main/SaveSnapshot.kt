package com.calvevia.melvolor.feature.main

import android.graphics.Bitmap
import app.customise.CustomiseStyleReducer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.navigation.SetStaticFileEvent

internal suspend fun MainViewModel.saveSnapshot(bitmap: Bitmap?) {
    // A null bitmap reports state 13 and nothing is saved.
    if (bitmap == null) {
        newState(CustomiseStyleReducer(13))
        return
    }
    // Any failure in creating, saving or navigating is logged and reported as state 15.
    runCatching {
        val file = filesRepository.getNewFile()
        // The crop and write finish on the IO dispatcher before success is reported.
        withContext(Dispatchers.IO) {
            cropAndSaveSnapshot(bitmap, file)
        }
        newState(CustomiseStyleReducer(14))
        settingsRepository.hasCompletedEngagementAction()
        navigate(SetStaticFileEvent(file.absolutePath))
    }.onFailure {
        firebaseAnalytics.logException(it)
        newState(CustomiseStyleReducer(15))
    }
}
