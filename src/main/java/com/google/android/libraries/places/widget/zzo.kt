/*
 * Exception callback that forwards the exception, with its fragment, to
 * PlaceDetailsCompactFragment.zzb.
 */
package com.google.android.libraries.places.widget

private class zzo(
    private val f: PlaceDetailsCompactFragment
) :
    (@ParameterName(name = "exception") Exception) -> Unit {
    override fun invoke(e: Exception) {
        PlaceDetailsCompactFragment.zzb(f, e)
    }
}
