/*
 * Relays a switch's checked state to an EvviNiaSettingsBottomSheet callback picked by kind. Any
 * other kind does nothing, and a target of another type throws ClassCastException.
 */
package evvinia

import android.widget.CompoundButton
import com.calvevia.melvolor.feature.static_.EvviNiaSettingsBottomSheet

/**
 * Kinds 0 and 1 forward to the sheet's home and lock callbacks.
 */
class CheckedChangeToggleListener(
    private val target: Any,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> (target as EvviNiaSettingsBottomSheet).onSetAsHomeClick(isChecked)
            1 -> (target as EvviNiaSettingsBottomSheet).onSetAsLockClick(isChecked)
        }
    }
}
