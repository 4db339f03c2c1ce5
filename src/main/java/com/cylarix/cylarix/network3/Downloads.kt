/*
 * Groups optional text with two optional lists of Download items, mapped from JSON, and carries
 * them through an Android Parcel. writeToParcel emits each list behind a presence flag and a
 * count. CREATOR reads the same sequence back and hands each item to Download's own parcel code.
 * Reader and writer must keep identical order.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Downloads(
	@SerializedName("Text") val text: String?,
	@SerializedName("Activity") val activity: ArrayList<Download>?,
	@SerializedName("SelfReport") val selfReport: ArrayList<Download>?
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Layout: text, then per list an int flag (0 = null, 1 = present), its size, and its items.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(text)

		if (activity == null)
			dest.writeInt(0)
		else {
			dest.writeInt(1)
			// Example: two activity items and a null selfReport give text, 1, 2, item, item, 0.
			dest.writeInt(activity.size)

			for (download in activity) {
				// Items are written inline rather than as parcelables, so the reader must call
				// Download.CREATOR directly.
				download.writeToParcel(dest, flags)
			}
		}

		if (selfReport == null)
			dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(selfReport.size)

			for (download in selfReport) {
				download.writeToParcel(dest, flags)
			}
		}
	}

	companion object CREATOR : Parcelable.Creator<Downloads> {

		override fun createFromParcel(parcel: Parcel): Downloads {
			val text = parcel.readString()

			var activity: ArrayList<Download>? = null

			// Any nonzero flag means present; zero leaves the list null instead of empty.
			if (parcel.readInt() != 0) {
				val size = parcel.readInt()

				// Presizing only sets capacity; the list starts empty and fills in the loop.
				activity = ArrayList<Download>(size)

				for (i in 0 until size) {
					val item = Download.CREATOR.createFromParcel(parcel)

					activity.add(item)
				}
			}

			var selfReport: ArrayList<Download>? = null

			if (parcel.readInt() != 0) {
				val size = parcel.readInt()

				selfReport = ArrayList<Download>(size)

				for (i in 0 until size) {
					val item = Download.CREATOR.createFromParcel(parcel)

					selfReport.add(item)
				}
			}

			return Downloads(
				text,
				activity,
				selfReport
			)
		}

		override fun newArray(size: Int): Array<Downloads?> {
			return arrayOfNulls(size)
		}
	}
}
