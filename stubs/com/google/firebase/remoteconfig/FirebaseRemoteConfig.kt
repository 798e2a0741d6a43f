// Stand-in for Firebase Remote Config, which no registry serves here: keeps the values in memory;
// a key never set reads as false, as an unfetched key does.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {

    val values = mutableMapOf<String, Boolean>()

    fun getBoolean(key: String): Boolean = values[key] ?: false

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
