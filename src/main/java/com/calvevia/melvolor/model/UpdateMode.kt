package com.calvevia.melvolor.model

import android.os.Parcelable

/**
 * How often a live wallpaper config updates its location. Tracking modes (LowPower, Balanced,
 * Fast) follow the device; random modes (EveryOpen, EveryHour, EveryDay) pick a new random place.
 * Stored in the database by [id].
 */
abstract class UpdateMode : Parcelable {
    abstract val id: Int
    abstract val priority: Int
    abstract val interval: Long
    abstract val fastedInterval: Long
    abstract val displacement: Float
    abstract val title: Int
    abstract val text: Int
    abstract var isSelected: Boolean
    abstract var isDefault: Boolean
    abstract var numberOfUpdates: Int
    abstract val updateWindow: Long

    companion object {
        // Fresh instances on every read, since isSelected is set on the modes handed out.
        val trackingUpdateModes: List<UpdateMode> get() = listOf(LowPower(), Balanced(), Fast())
        val randomUpdateModes: List<UpdateMode> get() = listOf(EveryOpen(), EveryHour(), EveryDay())
        val allModes: List<UpdateMode> get() = trackingUpdateModes + randomUpdateModes
    }
}
