/*
 * Signs a user in with Google and then with Firebase Authentication, and reads the current
 * Firebase user. The caller gets an intent from getGoogleSignInIntent, launches it, and passes the
 * result intent to signInFirebase. That method trades the Google ID token for a Firebase
 * credential and reports through exactly one of its two callbacks. The remaining methods read
 * firebaseAuth.currentUser directly.
 */
package com.calvevia.melvolor.model.repository

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.calvevia.melvolor.analytics.Analytics
import timber.log.Timber

class UserRepository(
    private val firebaseAuth: FirebaseAuth,
    private val analytics: Analytics
) {

    /**
     * Returns null when Play services are missing or building the client fails, so a caller must
     * treat null as sign-in being unavailable.
     */
    fun getGoogleSignInIntent(context: Context): Intent? {
        if (!isGooglePlayServicesAvailable(context)) {
            Timber.w("Google Play services unavailable")
            return null
        }

        return try {
            // The server client ID is stored Base64-encoded
            val decodedClientId = String(Base64.decode(idToken, Base64.DEFAULT))

            GoogleSignIn.getClient(
                context,
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(decodedClientId)
                    .requestEmail()
                    .build()
            ).signInIntent
        } catch (e: Exception) {
            Timber.e(e)
            analytics.logException(e)
            null
        }
    }

    fun getUserPhoto(): Uri? = firebaseAuth.currentUser?.photoUrl

    /**
     * A signed-out caller gets the literal "unknown" rather than null.
     */
    fun getUserUid(): String {
        return (firebaseAuth.currentUser?.uid ?: "unknown")
    }

    fun isAuthenticated(): Boolean = firebaseAuth.currentUser != null

    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS
    }

    /**
     * Only a task that is already successful proceeds. A null account, an exception or an
     * unsuccessful task calls onFailure at once, while the Firebase outcome arrives later through
     * dispatchSignInResult.
     */
    fun signInFirebase(
        intent: Intent,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
        if (task.isSuccessful) {
            try {
                val account = task.result
                if (account != null) {
                    val credential = GoogleAuthProvider.getCredential(account.idToken, null)
                    firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener { dispatchSignInResult(onSuccess, onFailure, it) }
                    // Returning here keeps onFailure below from also firing while the Firebase
                    // sign-in is still pending.
                    return
                }
                onFailure.invoke()
            } catch (e: Exception) {
                Timber.e(e)
                analytics.logException(e)
                onFailure.invoke()
            }
            return
        }
        onFailure.invoke()
    }

    fun signOut() {
        firebaseAuth.signOut()
    }

    /**
     * Maps the Firebase task's success to exactly one callback and logs the outcome.
     */
    private fun dispatchSignInResult(
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        task: Task<AuthResult>
    ) {
        Timber.i("Firebase sign-in finished, successful=${task.isSuccessful}")
        when (task.isSuccessful) {
            true -> onSuccess.invoke()
            else -> onFailure.invoke()
        }
    }

    companion object {
        /** Completion of a Firebase sign-in task, as dispatchSignInResult. */
        @JvmStatic
        fun onUserTaskComplete(onSuccess: () -> Unit, onFailure: () -> Unit, task: Task<*>) {
            if (task.isSuccessful) onSuccess() else onFailure()
        }

        /**
         * Decoded in getGoogleSignInIntent and passed to requestIdToken, which is why the account
         * in the sign-in result carries the ID token that signInFirebase uses.
         */
        const val idToken = "NjE1MDQ5Mjc1NzcxLXRuNThxcWdlZmYzaWZlcDc2NDYybml0aGpnOHE2ZDg0LmFwcHMuZ29vZ2xldXNlcmNvbnRlbnQuY29t"
    }
}
