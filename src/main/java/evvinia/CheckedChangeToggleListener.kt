package evvinia

import android.widget.CompoundButton
import checkable.ChipGroupHandler
import com.google.android.material.chip.Chip
import com.calvevia.melvolor.feature.static_.EvviNiaSettingsBottomSheet
import app.wrapper2.DelegatingWrapper

/**
 * Kinds 0 and 1 forward to the sheet's home and lock callbacks. Any other kind treats target as a
 * Chip.
 */
class CheckedChangeToggleListener(
    private val target: Any,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> (target as EvviNiaSettingsBottomSheet).onSetAsHomeClick(isChecked)
            1 -> (target as EvviNiaSettingsBottomSheet).onSetAsLockClick(isChecked)
            else -> {
                val chip = target as Chip
                val internalListener = chip.f
                if (internalListener != null) {
                    val group = (internalListener as DelegatingWrapper).target as ChipGroupHandler
                    // Checking selects the chip, and unchecking passes selectionRequired along.
                    // The group is notified only when that call returns true.
                    if (if (isChecked) group.check(chip) else group.uncheck(chip, group.selectionRequired)) {
                        group.notifyChanged()
                    }
                }
                // The chip's own listener runs on every change after the group step, even when
                // that step is skipped.
                val listener = chip.e
                listener?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
