package com.cylarix.cylarix.network3

import android.os.Parcel
import android.os.Parcelable

data class ResourceDocument(
    val Id: String,
    val EntityId: String,
    val FileName: String,
    val DisplayName: String,
    val AssociatedText: String,
    val CreatedOn: String,
    val CreatedBy: String
) : Parcelable {
    /**
     * Reads the seven strings in the same order writeToParcel writes them. Any null string in the
     * parcel throws, since every field is non-null.
     */
    private constructor(inParcel: Parcel) : this(
        Id = inParcel.readString()!!,
        EntityId = inParcel.readString()!!,
        FileName = inParcel.readString()!!,
        DisplayName = inParcel.readString()!!,
        AssociatedText = inParcel.readString()!!,
        CreatedOn = inParcel.readString()!!,
        CreatedBy = inParcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Id)
        out.writeString(EntityId)
        out.writeString(FileName)
        out.writeString(DisplayName)
        out.writeString(AssociatedText)
        out.writeString(CreatedOn)
        out.writeString(CreatedBy)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceDocument> = Creator()
    }

    class Creator : Parcelable.Creator<ResourceDocument> {
        override fun createFromParcel(inParcel: Parcel) = ResourceDocument(inParcel)
        override fun newArray(size: Int) = arrayOfNulls<ResourceDocument>(size)
    }
}
