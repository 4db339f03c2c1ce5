/*
 * Models one quick link entry, with a header, an image, and an optional description, link and
 * document list, parsed by Gson and passed between Android components as a Parcelable. It writes
 * four strings, then a presence flag for the documents, then a count and each document's fields
 * inline. The Parcel constructor consumes that same sequence and hands each document to
 * QuickLinkDocument.CREATOR.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class QuickLinkV3(
    @SerializedName("Header") val header: String,
    @SerializedName("Description") val description: String?,
    @SerializedName("Image") val image: String,
    @SerializedName("Link") val link: String?,
    @SerializedName("Documents") val documents: List<QuickLinkDocument>?
) : Parcelable {

    /**
     * description and link may read back as null. header and image throw if null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<QuickLinkDocument>().apply {
            // This runs only when the flag was nonzero, and the count sets how many records
            // follow; a count of 2 reads two five-string documents in a row.
            parcel.readInt().let { size ->
                for (i in 0 until size) {
                    add(QuickLinkDocument.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(description)
        parcel.writeString(image)
        parcel.writeString(link)
        // A null list writes only 0, while an empty list writes 1 then 0, so an empty list comes
        // back empty rather than null.
        parcel.let { parcel ->
            documents?.let { nonNullValue ->
                parcel.writeInt(1)
                parcel.writeInt(nonNullValue.size)
                nonNullValue.forEach {
                    it.writeToParcel(parcel, flags)
                }
            } ?: parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickLinkV3> = object : Parcelable.Creator<QuickLinkV3> {
            override fun createFromParcel(parcel: Parcel): QuickLinkV3 {
                return QuickLinkV3(parcel)
            }

            override fun newArray(size: Int): Array<QuickLinkV3?> {
                return arrayOfNulls(size)
            }
        }

        const val EXTRA_QUICK_LINK = "EXTRA_QUICK_LINK";
    }
}
