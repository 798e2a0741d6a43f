// Stand-in for the Places SDK's Place, which no registry serves here: a place with only the
// viewport the app asks for.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLngBounds

class Place(val viewport: LatLngBounds?) {
    enum class Field { VIEWPORT }
}
