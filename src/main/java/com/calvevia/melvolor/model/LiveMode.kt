/*
 * Declares the three live modes: UNSET, TRACKING and RANDOM.
 */
package com.calvevia.melvolor.model

enum class LiveMode { UNSET, TRACKING, RANDOM }
