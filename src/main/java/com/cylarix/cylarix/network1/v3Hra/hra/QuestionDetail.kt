/*
 * Carries a question's text and optional more-info text, which Gson maps from the keys "Text" and
 * "MoreInfoText". Both strings are flattened into a Parcel so the object can be passed between
 * Android components.
 */
package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class QuestionDetail(@SerializedName("Text") val text:String?,@SerializedName("MoreInfoText") val moreInfoText:String?):Parcelable  {
    /**
     * Both strings may be null; readString preserves null. The order must match writeToParcel:
     * text, then moreInfoText.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * No presence flag is written here, unlike HraValidation, because writeString accepts null
     * directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(moreInfoText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds QuestionDetail from a Parcel through this companion, which is exposed as
     * the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<QuestionDetail> {
        override fun createFromParcel(parcel: Parcel): QuestionDetail {
            return QuestionDetail(parcel)
        }

        override fun newArray(size: Int): Array<QuestionDetail?> {
            return arrayOfNulls(size)
        }
    }
}
