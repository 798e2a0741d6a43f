package com.calvevia.melvolor.feature.main

import android.graphics.Bitmap
import com.calvevia.melvolor.model.view.generic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.navigation.SetStaticFileEvent

internal suspend fun MainViewModel.saveSnapshot(bitmap: Bitmap?) {
    // A null bitmap shows the generic error and nothing is saved.
    if (bitmap == null) {
        newState { copy(isLoading = false, alert = generic) }
        return
    }
    // Any failure in creating, saving or navigating is logged and shows the generic error.
    runCatching {
        val file = filesRepository.newFile
        // The crop and write finish on the IO dispatcher before success is reported.
        withContext(Dispatchers.IO) {
            cropAndSaveSnapshot(bitmap, file)
        }
        newState { copy(isLoading = false) }
        settingsRepository.hasCompletedEngagementAction()
        navigate(SetStaticFileEvent(file.absolutePath))
    }.onFailure {
        analytics.logException(it)
        newState { copy(isLoading = false, alert = generic) }
    }
}
