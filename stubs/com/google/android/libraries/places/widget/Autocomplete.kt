// Stand-in for the Places SDK's autocomplete widget, which no registry serves here: the intent it
// builds names the autocomplete action, which nothing on this host answers; a result intent
// carries the chosen place's viewport in the extra "viewport" (a LatLngBounds), or an error
// status in "status".
package com.google.android.libraries.places.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

object Autocomplete {
    class IntentBuilder(private val mode: AutocompleteActivityMode, private val fields: List<Place.Field>) {
        fun build(context: Context): Intent = Intent("com.google.android.libraries.places.widget.AUTOCOMPLETE")
            .putExtra("mode", mode.name)
            .putExtra("fields", fields.map { it.name }.toTypedArray())
    }

    @JvmStatic
    fun getPlaceFromIntent(intent: Intent): Place =
        Place(IntentCompat.getParcelableExtra(intent, "viewport", LatLngBounds::class.java))

    @JvmStatic
    fun getStatusFromIntent(intent: Intent): Status =
        IntentCompat.getParcelableExtra(intent, "status", Status::class.java) ?: Status.RESULT_INTERNAL_ERROR
}

object AutocompleteActivity {
    const val RESULT_ERROR = Activity.RESULT_FIRST_USER + 1
}
