/*
 * Parcelable wrapper around a list of PlaceSearchFragment.Content values. Equality, hash and
 * string form are all taken from the list. A parcel stores the list size followed by each
 * element's name, and an instance is rebuilt from that data through the CREATOR supplied by zzak.
 */
package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

/**
 * A container class for a list of [PlaceSearchFragment.Content] objects that is parcelable.
 */
class zzal(
    /** The content this ParcelableContentList is associated with. */
    private val content: List<PlaceSearchFragment.Content>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is zzal) {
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
        // The count is written first so a reader knows how many name strings follow. An empty list
        // writes only 0.
        dest.writeInt(content.size)
        for (elem: PlaceSearchFragment.Content in content) {
            dest.writeString(elem.name)
        }
    }

    /**
     * Returns the held list itself.
     */
    fun zza(): List<PlaceSearchFragment.Content> {
        return content
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<zzal> = zzak()
    }
}
