/*
 * Contract for objects that can turn themselves into a domain model.
 */
package com.calvevia.melvolor.model.transform

interface TransformToDomain<MODEL> {
  fun transform() : MODEL
}
