package com.calvevia.melvolor.feature.main

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends the calling coroutine until the modal bottom sheet finishes showing.
 */
internal suspend fun showBottomSheet(
    sheetState: ModalBottomSheetState,
) {
    sheetState.show()
}
