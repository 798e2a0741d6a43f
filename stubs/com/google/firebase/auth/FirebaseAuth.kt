// Stand-in for Firebase Auth, which no registry serves here: keeps the signed-in user in memory,
// per process, with only the members the app calls.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** Signs in with a Google ID token; a credential without a token fails. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val token = credential.idToken
            ?: return Tasks.forException(FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "No ID token"))
        val user = FirebaseUser(uid = Integer.toHexString(token.hashCode()), photoUrl = null)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val defaultAuth by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = defaultAuth
    }
}

class FirebaseUser internal constructor(val uid: String, val photoUrl: Uri?)

class AuthResult internal constructor(val user: FirebaseUser?)

open class AuthCredential internal constructor(internal val idToken: String?)

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(idToken)
}
