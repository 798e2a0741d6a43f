/*
 * Holds one mutable last known map position, which starts as null.
 */
package com.calvevia.melvolor.model.cache

import com.google.android.gms.maps.model.LatLng

data class LocationCache(var lastLatLng: LatLng? = null)
