// Stand-in for Firebase Crashlytics, which no registry serves here: keeps the recorded exceptions
// in memory.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    val recordedExceptions = mutableListOf<Throwable>()

    fun recordException(throwable: Throwable) {
        recordedExceptions.add(throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
