package com.cylarix.cylarix.network1.v3Hra.hra

import android.os.Parcel
import android.os.Parcelable
import androidx.core.text.HtmlCompat

data class PageInfo(val Text:String, val Image:String, val BackgroundColor:String?):Parcelable {
    /**
     * Text and Image use !!, so a parcel holding null for either throws NullPointerException.
     * BackgroundColor may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Text)
        parcel.writeString(Image)
        parcel.writeString(BackgroundColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Legacy mode parses Text as HTML and returns plain text with markup dropped.
     */
    fun getCleanText():String{
        return HtmlCompat.fromHtml(Text,HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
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
