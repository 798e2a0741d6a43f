/*
 * Defines a preset update mode whose defaults are a 500 ms interval, 1f displacement and 50
 * updates, and lets it be serialized with kotlinx.serialization or passed between Android
 * components as a Parcel. writeToParcel writes the eleven fields in a fixed order, and CREATOR
 * reads them back in that same order, so the two must always change together.
 */
package com.calvevia.melvolor.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import app.map2.StringResources

@Serializable
data class Fast(
    override val id: Int = 2,
    override val priority: Int = 100,
    override val interval: Long = 500,
    override val fastedInterval: Long = 500,
    override val displacement: Float = 1f,
    override val title: Int = StringResources.live_config_fast,
    override val text: Int = StringResources.live_config_fast_text,
    override var isSelected: Boolean = false,
    override var isDefault: Boolean = false,
    override var numberOfUpdates: Int = 50,
    override val updateWindow: Long = 0,
) : UpdateMode(), Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each write here must match the read at the same position in createFromParcel; any mismatch
     * shifts every later field, so a Long could be read where an Int was written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeLong(interval)
        dest.writeLong(fastedInterval)
        dest.writeFloat(displacement)
        dest.writeInt(title)
        dest.writeInt(text)
        // Booleans go out as Ints: true is written as 1 and false as 0, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isDefault) 1 else 0)
        dest.writeInt(numberOfUpdates)
        dest.writeLong(updateWindow)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Fast> {
            // Every constructor parameter is passed explicitly, so none of the declared defaults
            // apply to an unparcelled copy.
            override fun createFromParcel(parcel: Parcel): Fast =
                Fast(
                    id = parcel.readInt(),
                    priority = parcel.readInt(),
                    interval = parcel.readLong(),
                    fastedInterval = parcel.readLong(),
                    displacement = parcel.readFloat(),
                    title = parcel.readInt(),
                    text = parcel.readInt(),
                    isSelected = parcel.readInt() != 0,
                    isDefault = parcel.readInt() != 0,
                    numberOfUpdates = parcel.readInt(),
                    updateWindow = parcel.readLong(),
                )

            // Every slot in the returned array starts as null.
            override fun newArray(size: Int): Array<Fast?> = arrayOfNulls(size)
        }
    }
}
