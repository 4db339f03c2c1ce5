package com.cylarix.cylarix.network1.v3Hra.hra

import android.os.Parcel
import android.os.Parcelable

data class QuestionDetail(val Text:String?,val MoreInfoText:String?):Parcelable  {
    /**
     * Both strings may be null; readString preserves null. The order must match writeToParcel:
     * Text, then MoreInfoText.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Text)
        parcel.writeString(MoreInfoText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionDetail> {
        override fun createFromParcel(parcel: Parcel): QuestionDetail {
            return QuestionDetail(parcel)
        }

        override fun newArray(size: Int): Array<QuestionDetail?> {
            return arrayOfNulls(size)
        }
    }
}
