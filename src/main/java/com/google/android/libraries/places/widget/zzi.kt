/*
 * Parcelable wrapper around a list of PlaceDetailsCompactFragment.Content values. Equality, hash
 * and the string form all come from that list, so two wrappers holding equal lists are equal.
 * Writing to a parcel stores the size and then each element's name, and the CREATOR taken from zzh
 * builds instances back from a parcel.
 */
package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

/**
 * A container class for a list of [PlaceDetailsCompactFragment.Content] objects that is parcelable.
 */
@androidx.annotation.VisibleForTesting
class zzi(
    /** The content this ParcelableContentList is associated with. */
    private val content: List<PlaceDetailsCompactFragment.Content>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is zzi) {
            return false
        }

        val otherContent = other.content
        if (content != otherContent) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }

    override fun toString(): String {
        return "ParcelableContentList(content=" + content + ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so the reader knows how many name strings come next. For an empty
        // list, only 0 is written.
        dest.writeInt(content.size)
        for (elem: PlaceDetailsCompactFragment.Content in content) {
            dest.writeString(elem.name)
        }
    }

    /**
     * Hands back the same list the wrapper was built with.
     */
    fun zza(): List<PlaceDetailsCompactFragment.Content> {
        return content
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<zzi> = zzh()
    }
}
