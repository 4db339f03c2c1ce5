package com.cylarix.cylarix.network1.v3Challenges

import android.os.Parcel
import android.os.Parcelable

/// <summary>
/// Document attached to a program, with its URL, label and associated text.
/// </summary>
data class V3ProgramDocument(
    val DocumentType: String?,
    val Id: String,
    val DocumentUrl: String?,
    val Label: String?,
    val AssociatedText: String?
) : Parcelable {
    /**
     * Exact, case-sensitive match; null or any other value gives Unknown.
     */
    val documentTypeEnum
        get() = when (DocumentType) {
            "Program" -> DocumentTypeEnum.Program
            "SelfReport" -> DocumentTypeEnum.SelfReport
            else -> DocumentTypeEnum.Unknown
        }

    /**
     * Only Id is required, and the !! throws if it was parcelled as null. Read order must match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flags are needed here, since Parcel strings already carry null.
        parcel.writeString(DocumentType)
        parcel.writeString(Id)
        parcel.writeString(DocumentUrl)
        parcel.writeString(Label)
        parcel.writeString(AssociatedText)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<V3ProgramDocument> {
            override fun createFromParcel(parcel: Parcel): V3ProgramDocument = V3ProgramDocument(parcel)
            override fun newArray(size: Int): Array<V3ProgramDocument?> = arrayOfNulls(size)
        }
    }
}
