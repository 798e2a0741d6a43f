/*
 * Scroll listener that shows or hides the bottom border of a PlaceSearchFragment, depending on
 * whether the list can still scroll down.
 */
package com.google.android.libraries.places.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.R
import com.google.android.libraries.places.widget.model.AttributionPosition
import com.google.android.libraries.places.widget.model.Orientation

class zzaw(private val f: PlaceSearchFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // canScrollVertically(1) is false once the list cannot move further down, so the border is
        // hidden at the end.
        if (!recyclerView.canScrollVertically(1)) {
            f.requireView().findViewById<View>(R.id.place_search_border_bottom)?.visibility = View.GONE
        } else {
            // Throws if the fragment's orientation has not been set yet.
            val orientation = PlaceSearchFragment.zzc(f)
                ?: throw UninitializedPropertyAccessException("lateinit property orientation has not been initialized")
            // The border is shown only for a vertical list with attribution at the bottom. In any
            // other case its visibility stays as it was.
            if (orientation == Orientation.VERTICAL && f.zza() == AttributionPosition.BOTTOM) {
                f.requireView().findViewById<View>(R.id.place_search_border_bottom)?.visibility = View.VISIBLE
            }
        }
    }

}
