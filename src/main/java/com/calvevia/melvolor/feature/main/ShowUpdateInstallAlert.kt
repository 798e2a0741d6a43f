/*
 * Builds and shows an alert on the activity with the update_complete title and update_install
 * text, using the same layout and background as the location-rationale alert. It offers two
 * buttons. Cancel hides the alert, while Install calls openInstall on the activity.
 */
package com.calvevia.melvolor.feature.main

import com.calvevia.melvolor.R
import com.tapadoo.alerter.Alerter

internal class ShowUpdateInstallAlert(private val `receiver`: MainActivity) : Function0<Unit> {
  public override fun invoke(): Unit {
    Alerter.create(receiver, R.layout.alerter_alert_default_layout).apply {
      setTitle(R.string.update_complete)
      setText(R.string.update_install)
      setIcon(R.drawable.ic_download)
      enableIconPulse(false)
      setBackgroundColorRes(R.color.colorSecondary)
      // Unlike the five-second permission alert, this one has no timeout and stays until a button
      // is used.
      enableInfiniteDuration(true)
      val cancelText: String = receiver.getString(R.string.cancel)
      addButton(cancelText, R.style.AlertButton_Blank) {
        Alerter.hide()
      }
      val installText: String = receiver.getString(R.string.install)
      addButton(installText, R.style.AlertButton) {
        receiver.openInstall()
      }
    }.show()
  }
}
