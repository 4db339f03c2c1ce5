package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class RewardOrder(var VendorId: String = "Tango", val ProcessAttempts: Int = 0, var Orders: List<RewardOrderLine>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(VendorId)
        parcel.writeInt(ProcessAttempts)
        // The line count goes before the lines so the reader knows how many to read back. With a
        // count of 0 the read loop runs zero times.
        parcel.writeInt(Orders.size)

        // Each line is written inline, with no marker between them, so RewardOrderLine must read
        // exactly the fields it writes.
        this.Orders.forEach{ x -> x.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<RewardOrder> {

        override fun createFromParcel(parcel: Parcel): RewardOrder {

            // Fields are read in the same order writeToParcel wrote them.
            val VendorId = parcel.readString()!!
            val ProcessAttempts = parcel.readInt()
            val itemCount = parcel.readInt()

            val items: MutableList<RewardOrderLine> = ArrayList<RewardOrderLine>(itemCount)

            for (i in 0..itemCount-1)
                items.add(RewardOrderLine.CREATOR.createFromParcel(parcel))

            return RewardOrder(VendorId, ProcessAttempts, items)
        }

        override fun newArray(size: Int): Array<RewardOrder?> {
            return arrayOfNulls(size)
        }

    }
}
