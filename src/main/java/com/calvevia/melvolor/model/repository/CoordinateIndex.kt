/*
 * Holds latitudes and longitudes as parallel arrays, matched by index.
 */
package com.calvevia.melvolor.model.repository

class CoordinateIndex(val lats: DoubleArray, val lngs: DoubleArray)
