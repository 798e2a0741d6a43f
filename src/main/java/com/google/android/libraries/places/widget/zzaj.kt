/*
 * Loads a place photo into an ImageView. It takes the source's zza() value and a zzpk built from
 * the view and a zzai callback, and passes them on through the view model's zze() result.
 */
package com.google.android.libraries.places.widget

import android.widget.ImageView
import com.google.android.libraries.places.internal.zzpk
import com.google.android.libraries.places.widget.internal.placedetails.zzbm
import com.google.android.libraries.places.widget.internal.placedetails.zzbq

private class zzaj(
    private val f: PlaceDetailsFragment,
    private val photoSource: zzbq,
    private val imageView: ImageView
) {

    suspend fun load() {
        val viewModel = PlaceDetailsFragment.zzd(f)
            ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
        // If zze() returns null, nothing is loaded and the call returns quietly.
        viewModel.zze()?.let {
            it.zze().zza(
                (photoSource as zzbm).zza(),
                zzpk(imageView, zzai(f))
            )
        }
    }

}
