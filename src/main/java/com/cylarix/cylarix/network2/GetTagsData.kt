/*
 * Holds the tag categories that Gson reads from the "Categories" key, so they can travel in an
 * Android Parcel. writeToParcel writes a count and then each category, and createFromParcel reads
 * them back in that same layout.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GetTagsData (
    @SerializedName("Categories") val categories: ArrayList<TagCategory>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many categories to read. An empty
        // list writes only 0.
        parcel.writeInt(categories.size)
        categories.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetTagsData> {
        override fun createFromParcel(parcel: Parcel): GetTagsData {
            val categories = ArrayList<TagCategory>()
            repeat(parcel.readInt()) {
                categories.add(TagCategory.CREATOR.createFromParcel(parcel))
            }
            return GetTagsData(categories)
        }

        override fun newArray(size: Int): Array<GetTagsData?> {
            return arrayOfNulls(size)
        }
    }
}
