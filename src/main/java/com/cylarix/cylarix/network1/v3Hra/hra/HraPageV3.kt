package com.cylarix.cylarix.network1.v3Hra.hra

import android.os.Parcel
import android.os.Parcelable

data class HraPageV3 (
    val PageId: String,
    val Name: String,
    val Info: PageInfo,
    val Contents: ArrayList<HraV3Question>
) : Parcelable
{

    override fun describeContents(): Int
    {
        return 0
    }

    // Field order here must mirror createFromParcel exactly. Info and each question are written
    // inline with no null marker, and Contents is preceded by its count.
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(PageId)
        dest.writeString(Name)
        Info.writeToParcel(dest, flags)
        dest.writeInt(Contents.size)
        Contents.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<HraPageV3>
    {

        override fun createFromParcel(source: Parcel): HraPageV3
        {
            return HraPageV3(
                PageId = source.readString()!!,
                Name = source.readString()!!,
                Info = PageInfo.CREATOR.createFromParcel(source),
                Contents = source.readInt().let { count ->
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
        @JvmField val CREATOR: Parcelable.Creator<HraPageV3> = Creator()
    }
}
