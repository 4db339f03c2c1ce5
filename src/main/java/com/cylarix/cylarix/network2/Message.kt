/*
 * Models one message read from JSON and makes it Parcelable so it can be passed between Android
 * components. writeToParcel puts ten strings and then an int into the parcel. The Parcel
 * constructor, which CREATOR calls when unparceling, reads them back by position. getDate turns
 * the stored date string into a LocalDateTime on demand.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.util2.DateUtil2
import java.time.LocalDateTime

/**
 * image and uploadImageName are var, so they can be reassigned after parsing, while every other
 * field stays fixed. All ten strings have non-null types, which is what lets the Parcel
 * constructor use !! on each read.
 */
data class Message(
    @SerializedName("SourceId") val sourceId:String,
    @SerializedName("MessageId") val messageId:String,
    @SerializedName("UserId") val userId:String,
    @SerializedName("Date") val date:String,
    @SerializedName("Name") val name:String,
    @SerializedName("ProfileImage") val profileImage:String,
    @SerializedName("Text") val text:String,
    @SerializedName("Image") var image:String,
    @SerializedName("ImageThumbnail") val imageThumbnail:String,
    @SerializedName("UploadImageName") var uploadImageName:String,
    @SerializedName("AllowDelete") val allowDelete:Boolean
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both. allowDelete is sent as an int, and any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceId)
        parcel.writeString(messageId)
        parcel.writeString(userId)
        parcel.writeString(date)
        parcel.writeString(name)
        parcel.writeString(profileImage)
        parcel.writeString(text)
        parcel.writeString(image)
        parcel.writeString(imageThumbnail)
        parcel.writeString(uploadImageName)
        // This is written last, as 1 or 0, so it must stay the final read in the Parcel
        // constructor.
        parcel.writeInt(if (allowDelete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Converts the raw date string through DateUtil2.toDateTimeNonHRA on every call. The result is
     * not cached.
     */
    fun getDate(): LocalDateTime {
        return DateUtil2.toDateTimeNonHRA(date)
    }

    /**
     * It is named CREATOR so that Android's unparceling finds it as the static field Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(parcel)
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }

}
