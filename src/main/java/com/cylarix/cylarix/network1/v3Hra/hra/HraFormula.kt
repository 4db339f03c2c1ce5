package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class HraFormula(
    @SerializedName("Expressions") val expressions: List<HraExpression>?,
    @SerializedName("LogicalOperator") val logicalOperator: String?
) : Parcelable{
    /**
     * OR shows if any expression holds. Any other operator, including null, is treated as AND.
     * With null expressions, OR hides but AND shows, because `!= false` treats null as true. With
     * an empty list, AND shows and OR hides.
     */
    fun getAction2(answerMap: HashMap<String, ArrayList<String>>): ShowHideAction {
        return when (logicalOperator?.uppercase()) {
            "OR" -> {
                if (expressions?.any { it.isValid2(answerMap) } == true) {
                    ShowHideAction.SHOW
                } else {
                    ShowHideAction.HIDE
                }
            }

            else -> {
                // AND is default
                if (expressions?.all { it.isValid2(answerMap) } != false) {
                    ShowHideAction.SHOW
                } else {
                    ShowHideAction.HIDE
                }
            }
        }
    }

    /**
     * Parcel layout is a presence flag (0 means null), then the count, then each expression
     * inline, then logicalOperator. It must mirror writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<HraExpression>(size)
            for (i in 0 until size) {
                // Items are read inline through the creator, matching the inline writeToParcel
                // calls, so no per-item class name is stored.
                list.add(HraExpression.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString()) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (expressions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expressions.size)
            expressions.forEach { entry ->
                entry.writeToParcel(parcel, flags);
            }
        }
        parcel.writeString(logicalOperator)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HraFormula> {
        override fun createFromParcel(parcel: Parcel): HraFormula {
            return HraFormula(parcel)
        }

        override fun newArray(size: Int): Array<HraFormula?> {
            return arrayOfNulls(size)
        }
    }
}
