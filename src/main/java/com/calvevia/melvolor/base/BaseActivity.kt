/*
 * Base activity that builds a ScreenTracker from the subclass's screen name, runs two overridable
 * hooks once the framework onCreate has finished, shows Alerter banners from Alert models, and
 * checks Google Play services on every resume. Subclasses put their setup in beforeCreate and
 * afterCreate, which run back to back in that order.
 */
package com.calvevia.melvolor.base

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvevia.melvolor.R
import com.calvevia.melvolor.model.view.Alert
import com.calvevia.melvolor.model.view.AlertRes
import com.calvevia.melvolor.model.view.AlertString
import app.analytics.ScreenTracker
import com.google.android.gms.common.GoogleApiAvailability
import com.tapadoo.alerter.Alerter
import timber.log.Timber

abstract class BaseActivity(screenName: String) : AppCompatActivity() {

    init {
        ScreenTracker(screenName)
    }

    open fun beforeCreate() {}

    open fun afterCreate() {}

    /**
     * A null alert returns null. Any other alert is returned as passed, and is shown only when
     * isValid is true. Only AlertRes and AlertString set a title and text, so any other Alert
     * subtype would show its icon and gravity alone.
     */
    fun showAlert(alert: Alert?): Alert? {
        alert?.let { validAlert ->
            if (validAlert.isValid) {
                val alerter = Alerter.create(this)
                alerter.setBackgroundColorRes(R.color.colorSecondary70)
                alerter.setBackgroundResource(R.drawable.bg_alert)
                alerter.setLayoutGravity(validAlert.gravity)
                alerter.setIcon(validAlert.icon)
                alerter.enableSwipeToDismiss()
                when (validAlert) {
                    is AlertRes -> {
                        alerter.setTitle(validAlert.titleRes)
                        alerter.setText(validAlert.textRes)
                    }
                    is AlertString -> {
                        alerter.setTitle(validAlert.title)
                        alerter.setText(validAlert.text)
                    }
                }
                alerter.show()
            }
            return validAlert
        } ?: return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeCreate()
        afterCreate()
    }

    override fun onResume() {
        super.onResume()
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(applicationContext, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        // 0 means the services are available
        if (resultCode == 0) {
            Timber.i("Google Play services available")
            return;
        }
        // Only the listed codes show Play's error dialog, with request code 100 and no cancel
        // listener. Any other nonzero code shows nothing and logs nothing.
        when (resultCode) {
            // Errors the user can resolve through the error dialog
            1, 2, 3, 9 -> {
                val d: Dialog? = googleApiAvailability.getErrorDialog(
                    this,
                    resultCode,
                    100,
                    null
                );
                d?.show();
            }
        }
    }
}
