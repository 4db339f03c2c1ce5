package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.util2.DateUtil2
import java.time.LocalDateTime

data class Message(
    val SourceId:String,
    val MessageId:String,
    val UserId:String,
    val Date:String,
    val Name:String,
    val ProfileImage:String,
    val Text:String,
    var Image:String,
    val ImageThumbnail:String,
    var UploadImageName:String,
    val AllowDelete:Boolean
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both. AllowDelete is sent as an int, and any nonzero value means true.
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
        parcel.writeString(SourceId)
        parcel.writeString(MessageId)
        parcel.writeString(UserId)
        parcel.writeString(Date)
        parcel.writeString(Name)
        parcel.writeString(ProfileImage)
        parcel.writeString(Text)
        parcel.writeString(Image)
        parcel.writeString(ImageThumbnail)
        parcel.writeString(UploadImageName)
        parcel.writeInt(if (AllowDelete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Converts the raw Date string through DateUtil2.toDateTimeNonHRA on every call. The result is
     * not cached.
     */
    fun getDate(): LocalDateTime {
        return DateUtil2.toDateTimeNonHRA(Date)
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(parcel)
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }

}
