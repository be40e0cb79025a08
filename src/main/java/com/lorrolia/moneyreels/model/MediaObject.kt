/*
 * One feed video that Android can parcel, for example to pass it in a navigation bundle.
 * createFromParcel reads the five strings in the same order writeToParcel writes them. Changing
 * either order without the other would shift values between fields.
 */
package com.lorrolia.moneyreels.model

import android.os.Parcel
import android.os.Parcelable

/** One video of the feed. */
data class MediaObject(
    val id: String? = null,
    val videoUrl: String? = null,
    val description: String? = null,
    val musicId: String? = null,
    val musicName: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(id, videoUrl, description, musicId, musicName).forEach(dest::writeString)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MediaObject> {
        override fun createFromParcel(source: Parcel) =
            MediaObject(source.readString(), source.readString(), source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<MediaObject>(size)
    }
}
