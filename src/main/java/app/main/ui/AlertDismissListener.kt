/*
 * Click handler that fades out each attached Alert inside the container AlertHolder refers to;
 * when that reference or its target is null, the click does nothing.
 */
package app.main.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.tapadoo.alerter.Alert
import zb.AlertAnimationEndAction
import zb.AlertHolder

class AlertDismissListener : View.OnClickListener{
    override fun onClick(v: View) {
        (AlertHolder.containerView?.get() as ViewGroup?)?.let { group ->
            // Fade out every attached alert; removal happens in the end action
            for (i in 0..group.childCount) {
                val alert = if (group.getChildAt(i) is Alert) group.getChildAt(i) as Alert else null
                // Views without a window token are not attached to a window, so they are skipped.
                if (alert != null && alert.windowToken != null) {
                    ViewCompat.animate(alert).alpha(0f).withEndAction(AlertAnimationEndAction(alert, 2))
                }
            }
        }
    }
}
