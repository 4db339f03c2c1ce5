/*
 * Describes one line of a reward order, with Gson key names on each field and Parcelable support
 * so RewardOrder can nest lines inside its own parcel. Fields go out as four strings then four
 * ints, and createFromParcel must read them back in exactly that order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class RewardOrderLine(@SerializedName("OrderId") var orderId: String = "", @SerializedName("VendorRewardId") var vendorRewardId: String = "", @SerializedName("Sku") var sku: String = "",
                           @SerializedName("Description") var description: String="", @SerializedName("Amount") var amount :Int = 0, @SerializedName("Quantity") var quantity: Int = 1, @SerializedName("isVariable") var variable: Boolean = false, @SerializedName("Currency") var currency : Int = 0): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(orderId)
        parcel.writeString(vendorRewardId)
        parcel.writeString(sku)
        parcel.writeString(description)
        parcel.writeInt(amount)
        parcel.writeInt(quantity)
        // The flag travels as an int, 1 for true and 0 for false; reading treats any nonzero value
        // as true.
        parcel.writeInt(if(variable) 1 else 0)
        parcel.writeInt(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardOrderLine> {
        override fun createFromParcel(parcel: Parcel): RewardOrderLine {

            // Kotlin evaluates arguments left to right, so each read matches the write order: four
            // strings, then amount, quantity, flag and currency.
            return RewardOrderLine(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<RewardOrderLine?> {
            return arrayOfNulls(size)
        }

    }

}
