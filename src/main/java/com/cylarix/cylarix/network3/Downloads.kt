package com.cylarix.cylarix.network3

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Downloads(
	val Text: String?,
	val Activity: ArrayList<Download>?,
	val SelfReport: ArrayList<Download>?
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Layout: Text, then per list an int flag (0 = null, 1 = present), its size, and its items.
	 */
	override fun writeToParcel(dest: Parcel, i: Int) {
		dest.writeString(Text)

		// The flag keeps a null list distinct from an empty one, which writes 1 then 0.
		if (Activity == null)
			dest.writeInt(0)
		else {
			dest.writeInt(1)
			// Example: two Activity items and a null SelfReport give Text, 1, 2, item, item, 0.
			dest.writeInt(Activity.size)

			for (download in Activity) {
				download.writeToParcel(dest, i)
			}
		}

		if (SelfReport == null)
			dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(SelfReport.size)

			for (download in SelfReport) {
				download.writeToParcel(dest, i)
			}
		}
	}

	companion object CREATOR : Parcelable.Creator<Downloads> {

		/**
		 * Reads must mirror writeToParcel exactly; any drift misaligns every later value.
		 */
		override fun createFromParcel(parcel: Parcel): Downloads {
			val Text = parcel.readString()

			var Activity: ArrayList<Download>? = null

			val length1 = parcel.readInt()

			if (length1 != 0) {
				val length2 = parcel.readInt()

				Activity = ArrayList<Download>(length2)

				for (i in 0 until length2) {
					// Items carry no type marker, so Download.CREATOR reads them directly.
					val activity = Download.CREATOR.createFromParcel(parcel)

					Activity.add(activity)
				}
			}

			var SelfReport: ArrayList<Download>? = null

			if (parcel.readInt() != 0) {
				val length2 = parcel.readInt()

				SelfReport = ArrayList<Download>(length2)

				for (i in 0 until length2) {
					val selfReport = Download.CREATOR.createFromParcel(parcel)

					SelfReport.add(selfReport)
				}
			}

			return Downloads(
				Text,
				Activity,
				SelfReport
			)
		}

		override fun newArray(i: Int): Array<Downloads?> {
			return arrayOfNulls(i)
		}
	}
}
