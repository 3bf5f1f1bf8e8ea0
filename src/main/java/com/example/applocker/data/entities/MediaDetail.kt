/*
 * Room entity describing one media file: its source and destination paths, folder, size, modified
 * time, selection and recycle flags, and category. It is Parcelable so it can be passed in Bundles
 * or Intents, and the static CREATOR exposes MediaDetailCreator to the parcel framework.
 */
package com.example.applocker.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class MediaDetail(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    val originalPath: String?,
    val destinationPath: String?,
    val type: String?,
    val folderName: String?,
    var length: Long,
    var modified: Long,
    var isSelected : Boolean,
    var recycle: Boolean,
    var category: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaDetail> = MediaDetailCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in the same
     * sequence, so changing one side alone shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(originalPath)
        out.writeString(destinationPath)
        out.writeString(type)
        out.writeString(folderName)
        out.writeLong(length)
        out.writeLong(modified)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(if (recycle) 1 else 0)
        out.writeString(category)
    }

    class MediaDetailCreator : Parcelable.Creator<MediaDetail> {
        override fun createFromParcel(parcel: Parcel): MediaDetail {
            return MediaDetail(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MediaDetail?> {
            return arrayOfNulls(size)
        }
    }
}
