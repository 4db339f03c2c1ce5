package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import androidx.core.text.HtmlCompat

data class PageInfo(@SerializedName("Text") val text:String, @SerializedName("Image") val image:String, @SerializedName("BackgroundColor") val backgroundColor:String?):Parcelable {
    /**
     * text and image use !!, so a parcel holding null for either throws NullPointerException.
     * backgroundColor may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(image)
        parcel.writeString(backgroundColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Legacy mode parses text as HTML and returns plain text with markup dropped.
     */
    fun getCleanText():String{
        return HtmlCompat.fromHtml(text,HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    }

    companion object CREATOR : Parcelable.Creator<PageInfo> {
        override fun createFromParcel(parcel: Parcel): PageInfo {
            return PageInfo(parcel)
        }

        override fun newArray(size: Int): Array<PageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
