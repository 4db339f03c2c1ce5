package com.cylarix.cylarix.network3

import android.os.Parcel
import android.os.Parcelable

data class Resource(
    val ResourceId: String,
    val Name: String,
    val Description: String,
    val Image: String,
    val IsCustomImage: Boolean,
    val Link: String?,
    val Documents: ArrayList<ResourceDocument>?,
    val Status: String,
    val ShowOnHomepage: Boolean,
    val IsDeleted: Boolean,
    val SectionId: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel exactly, because a Parcel stores values without
     * names and a reorder misreads every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ResourceId)
        out.writeString(Name)
        out.writeString(Description)
        out.writeString(Image)
        out.writeInt(if (IsCustomImage) 1 else 0)
        out.writeString(Link)
        // Documents is written as a presence flag, then a count, then each item, so a null list
        // (0) and an empty one (1, 0) read back differently.
        if (Documents == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(Documents.size)
            for (item: ResourceDocument in Documents) {
                item.writeToParcel(out, flags)
            }
        }
        out.writeString(Status)
        out.writeInt(if (ShowOnHomepage) 1 else 0)
        out.writeInt(if (IsDeleted) 1 else 0)
        out.writeString(SectionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Resource> = Creator()
    }

    class Creator : Parcelable.Creator<Resource> {
        /**
         * Each non-null string is read with !!, so a parcel holding null for any field except Link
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

        override fun newArray(size: Int): Array<Resource?> {
            return arrayOfNulls(size)
        }
    }
}
