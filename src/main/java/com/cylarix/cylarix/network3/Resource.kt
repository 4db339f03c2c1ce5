/*
 * Carries one resource record whose JSON keys Gson maps through the SerializedName annotations,
 * and lets it travel through Android Parcels. writeToParcel writes the fields in declaration
 * order, with booleans as ints and each nested document written by ResourceDocument itself.
 * Creator.createFromParcel reads them back in exactly that order, so adding, removing or
 * reordering a field means changing both methods together. CREATOR is the static field the
 * Parcelable framework looks up to rebuild instances.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Resource(
    @SerializedName("ResourceId") val resourceId: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Description") val description: String,
    @SerializedName("Image") val image: String,
    @SerializedName("IsCustomImage") val isCustomImage: Boolean,
    @SerializedName("Link") val link: String?,
    @SerializedName("Documents") val documents: ArrayList<ResourceDocument>?,
    @SerializedName("Status") val status: String,
    @SerializedName("ShowOnHomepage") val showOnHomepage: Boolean,
    @SerializedName("IsDeleted") val isDeleted: Boolean,
    @SerializedName("SectionId") val sectionId: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(resourceId)
        out.writeString(name)
        out.writeString(description)
        out.writeString(image)
        // Booleans go out as 1 or 0 and are read back as != 0, so any nonzero int becomes true.
        out.writeInt(if (isCustomImage) 1 else 0)
        out.writeString(link)
        // documents is written as a presence flag, then a count, then each item, so a null list
        // (0) and an empty one (1, 0) read back differently.
        if (documents == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(documents.size)
            for (item: ResourceDocument in documents) {
                // Items carry no separator, so the reader must consume exactly the strings each
                // document writes, through ResourceDocument.CREATOR.
                item.writeToParcel(out, flags)
            }
        }
        out.writeString(status)
        out.writeInt(if (showOnHomepage) 1 else 0)
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeString(sectionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Resource> = Creator()
    }

    class Creator : Parcelable.Creator<Resource> {
        /**
         * Each non-null string is read with !!, so a parcel holding null for any field except link
         * throws here.
         */
        override fun createFromParcel(inParcel: Parcel): Resource {
            return Resource(
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readInt() != 0,
                inParcel.readString(),
                if (inParcel.readInt() == 0) null else ArrayList<ResourceDocument>().apply {
                    val size = inParcel.readInt()
                    for (i in 0 until size) {
                        add(ResourceDocument.CREATOR.createFromParcel(inParcel))
                    }
                },
                inParcel.readString()!!,
                inParcel.readInt() != 0,
                inParcel.readInt() != 0,
                inParcel.readString()!!
            )
        }

        /**
         * newArray returns an array filled with nulls of the requested size.
         */
        override fun newArray(size: Int): Array<Resource?> {
            return arrayOfNulls(size)
        }
    }
}
