/*
 * Holds one document attached to a quick link: Gson fills each property from a capitalized JSON
 * key, and the class is Parcelable so it can be passed between Android components. writeToParcel
 * writes the five strings in declaration order and the Parcel constructor reads them back
 * positionally in that same order, so the two must always change together.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class QuickLinkDocument(
    @SerializedName("Id") val id: String,
    @SerializedName("FileName") val fileName: String,
    @SerializedName("DisplayName") val displayName: String,
    @SerializedName("DownloadUrl") val downloadUrl: String,
    @SerializedName("StorageFileName") val storageFileName: String
) : Parcelable {

    /**
     * Each read is positional and forced non-null, so a null string read at any position throws,
     * and the whole record is rejected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fileName)
        parcel.writeString(displayName)
        parcel.writeString(downloadUrl)
        parcel.writeString(storageFileName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickLinkDocument> =
            object : Parcelable.Creator<QuickLinkDocument> {
                override fun createFromParcel(parcel: Parcel): QuickLinkDocument {
                    return QuickLinkDocument(parcel)
                }

                override fun newArray(size: Int): Array<QuickLinkDocument?> {
                    return arrayOfNulls(size)
                }
            }

        const val EXTRA_QUICK_LINK_DOCUMENTS = "EXTRA_QUICK_LINK_DOCUMENTS";
    }
}
