package com.cylarix.cylarix.network3

import android.os.Parcel
import android.os.Parcelable

data class Download(
	val Label: String,
	val Url: String
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, i: Int) {
		dest.writeString(Label)
		dest.writeString(Url)
	}

	/**
	 * Fields must be read in the order writeToParcel writes them: Label, then Url.
	 */
	companion object CREATOR : Parcelable.Creator<Download> {

		override fun createFromParcel(parcel: Parcel): Download {
			return Download(
				parcel.readString()!!,
				parcel.readString()!!
			)
		}

		override fun newArray(i: Int): Array<Download?> {
			return arrayOfNulls(i)
		}
	}
}
