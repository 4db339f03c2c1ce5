/*
 * Holds one page's id, name, order, visibility and completion flags, mapped from JSON keys by
 * Gson, plus an optional HraFormula that decides visibility against a map of answers. Pages move
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, with booleans stored as ints and the formula behind a
 * presence flag.
 */
package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.HashMap

data class V3HraPageStub(

        @SerializedName("PageId") val pageId: String,
        @SerializedName("IsVisible") val isVisible: Boolean,
        @SerializedName("Name") val name: String,
        @SerializedName("Order") val order: Int,
        @SerializedName("IsComplete") val isComplete: Boolean,
        @SerializedName("ShowPageFormula") val showPageFormula: HraFormula?
) : Parcelable {


        /**
         * The page shows when there is no formula or its expressions are null or empty. Otherwise
         * it shows only when getAction2 yields SHOW. The isVisible field is not consulted here.
         */
        fun isVisible(answerHashMap: HashMap<String, ArrayList<String>>): Boolean {
                if (showPageFormula?.expressions.isNullOrEmpty()) {
                        return true
                } else {
                        return showPageFormula?.getAction2(answerHashMap) == ShowHideAction.SHOW
                }
        }

        /**
         * Writes the fields in constructor order. createFromParcel reads them back by position, so
         * reordering either side corrupts every field after the change.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(pageId)
                parcel.writeInt(if (isVisible) 1 else 0)
                parcel.writeString(name)
                parcel.writeInt(order)
                parcel.writeInt(if (isComplete) 1 else 0)
                // A 1 or 0 marker comes before the formula so the reader can tell null from a
                // written formula. When the formula is null, nothing else follows the marker.
                if (showPageFormula != null) {
                        parcel.writeInt(1)
                        showPageFormula.writeToParcel(parcel, flags)
                } else {
                        parcel.writeInt(0)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<V3HraPageStub> {
                override fun createFromParcel(parcel: Parcel): V3HraPageStub {
                        // Reads in exactly the order writeToParcel wrote. The !! makes a null
                        // pageId or name fail here instead of later.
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
