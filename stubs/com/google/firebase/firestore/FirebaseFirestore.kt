// Stand-in for Firebase Firestore, which no registry serves here: keeps documents in memory, per
// process, with only the members the app calls.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {
    internal val collections = mutableMapOf<String, MutableMap<String, Map<String, Any?>>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    companion object {
        private val defaultFirestore by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = defaultFirestore
    }
}
