package com.calvevia.melvolor.feature.main

import androidx.room.support.h
import logging.AppLogs

internal suspend fun MainViewModel.setShowLocation(show: Boolean) {
    AppLogs.logger.log()
    // Only the state changes; nothing is persisted here.
    newState(h(show, 6))
}
