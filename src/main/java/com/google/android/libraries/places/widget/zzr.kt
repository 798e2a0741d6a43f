/*
 * Parcelable wrapper around a list of PlaceDetailsFragment.Content values. Equality, hash and
 * string form all come from that list, so two wrappers with equal lists compare equal. The parcel
 * holds the list size followed by each element's name, and the CREATOR provided by zzq rebuilds
 * instances from it.
 */
package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

/**
 * A container class for a list of [PlaceDetailsFragment.Content] objects that is parcelable.
 */
@androidx.annotation.VisibleForTesting
class zzr(
    /** The content this ParcelableContentList is associated with. */
    private val content: List<PlaceDetailsFragment.Content>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is zzr) {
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
        // The size is written first so a reader knows how many name strings follow. An empty list
        // writes only 0.
        dest.writeInt(content.size)
        for (elem: PlaceDetailsFragment.Content in content) {
            dest.writeString(elem.name)
        }
    }

    /**
     * Returns the same list the wrapper holds.
     */
    fun zza(): List<PlaceDetailsFragment.Content> {
        return content
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<zzr> = zzq()
    }
}
