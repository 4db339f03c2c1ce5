package com.cylarix.cylarix.network1.v3Hra.hra

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.HashMap

data class V3HraPageStub(

        val PageId: String,
        val IsVisible: Boolean,
        val Name: String,
        val Order: Int,
        val IsComplete: Boolean,
        val ShowPageFormula: HraFormula?
) : Parcelable {


        /**
         * The page shows when there is no formula or its expressions are null or empty. Otherwise
         * it shows only when getAction2 yields SHOW. The IsVisible field is not consulted here.
         */
        fun isVisible(answerHashMap: HashMap<String, ArrayList<String>>): Boolean {
                if (ShowPageFormula?.expressions.isNullOrEmpty()) {
                        return true
                } else {
                        return ShowPageFormula?.getAction2(answerHashMap) == ShowHideAction.SHOW
                }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(PageId)
                parcel.writeInt(if (IsVisible) 1 else 0)
                parcel.writeString(Name)
                parcel.writeInt(Order)
                parcel.writeInt(if (IsComplete) 1 else 0)
                // A 1/0 marker comes before the formula so createFromParcel knows whether to read
                // one; without it a null formula could not be told apart.
                if (ShowPageFormula != null) {
                        parcel.writeInt(1)
                        ShowPageFormula.writeToParcel(parcel, flags)
                } else {
                        parcel.writeInt(0)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<V3HraPageStub> {
                override fun createFromParcel(parcel: Parcel): V3HraPageStub {
                        // Fields must be read in exactly the order writeToParcel wrote them. A
                        // null string read here throws through !!.
                        return V3HraPageStub(
                                parcel.readString()!!,
                                parcel.readInt() != 0,
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readInt() != 0,
                                if (parcel.readInt() != 0) {
                                        HraFormula.CREATOR.createFromParcel(parcel)
                                } else {
                                        null
                                }
                        )
                }

                override fun newArray(size: Int): Array<V3HraPageStub?> {
                        return arrayOfNulls(size)
                }
        }


}
