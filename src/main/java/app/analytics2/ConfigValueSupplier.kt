/*
 * Supplies a value chosen by an integer index from a fixed table of static getters, and builds
 * AlertHolder objects that carry a new Alert for a dialog or activity window.
 * createDefaultAlertHolder only supplies the default layout id to createAlertHolder, which may
 * first fade out attached Alert views in the activity's decor view, then stores the chosen
 * window's decor view in AlertHolder.decorView as a weak reference and creates the Alert from that
 * view's context. Since decorView lives on AlertHolder rather than on a holder instance, each call
 * replaces the reference kept by the previous one.
 */
package app.analytics2

import alerter.AlertAnimationEndAction
import alerter.AlertHolder
import alerter.AlerterLayoutIds
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.gms.internal.measurement.zzpz
import com.google.android.gms.internal.measurement.zzqf
import com.google.android.gms.internal.measurement.zzqo
import com.google.android.gms.internal.measurement.zzqr
import com.tapadoo.alerter.Alert
import java.lang.ref.WeakReference

class ConfigValueSupplier(@JvmField val index: Int) : ValueSupplier {

    // Instances built this way always fall through to the default branch.
    constructor(values: IntArray, animator: ValueAnimator) : this(25)

    /**
     * Indices 0 to 23 each pick one getter; indices 0, 18, 22 and 23 and the fallback convert
     * their result with toInt(), the rest return it unchanged.
     */
    override fun getValue(): Any? {
        return when (index) {
            0 -> zzpb.zzW().toInt()
            1 -> zzqr.zze()
            2 -> zzph.zzd()
            3 -> zzpz.zzb()
            4 -> zzqf.zzb()
            5 -> zzqr.zzi()
            6 -> zzpb.zzaj()
            7 -> zzpb.zzH()
            8 -> zzpb.zzB()
            9 -> zzpb.zzG()
            10 -> zzpb.zzP()
            11 -> zzpb.zzv()
            12 -> zzpb.zzJ()
            13 -> zzpb.zzad()
            14 -> zzpb.zzg()
            15 -> zzpb.zzy()
            16 -> zzpt.zzb()
            17 -> zzqo.zza()
            18 -> zzpb.zzc().toInt()
            19 -> zzpb.zzag()
            20 -> zzpb.zzan()
            21 -> zzpb.zzas()
            22 -> zzpb.zzT().toInt()
            23 -> zzpb.zzp().toInt()
            else -> zzpb.zzu().toInt()
        }
    }

    companion object {

        @JvmStatic
        fun createAlertHolder(activity: Activity?, dialog: Dialog?, layoutId: Int): AlertHolder {
            val holder = AlertHolder()
            var alert: Alert? = null
            // Fade out alerts still attached to the activity, unless the dialog's decor view is a view group
            if ((dialog?.window?.decorView as? ViewGroup) == null) {
                val group = activity?.window?.decorView as? ViewGroup
                if (group != null) {
                    val childCount = group.childCount
                    for (position in 0..childCount) {
                        // Children that are not Alert views become null and are skipped, and an
                        // Alert is faded only while its window token is non-null, meaning it is
                        // still attached to a window.
                        val child = if (group.getChildAt(position) is Alert) group.getChildAt(position) as Alert else null
                        if (child != null && child.windowToken != null) {
                            ViewCompat.animate(child).alpha(0f).withEndAction(AlertAnimationEndAction(child, 2))
                        }
                    }
                }
            }
            val dialogWindow = dialog?.window
            // A dialog with a window wins over the activity, even when an activity was also
            // passed.
            if (dialogWindow != null) {
                AlertHolder.decorView = WeakReference(dialogWindow.decorView as ViewGroup)
                alert = Alert(dialogWindow.decorView.context, layoutId)
            } else if (activity != null) {
                val activityWindow = activity.window
                if (activityWindow != null) {
                    AlertHolder.decorView = WeakReference(activityWindow.decorView as ViewGroup)
                    alert = Alert(activityWindow.decorView.context, layoutId)
                }
            }
            // When neither a dialog window nor an activity window exists, the holder is returned
            // with a null alert and decorView is left unchanged.
            holder.alert = alert
            return holder
        }

        @JvmStatic
        fun createDefaultAlertHolder(activity: Activity): AlertHolder {
            val layoutId = AlerterLayoutIds.alerter_alert_default_layout
            return createAlertHolder(activity, null, layoutId)
        }
    }
}
