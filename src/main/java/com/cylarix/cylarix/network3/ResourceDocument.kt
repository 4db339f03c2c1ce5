/*
 * Holds one document attached to a resource, parsed by Gson and passed through Parcels either
 * alone or nested inside Resource's parcel. writeToParcel writes the seven strings in declaration
 * order, and the private Parcel constructor reads them back in that same order. Creator only wraps
 * that constructor.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ResourceDocument(
    @SerializedName("Id") val id: String,
    @SerializedName("EntityId") val entityId: String,
    @SerializedName("FileName") val fileName: String,
    @SerializedName("DisplayName") val displayName: String,
    @SerializedName("AssociatedText") val associatedText: String,
    @SerializedName("CreatedOn") val createdOn: String,
    @SerializedName("CreatedBy") val createdBy: String
) : Parcelable {
    /**
     * Every read uses !!, so a null in any of the seven string slots throws here.
     */
    private constructor(inParcel: Parcel) : this(
        id = inParcel.readString()!!,
        entityId = inParcel.readString()!!,
        fileName = inParcel.readString()!!,
        displayName = inParcel.readString()!!,
        associatedText = inParcel.readString()!!,
        createdOn = inParcel.readString()!!,
        createdBy = inParcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(entityId)
        out.writeString(fileName)
        out.writeString(displayName)
        out.writeString(associatedText)
        out.writeString(createdOn)
        out.writeString(createdBy)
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
