/*
 * Wraps an optional list of MissionStatement items from JSON key "Data" and parcels it as a
 * presence flag, then a count, then the items.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class MissionStatementBody(@SerializedName("Data") val data:ArrayList<MissionStatement>?): Parcelable {
    /**
     * A 0 flag gives null. Otherwise the count sizes the list, and each item is read by
     * MissionStatement's CREATOR.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()!=0){
            val size = parcel.readInt()
            ArrayList<MissionStatement>(size).apply {
                repeat(size){
                    add(MissionStatement.createFromParcel(parcel))
                }
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes only 0. A two-item list writes 1, 2 and then both items. An empty list
        // writes 1, 0 and reads back as an empty list, not null.
        if(data == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            repeat(data.size){
                data[it].writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MissionStatementBody> {
        override fun createFromParcel(parcel: Parcel): MissionStatementBody {
            return MissionStatementBody(parcel)
        }

        override fun newArray(size: Int): Array<MissionStatementBody?> {
            return arrayOfNulls(size)
        }
    }

}
