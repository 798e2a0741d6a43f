/*
 * Click action for a tab: calls c_2.h(), then writes its index into the shared selected-tab state.
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.MutableState
import qa.c_2

internal class TabSelectAction(
    private val index: Int,
    private val selectedTab: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        c_2.h()
        selectedTab.value = index
    }
}
