/*
 * Describes an update mode whose defaults schedule one update per day: a one-day interval and a
 * one-day update window holding a single update. It can be stored with kotlinx serialization or
 * passed through Android parcels, where writeToParcel and the nested Creator must agree on field
 * order and types.
 */
package com.calvevia.melvolor.model

import android.os.Parcel
import android.os.Parcelable
import app.map2.StringResources
import kotlinx.serialization.Serializable
import java.util.concurrent.TimeUnit

@Serializable
data class EveryDay(
    override val id: Int = 5,
    override val priority: Int = 104,
    override val interval: Long = TimeUnit.DAYS.toMillis(1),
    override val fastedInterval: Long = 0,
    override val displacement: Float = 0F,
    override val title: Int = StringResources.live_config_random_once_a_day,
    override val text: Int = StringResources.live_config_random_once_a_day_text,
    override var isSelected: Boolean = false,
    override var isDefault: Boolean = false,
    override var numberOfUpdates: Int = 1,
    override val updateWindow: Long = TimeUnit.DAYS.toMillis(1)
) : UpdateMode() {

    companion object {
        /**
         * Android finds the creator through a static CREATOR field, which JvmField provides.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EveryDay> = Creator()
    }

    class Creator : Parcelable.Creator<EveryDay> {
        override fun createFromParcel(parcel: Parcel): EveryDay {
            // Reads values positionally in constructor order, matching writeToParcel exactly;
            // since interval, fastedInterval and updateWindow are all longs, a reorder on one side
            // would swap them silently rather than fail.
            return EveryDay(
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

        override fun newArray(size: Int): Array<EveryDay?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeLong(interval)
        dest.writeLong(fastedInterval)
        dest.writeFloat(displacement)
        dest.writeInt(title)
        dest.writeInt(text)
        // Booleans travel as 1 or 0 and are restored by comparing with 0.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isDefault) 1 else 0)
        dest.writeInt(numberOfUpdates)
        dest.writeLong(updateWindow)
    }

    override fun describeContents(): Int {
        return 0
    }
}
