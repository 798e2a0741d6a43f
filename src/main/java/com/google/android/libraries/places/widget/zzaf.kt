/*
 * Exception callback that passes the exception, with the fragment it was built with, to
 * PlaceDetailsFragment.zzb.
 */
package com.google.android.libraries.places.widget

private class zzaf(private val f: PlaceDetailsFragment) :
    (@ParameterName(name = "exception") Exception) -> Unit {

    override fun invoke(p1: Exception) {
        PlaceDetailsFragment.zzb(f, p1)
    }

}
