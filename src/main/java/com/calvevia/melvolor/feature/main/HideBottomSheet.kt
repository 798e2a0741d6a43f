package com.calvevia.melvolor.feature.main

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends the calling coroutine until the modal bottom sheet finishes hiding.
 */
internal suspend fun hideBottomSheet(
    sheetState: ModalBottomSheetState,
) {
    sheetState.hide()
}
