/*
 * Models an hourly update mode whose defaults are id 4, priority 104, one update within a
 * 60-minute interval and window, and zero fastest interval and displacement. Instances can travel
 * through kotlinx serialization or as an Android Parcel, where writeToParcel and the nested
 * Creator must handle the eleven fields in exactly the same order and types.
 */
package com.calvevia.melvolor.model

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable
import app.map2.StringResources

@Serializable
data class EveryHour(
    override val id: Int = 4,
    override val priority: Int = 104,
    override val interval: Long = TimeUnit.MINUTES.toMillis(60),
    override val fastedInterval: Long = 0,
    override val displacement: Float = 0f,
    override val title: Int = StringResources.live_config_random_once_an_hour,
    override val text: Int = StringResources.live_config_random_once_an_hour_text,
    override var isSelected: Boolean = false,
    override var isDefault: Boolean = true,
    override var numberOfUpdates: Int = 1,
    override val updateWindow: Long = TimeUnit.MINUTES.toMillis(60),
) : UpdateMode() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeInt(priority)
            writeLong(interval)
            writeLong(fastedInterval)
            writeFloat(displacement)
            writeInt(title)
            writeInt(text)
            // Booleans are written as ints 1 or 0, and the Creator turns any nonzero value back
            // into true.
            writeInt(if (isSelected) 1 else 0)
            writeInt(if (isDefault) 1 else 0)
            writeInt(numberOfUpdates)
            writeLong(updateWindow)
        }
    }

    class Creator : Parcelable.Creator<EveryHour> {
        override fun createFromParcel(parcel: Parcel): EveryHour {
            // Arguments are positional, so each read must match both the write order and the
            // constructor's parameter order, or values land in the wrong fields.
            return EveryHour(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<EveryHour?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EveryHour> = Creator()
    }
}
