/*
 * Holds the language strings that Gson parses from the "SupportedLanguages" JSON field and lets
 * them travel through a Parcel. writeToParcel writes them as one string list, and the Creator
 * reads that list back with createStringArrayList, so the two calls must stay paired.
 */
package com.cylarix.cylarix.network1.supportedLanguages

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SupportedLanguagesResponse(
    @SerializedName("SupportedLanguages") val supportedLanguages: ArrayList<String>
) : Parcelable {
    companion object {
        const val EXTRA_BIOMETRIC_RESULT = "EXTRA_SUPPORTED_LANGUAGES"

        @JvmField
        val CREATOR: Parcelable.Creator<SupportedLanguagesResponse> = SupportedLanguagesResponse.Creator()
    }

    class Creator : Parcelable.Creator<SupportedLanguagesResponse> {
        /**
         * createStringArrayList returns null for a list written as null, and the !! turns that
         * into an exception.
         */
        override fun createFromParcel(parcel: Parcel) = SupportedLanguagesResponse(
            parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<SupportedLanguagesResponse?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(supportedLanguages)
    }
}
