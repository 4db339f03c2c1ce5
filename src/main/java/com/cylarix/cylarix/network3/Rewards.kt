/*
 * Holds a participation reward and two leaderboard reward lists that Gson decodes and that are
 * made Parcelable by hand. writeToParcel writes each of the three fields in turn as a presence
 * marker followed by its data. CREATOR reads them back in the same order, so a change to one side
 * must be matched on the other or later fields would be read from the wrong offset.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Rewards(
    @SerializedName("Participation") val participation: UserActivityParticipationReward?,
    @SerializedName("Leaderboard") val leaderboard: ArrayList<UserActivityReward>?,
    @SerializedName("GroupLeaderboard") val groupLeaderboard: ArrayList<UserActivityReward>?
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rewards> =
                object : Parcelable.Creator<Rewards> {
                    // Each readInt() in this argument list takes the marker that writeToParcel put
                    // before a field, and a 0 yields null without reading a body.
                    override fun createFromParcel(parcel: Parcel): Rewards = Rewards(
                            if (parcel.readInt() == 0) null else UserActivityParticipationReward.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else {
                                val list = ArrayList<UserActivityReward>()
                                // A list is read as its size followed by that many records, e.g.
                                // marker 1, size 2 and two records rebuild a two-item list, and
                                // size 0 gives an empty list rather than null.
                                val len = parcel.readInt()
                                for (i in 0 until len) {
                                    list.add(UserActivityReward.CREATOR.createFromParcel(parcel))
                                }
                                list
                            },
                            if (parcel.readInt() == 0) null else {
                                val list = ArrayList<UserActivityReward>()
                                val len = parcel.readInt()
                                for (i in 0 until len) {
                                    list.add(UserActivityReward.CREATOR.createFromParcel(parcel))
                                }
                                list
                            }

                    )

                    override fun newArray(size: Int): Array<Rewards?> = arrayOfNulls(size)
                }
    }

    override fun describeContents(): Int {
        return 0;
    }
    // Each nullable value is preceded by a marker: 0 for null, 1 for present
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (participation == null) out.writeInt(0) else {
            out.writeInt(1)
            participation.writeToParcel(out, flags)
        }
        if (leaderboard == null) out.writeInt(0) else {
            out.writeInt(1)
            // The size is written before the items so the reader knows how many records to take.
            out.writeInt(leaderboard.size)
            leaderboard.forEach { it.writeToParcel(out, flags) }
        }
        if (groupLeaderboard == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(groupLeaderboard.size)
            groupLeaderboard.forEach { it.writeToParcel(out, flags) }
        }
    }

}
