package com.cylarix.cylarix.network1.v3Challenges

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/// <summary>
/// Document attached to a program, with its URL, label and associated text.
/// </summary>
data class V3ProgramDocument(
    @SerializedName("DocumentType") val documentType: String?,
    @SerializedName("Id") val id: String,
    @SerializedName("DocumentUrl") val documentUrl: String?,
    @SerializedName("Label") val label: String?,
    @SerializedName("AssociatedText") val associatedText: String?
) : Parcelable {
    /**
     * Exact, case-sensitive match; null or any other value gives Unknown.
     */
    val documentTypeEnum
        get() = when (documentType) {
            "Program" -> DocumentTypeEnum.Program
            "SelfReport" -> DocumentTypeEnum.SelfReport
            else -> DocumentTypeEnum.Unknown
        }

    /**
     * Only id is required, and the !! throws if it was parcelled as null. Read order must match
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
        parcel.writeString(documentType)
        parcel.writeString(id)
        parcel.writeString(documentUrl)
        parcel.writeString(label)
        parcel.writeString(associatedText)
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
