// Stand-in for Google Sign-In (play-services-auth), which no registry serves here. The sign-in
// screen is the host's part: its result intent carries the chosen account's ID token and e-mail in
// the extras "idToken" and "email"; a result without an ID token (a cancelled sign-in) fails.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(context)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val idToken = data?.getStringExtra("idToken")
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
        val email = data.getStringExtra("email")
        return Tasks.forResult(GoogleSignInAccount(null, idToken, email, null, null, null, 0L, email ?: idToken, emptyList<Any>(), null, null))
    }
}

class GoogleSignInClient internal constructor(private val context: Context) {
    /** An intent for the sign-in screen, which the host answers. */
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName)
}
