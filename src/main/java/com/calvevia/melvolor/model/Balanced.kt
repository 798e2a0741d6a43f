/*
 * Describes the balanced update mode: a one-second interval, 500 ms fastest interval, 1F
 * displacement and 3 updates per five-minute window, serializable with kotlinx.serialization and
 * parcelable on Android. writeToParcel and Creator.createFromParcel must handle the same eleven
 * values in the same order.
 */
package com.calvevia.melvolor.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.map2.StringResources
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable

/**
 * TimeUnit turns the defaults into milliseconds, so interval is 1000 and updateWindow is 300000.
 */
@Serializable
data class Balanced(
    override val id: Int = 1,
    override val priority: Int = 100,
    override val interval: Long = TimeUnit.SECONDS.toMillis(1),
    override val fastedInterval: Long = 500,
    override val displacement: Float = 1F,
    @StringRes override val title: Int = StringResources.live_config_balanced,
    @StringRes override val text: Int = StringResources.live_config_balanced_text,
    override var isSelected: Boolean = false,
    override var isDefault: Boolean = true,
    override var numberOfUpdates: Int = 3,
    override val updateWindow: Long = TimeUnit.MINUTES.toMillis(5),
) : UpdateMode() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeLong(interval)
        dest.writeLong(fastedInterval)
        dest.writeFloat(displacement)
        dest.writeInt(title)
        dest.writeInt(text)
        // Booleans are stored as ints, 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isDefault) 1 else 0)
        dest.writeInt(numberOfUpdates)
        dest.writeLong(updateWindow)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balanced> = Creator()
    }

    class Creator : Parcelable.Creator<Balanced> {
        // Reads the fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): Balanced {
            return Balanced(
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
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Balanced?> {
            return arrayOfNulls(size)
        }
    }
}
