/*
 * Defines an update mode preset whose defaults are one-second intervals, a displacement of 1F, and
 * three updates within a ten-minute window. It can be stored through kotlinx.serialization or
 * passed between Android components as a Parcelable. A Parcel holds no field names, so
 * writeToParcel and the nested Creator must use the same field order and types.
 */
package com.calvevia.melvolor.model

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable
import app.map2.StringResources

@Serializable
data class LowPower(
    override val id: Int = 0,
    override val priority: Int = 100,
    override val interval: Long = TimeUnit.SECONDS.toMillis(1),
    override val fastedInterval: Long = TimeUnit.SECONDS.toMillis(1),
    override val displacement: Float = 1F,
    override val title: Int = StringResources.live_config_low_power,
    override val text: Int = StringResources.live_config_low_power_text,
    override var isSelected: Boolean = false,
    override var isDefault: Boolean = false,
    override var numberOfUpdates: Int = 3,
    override val updateWindow: Long = TimeUnit.MINUTES.toMillis(10),
) : UpdateMode() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeLong(interval)
        dest.writeLong(fastedInterval)
        dest.writeFloat(displacement)
        dest.writeInt(title)
        dest.writeInt(text)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0, and the Creator reads
        // any non-zero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isDefault) 1 else 0)
        dest.writeInt(numberOfUpdates)
        dest.writeLong(updateWindow)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LowPower> = Creator()
    }

    // Reads the fields in the order writeToParcel writes them.
    class Creator : Parcelable.Creator<LowPower> {
        /**
         * These arguments are positional, so a new constructor field must be added at the same
         * position here and in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = LowPower(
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

        override fun newArray(size: Int): Array<LowPower?> = arrayOfNulls(size)
    }

}
