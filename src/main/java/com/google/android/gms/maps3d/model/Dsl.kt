/*
 * Builder functions in the Kotlin DSL style: each one constructs a model object with fixed
 * starting values, runs the caller's lambda with that object as receiver so the lambda can set its
 * properties, and returns that same object. Any property the lambda leaves alone keeps the
 * starting value passed here, such as zero coordinates or null optional fields.
 */
package com.google.android.gms.maps3d.model

import com.google.android.gms.internal.maps3d.zzm

public fun camera(builderAction: Camera.() -> Unit): Camera {
  // The camera starts at LatLngAltitude.DEFAULT_CENTER with its other four arguments null, so an
  // empty lambda yields a camera that carries only that center.
  return Camera(LatLngAltitude.DEFAULT_CENTER, null, null, null, null).apply {
    builderAction()
  }
}

public fun cameraRestriction(builderAction: CameraRestriction.() -> Unit): CameraRestriction {
  return CameraRestriction(null, null, null, null, null, null, null).apply {
    builderAction()
  }
}

public fun flyToOptions(builderAction: FlyToOptions.() -> Unit): FlyToOptions {
  // Both fly option builders start from Camera.DEFAULT_CAMERA and a zero Long; the fly-around
  // builder also starts with a zero Double.
  return FlyToOptions(Camera.DEFAULT_CAMERA, 0L).apply {
    builderAction()
  }
}

public fun flyAroundOptions(builderAction: FlyAroundOptions.() -> Unit): FlyAroundOptions {
  return FlyAroundOptions(Camera.DEFAULT_CAMERA, 0L, 0.0).apply {
    builderAction()
  }
}

public fun hole(builderAction: Hole.() -> Unit): Hole {
  return Hole(zzm.zzi()).apply {
    builderAction()
  }
}

public fun latLngAltitude(builderAction: LatLngAltitude.() -> Unit): LatLngAltitude {
  return LatLngAltitude(0.0, 0.0, 6.317E7).apply {
    builderAction()
  }
}

public fun latLngBounds(builderAction: LatLngBounds.() -> Unit): LatLngBounds {
  return LatLngBounds(0.0, 0.0, 0.0, 0.0).apply {
    builderAction()
  }
}

public fun markerOptions(builderAction: MarkerOptions.() -> Unit): MarkerOptions {
  return MarkerOptions().apply {
    builderAction()
  }
}

public fun modelOptions(builderAction: ModelOptions.() -> Unit): ModelOptions {
  return ModelOptions().apply {
    builderAction()
  }
}

public fun orientation(builderAction: Orientation.() -> Unit): Orientation {
  return Orientation(0.0, 0.0, 0.0).apply {
    builderAction()
  }
}

public fun polygonOptions(builderAction: PolygonOptions.() -> Unit): PolygonOptions {
  return PolygonOptions().apply {
    builderAction()
  }
}

public fun polylineOptions(builderAction: PolylineOptions.() -> Unit): PolylineOptions {
  return PolylineOptions().apply {
    builderAction()
  }
}

public fun vector3D(builderAction: Vector3D.() -> Unit): Vector3D {
  return Vector3D(0.0, 0.0, 0.0).apply {
    builderAction()
  }
}
