/*
 * Contract for objects that can turn themselves into a persistence entity.
 */
package com.calvevia.melvolor.model.transform

interface TransformToEntity<ENTITY> {
  fun transform() : ENTITY
}
