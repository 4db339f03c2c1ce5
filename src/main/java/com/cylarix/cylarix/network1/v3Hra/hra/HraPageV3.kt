/*
 * HraPageV3 holds one assessment page that Gson fills from the JSON keys named in its annotations,
 * and it implements Parcelable by hand so the page can travel in a Parcel. writeToParcel writes
 * the page's own strings, then hands its PageInfo and each HraV3Question to their own writers.
 * Creator reads the values back in the same order, using the nested CREATOR objects.
 */
package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class HraPageV3 (
    @SerializedName("PageId") val pageId: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Info") val info: PageInfo,
    @SerializedName("Contents") val contents: ArrayList<HraV3Question>
) : Parcelable
{

    override fun describeContents(): Int
    {
        return 0
    }

    // Field order here must mirror createFromParcel exactly. info and each question are written
    // inline with no null marker, and contents is preceded by its count.
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(pageId)
        dest.writeString(name)
        info.writeToParcel(dest, flags)
        dest.writeInt(contents.size)
        contents.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<HraPageV3>
    {

        /**
         * The two readString()!! calls throw NullPointerException if a null string was written,
         * though pageId and name are non-null types.
         */
        override fun createFromParcel(source: Parcel): HraPageV3
        {
            return HraPageV3(
                pageId = source.readString()!!,
                name = source.readString()!!,
                info = PageInfo.CREATOR.createFromParcel(source),
                contents = source.readInt().let { count ->
                    ArrayList<HraV3Question>(count).also { list ->
                        repeat(count) { list.add(HraV3Question.CREATOR.createFromParcel(source)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<HraPageV3?> = arrayOfNulls(size)
    }

    companion object
    {
        // Android finds a Parcelable's CREATOR as a static field, which @JvmField exposes from the
        // companion object.
        @JvmField val CREATOR: Parcelable.Creator<HraPageV3> = Creator()
    }
}
