// Stand-in for the two builders of the Maps 3D SDK's model DSL that the app calls (the SDK's own
// Dsl.kt under src/main/java needs the rest of the unserved SDK).
package com.google.android.gms.maps3d.model

public fun camera(builderAction: Camera.() -> Unit): Camera {
  return Camera(LatLngAltitude.DEFAULT_CENTER, null, null, null, null).apply {
    builderAction()
  }
}

public fun latLngAltitude(builderAction: LatLngAltitude.() -> Unit): LatLngAltitude {
  return LatLngAltitude(0.0, 0.0, 6.317E7).apply {
    builderAction()
  }
}
