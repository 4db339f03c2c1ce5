/*
 * Holds a JSON-mapped label and URL pair and flattens it into an Android Parcel as two strings,
 * label first, so CREATOR can rebuild it in that same order.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Download(
	@SerializedName("Label") val label: String,
	@SerializedName("Url") val url: String
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(label)
		dest.writeString(url)
	}

	/**
	 * Fields must be read in the order writeToParcel writes them: label, then url.
	 */
	companion object CREATOR : Parcelable.Creator<Download> {

		override fun createFromParcel(parcel: Parcel): Download {
			// Both reads assert non-null, so a parcel holding a null string here throws.
			return Download(
				parcel.readString()!!,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<Download?> {
			return arrayOfNulls(size)
		}
	}
}
