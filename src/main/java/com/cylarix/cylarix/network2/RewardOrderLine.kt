package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class RewardOrderLine(var OrderId: String = "", var VendorRewardId: String = "", var Sku: String = "",
                           @SerializedName("Description") var description: String="", var Amount :Int = 0, var Quantity: Int = 1, var isVariable: Boolean = false, var Currency : Int = 0): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(OrderId)
        parcel.writeString(VendorRewardId)
        parcel.writeString(Sku)
        parcel.writeString(description)
        parcel.writeInt(Amount)
        parcel.writeInt(Quantity)
        // The Boolean is stored as an Int: 1 for true, 0 for false. The reader treats any non-zero
        // value as true.
        parcel.writeInt(if(isVariable) 1 else 0)
        parcel.writeInt(Currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardOrderLine> {
        override fun createFromParcel(parcel: Parcel): RewardOrderLine {

            // Kotlin evaluates arguments left to right, so these reads run in the write order.
            // Reordering the arguments or the constructor parameters would shift every field that
            // follows.
            return RewardOrderLine(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<RewardOrderLine?> {
            return arrayOfNulls(size)
        }

    }

}
