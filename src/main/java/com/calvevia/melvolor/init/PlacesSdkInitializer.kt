/*
 * Initializes the Places SDK at startup with an API key stored Base64-encoded in a string
 * resource, and has no startup dependencies.
 */
package com.calvevia.melvolor.init

import android.content.Context
import android.util.Base64
import androidx.startup.Initializer
import com.google.android.libraries.places.api.Places
import com.calvevia.melvolor.R
import kotlin.text.Charsets

internal class PlacesSdkInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // If the resource is not valid Base64, decode throws IllegalArgumentException and Places
        // is never initialized.
        val decodedBytes = Base64.decode(context.getString(R.string.google_maps_key_encoded), Base64.DEFAULT)
        val key = String(decodedBytes, charset = Charsets.UTF_8)
        Places.initialize(context, key)
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList()
    }
}
