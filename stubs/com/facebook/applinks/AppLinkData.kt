// Stand-in for Facebook's AppLinkData (facebook-applinks, which no registry serves here): reads the
// app link data the launching intent carries in its "al_applink_data" extra, else its data URI.
package com.facebook.applinks

import android.app.Activity
import android.net.Uri
import android.os.Bundle

class AppLinkData private constructor(val targetUri: Uri?, val argumentBundle: Bundle?) {
    companion object {
        @JvmStatic
        fun createFromActivity(activity: Activity): AppLinkData? {
            val intent = activity.intent ?: return null
            val applinks = intent.getBundleExtra("al_applink_data")
            if (applinks != null) return AppLinkData(applinks.getString("target_url")?.let(Uri::parse), applinks)
            return intent.data?.let { AppLinkData(it, null) }
        }
    }
}
