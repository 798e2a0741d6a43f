/*
 * Turns a checked-change callback into a no-argument click action that asks for the opposite of
 * the current checked value.
 */
package com.calvevia.melvolor.compose

import com.calvevia.melvolor.model.view.CheckedPreferenceState

internal class CheckBoxPreferenceToggle(
    private val onCheckedChange: (Boolean) -> Unit,
    private val state: CheckedPreferenceState
) : () -> Unit {
    /**
     * isChecked is read on each call, so a checked state (true) produces onCheckedChange(false)
     * and an unchecked one produces onCheckedChange(true).
     */
    override fun invoke(): Unit = onCheckedChange(!state.isChecked)
}
