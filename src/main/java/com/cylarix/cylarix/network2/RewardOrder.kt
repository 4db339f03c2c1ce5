/*
 * Holds a reward order (a vendor, a process-attempt count and its order lines) that Gson maps
 * through the shown JSON keys and that Android can pass in a Parcel. writeToParcel writes the
 * vendor, the count, then the number of lines followed by each line, and CREATOR reads them back
 * in that same order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class RewardOrder(@SerializedName("VendorId") var vendorId: String = "Tango", @SerializedName("ProcessAttempts") val processAttempts: Int = 0, @SerializedName("Orders") var orders: List<RewardOrderLine>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(vendorId)
        parcel.writeInt(processAttempts)
        parcel.writeInt(orders.size)

        this.orders.forEach{ x -> x.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<RewardOrder> {

        override fun createFromParcel(parcel: Parcel): RewardOrder {

            val vendorId = parcel.readString()!!
            val processAttempts = parcel.readInt()
            val itemCount = parcel.readInt()

            val items: MutableList<RewardOrderLine> = ArrayList<RewardOrderLine>(itemCount)

            // Runs itemCount times, letting each line consume its own fields; a count of zero
            // reads nothing and yields an empty list.
            for (i in 0..itemCount-1)
                items.add(RewardOrderLine.CREATOR.createFromParcel(parcel))

            return RewardOrder(vendorId, processAttempts, items)
        }

        override fun newArray(size: Int): Array<RewardOrder?> {
            return arrayOfNulls(size)
        }

    }
}
