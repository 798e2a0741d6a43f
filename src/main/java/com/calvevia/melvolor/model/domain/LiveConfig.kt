/*
 * Holds map and location-dot display settings as a mutable data class that can be turned into a
 * LiveConfigEntity for storage and sent through an Android Parcel. The computed properties derive
 * a live mode, a default update mode and two location-dot visibility flags from liveMode,
 * showLocation, isPulseEnabled and isShowingInLiveWallpaperService. transform copies the fields
 * into the entity and fills in an update mode when none is set. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order, or every later field is
 * read from the wrong bytes.
 */
package com.calvevia.melvolor.model.domain

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import androidx.core.content.ContextCompat

import app.map2.DrawableRes2
import app.map2.MapStyleConfig

import com.calvevia.melvolor.model.Balanced
import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.EveryHour
import com.calvevia.melvolor.model.EveryOpen
import com.calvevia.melvolor.model.LiveMode
import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.database.entity.LiveConfigEntity
import com.calvevia.melvolor.model.transform.TransformToEntity

import java.util.Calendar

data class LiveConfig(
    var id: Long = 1L,
    var lastUpdatedAt: Long = Calendar.getInstance().timeInMillis,
    var isPulseEnabled: Boolean = true,
    var isParallaxEnabled: Boolean = false,
    var parallaxAmount: Int = 0,
    var isActive: Boolean = false,
    var locationDotColour: Int = MapStyleConfig.defaultColor,
    var crop: Boolean = false,
    var zoom: Float = 13f,
    var isNotificationEnabled: Boolean = false,
    var isPreview: Boolean = false,
    var updateMode: UpdateMode? = null,
    @Deprecated("Removing") var displayTheme: DisplayTheme = DisplayTheme.UNSET,
    var liveMode: LiveMode = LiveMode.UNSET,
    var showLocation: Boolean = true,
    var mapStyleId:Long? = 0,
    var mapStyleNightId:Long? = 0,
    var isShowingInLiveWallpaperService: Boolean = false,
    var is3DEnabled: Boolean = false,
    var cameraTilt: Float = 45f,
    var cameraHeading: Float = 0f,
    var cameraRange: Float = 1000f,
    var enable3DBuildings: Boolean = true,
) : TransformToEntity<LiveConfigEntity>, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveConfig> = Creator()

        /**
         * Only RANDOM and TRACKING are kept as they are; null, UNSET and any other value fall back
         * to RANDOM.
         */
        fun getDefaultLiveMode(liveMode: LiveMode?): LiveMode {
            return when (liveMode) {
                LiveMode.RANDOM -> LiveMode.RANDOM
                LiveMode.TRACKING -> LiveMode.TRACKING
                else -> LiveMode.RANDOM
            }
        }
    }

    val defaultLiveMode: LiveMode
        get() = getDefaultLiveMode(liveMode)

    /**
     * In RANDOM mode this gives a selected EveryHour, and otherwise a selected Balanced. The
     * fallback in transform instead uses EveryOpen or Balanced built with their default arguments.
     */
    val defaultUpdateMode: UpdateMode get() =
        if (randomLocation) {
            EveryHour(isSelected = true)
        } else {
            Balanced(isSelected = true)
        }

    /**
     * True only for RANDOM; UNSET and TRACKING both count as non-random here.
     */
    val randomLocation get() = liveMode == LiveMode.RANDOM

    /**
     * The dot is drawn statically only when the location is shown, the mode is not RANDOM, and
     * either the pulse is off or the config is not in the live wallpaper service. For example,
     * with pulse on inside the service this is false.
     */
    val shouldDrawStaticLocationDot: Boolean
        get() {
            val shouldDrawForPulse = !isPulseEnabled || !isShowingInLiveWallpaperService
            return showLocation && !randomLocation && shouldDrawForPulse
        }

    /**
     * Unlike shouldDrawStaticLocationDot, this ignores isPulseEnabled and requires being in the
     * service.
     */
    val shouldShowLocationDot: Boolean
        get() {
            val shouldDrawForPulse = isShowingInLiveWallpaperService
            return showLocation && !randomLocation && shouldDrawForPulse
        }


    /**
     * The result is null in RANDOM mode, or when the drawable cannot be loaded. Otherwise the
     * circle is tinted with locationDotColour using ADD blending.
     */
    fun getLocationDot(context: Context): Drawable? {
        if(randomLocation) return null
        val dotDrawable = ContextCompat.getDrawable(
            context,
            DrawableRes2.circle_location
        )

        dotDrawable?.colorFilter = PorterDuffColorFilter(
            this.locationDotColour, PorterDuff.Mode.ADD
        )

        return dotDrawable
    }

    /**
     * isShowingInLiveWallpaperService is not copied into the entity, so that flag is not stored.
     */
    override fun transform(): LiveConfigEntity {
        return LiveConfigEntity(
            id = id,
            lastUpdatedAt = lastUpdatedAt,
            isPulseEnabled = isPulseEnabled,
            isParallaxEnabled = isParallaxEnabled,
            parallaxAmount = parallaxAmount,
            isActive = isActive,
            locationDotColour = locationDotColour,
            crop = crop,
            zoom = zoom,
            isNotificationEnabled = isNotificationEnabled,
            isPreview = isPreview,
            updateMode = updateMode ?: if(randomLocation){ EveryOpen() } else { Balanced() },
            displayTheme = displayTheme,
            showLocation = showLocation,
            mapStyleId = mapStyleId,
            mapStyleNightId = mapStyleNightId,
            liveMode = liveMode,
            is3DEnabled = is3DEnabled,
            cameraTilt = cameraTilt,
            cameraHeading = cameraHeading,
            cameraRange = cameraRange,
            enable3DBuildings = enable3DBuildings
        )
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0 ints. Each write here pairs one-to-one, in order, with a read
     * in Creator.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeLong(lastUpdatedAt)
        writeInt(if (isPulseEnabled) 1 else 0)
        writeInt(if (isParallaxEnabled) 1 else 0)
        writeInt(parallaxAmount)
        writeInt(if (isActive) 1 else 0)
        writeInt(locationDotColour)
        writeInt(if (crop) 1 else 0)
        writeFloat(zoom)
        writeInt(if (isNotificationEnabled) 1 else 0)
        writeInt(if (isPreview) 1 else 0)
        // updateMode may be null, and writeParcelable records that, so readParcelable gives back
        // null.
        writeParcelable(updateMode, flags)
        // Enums travel by name, and valueOf throws on any name it does not know, so a renamed
        // constant cannot be read back.
        writeString(displayTheme.name)
        writeString(liveMode.name)
        writeInt(if (showLocation) 1 else 0)

        // Nullable ids use a presence flag followed by the value. A null id writes a single 0,
        // while an id of 5 writes 1 and then 5L.
        if (mapStyleId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(mapStyleId!!)
        }

        if (mapStyleNightId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(mapStyleNightId!!)
        }

        writeInt(if (isShowingInLiveWallpaperService) 1 else 0)
        writeInt(if (is3DEnabled) 1 else 0)
        writeFloat(cameraTilt)
        writeFloat(cameraHeading)
        writeFloat(cameraRange)
        writeInt(if (enable3DBuildings) 1 else 0)
    }

    // Reads the fields back in the order written by writeToParcel.
    class Creator : Parcelable.Creator<LiveConfig> {
        /**
         * Any nonzero int reads back as true. The nullable ids read their flag first and read the
         * long only when the flag is not 0.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            LiveConfig(
                id = readLong(),
                lastUpdatedAt = readLong(),
                isPulseEnabled = readInt() != 0,
                isParallaxEnabled = readInt() != 0,
                parallaxAmount = readInt(),
                isActive = readInt() != 0,
                locationDotColour = readInt(),
                crop = readInt() != 0,
                zoom = readFloat(),
                isNotificationEnabled = readInt() != 0,
                isPreview = readInt() != 0,
                updateMode = readParcelable<UpdateMode>(LiveConfig::class.java.classLoader),
                displayTheme = DisplayTheme.valueOf(readString()!!),
                liveMode = LiveMode.valueOf(readString()!!),
                showLocation = readInt() != 0,
                mapStyleId = if (readInt() == 0) null else readLong(),
                mapStyleNightId = if (readInt() == 0) null else readLong(),
                isShowingInLiveWallpaperService = readInt() != 0,
                is3DEnabled = readInt() != 0,
                cameraTilt = readFloat(),
                cameraHeading = readFloat(),
                cameraRange = readFloat(),
                enable3DBuildings = readInt() != 0

            )
        }

        /**
         * Gives an array of nulls of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<LiveConfig?> = arrayOfNulls(size)
    }
}
