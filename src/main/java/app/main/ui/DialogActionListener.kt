/*
 * Handles a click on a prompt-dialog button, picking the behaviour by the integer action and
 * casting its two untyped arguments to what that action expects, so a wrong pairing fails with
 * ClassCastException on click. Action 0 dismisses, opens the app's system settings and runs a
 * callback; action 1 dismisses and runs two callbacks in turn; any other value dismisses and, for
 * an instant app, starts a Play Store install.
 */
package app.main.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Click handler for prompt dialog buttons; [action] selects the behaviour.
 */

class DialogActionListener(
    private val dialog: AlertDialog,
    private val secondArg: Any?,
    private val firstArg: Any?,
    private val action: Int
) : View.OnClickListener {

    /**
     * Builds action 1: onRandom becomes firstArg and onDismiss becomes secondArg, so the random
     * callback runs before the dismiss one.
     */
    constructor(dialog: AlertDialog, onRandom: () -> Unit, onDismiss: () -> Unit) : this(
        dialog = dialog, secondArg = onDismiss, firstArg = onRandom, action = 1
    )

    override fun onClick(v: View?) {
        when (action) {
            0 -> { // settings button
                val firstArg = firstArg as () -> Unit
                val secondArg = secondArg as MaterialAlertDialogBuilder
                // onDismiss is called below, so the dismiss listener must not call it again.
                dialog.setOnDismissListener(null)
                dialog.dismiss()
                // Opens this app's page in system settings.
                secondArg.context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", secondArg.context.packageName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                firstArg.invoke()
            }

            1 -> { // random button
                val firstArg = firstArg as () -> Unit
                val secondArg = secondArg as () -> Unit
                // As in action 0, the dismiss listener is cleared so onDismiss runs once, here
                // after onRandom.
                dialog.setOnDismissListener(null)
                dialog.dismiss()
                firstArg.invoke()
                secondArg.invoke()
            }

            else -> {
                // The remaining actions need firstArg to be an activity; when the app is not an
                // instant app, the click only dismisses.
                val firstArg = firstArg as AppCompatActivity
                secondArg as DialogHelper
                dialog.dismiss()
                // Sent empty as the postInstallIntent extra of the install request.
                val postInstallIntent = Intent()
                // Only an instant app offers the full install from the Play Store
                if (firstArg.packageManager.isInstantApp) {
                    val uriBuilder = Uri.Builder().scheme("market").authority("details")
                        .appendQueryParameter("id", firstArg.packageName)
                    if (!TextUtils.isEmpty("Instant App")) {
                        uriBuilder.appendQueryParameter("referrer", "Instant App")
                    }
                    val installIntent = Intent("com.google.android.finsky.action.IA_INSTALL")
                        .setData(uriBuilder.build()).setPackage("com.android.vending")
                    installIntent.putExtra("postInstallIntent", postInstallIntent)
                    // Uses the install action only when some activity resolves it; otherwise it
                    // falls back to a plain Play Store view of the same details URI with overlay
                    // and caller extras.
                    if (firstArg.packageManager.resolveActivity(installIntent, 0) != null) {
                        firstArg.startActivityForResult(installIntent, 0)
                    } else {
                        val storeIntent = Intent("android.intent.action.VIEW").setPackage("com.android.vending")
                            .addCategory("android.intent.category.DEFAULT")
                            .putExtra("callerId", firstArg.packageName).putExtra("overlay", true)
                        val storeUriBuilder = Uri.Builder().scheme("market").authority("details")
                            .appendQueryParameter("id", firstArg.packageName)
                        if (!TextUtils.isEmpty("Instant App")) {
                            storeUriBuilder.appendQueryParameter("referrer", "Instant App")
                        }
                        storeIntent.setData(storeUriBuilder.build())
                        firstArg.startActivityForResult(storeIntent, 0)
                    }
                }
            }
        }

    }
}
