package com.cylarix.cylarix.network1.v3Challenges

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/// <summary>
/// Group data for a program; groups are ordered by name.
/// </summary>
data class ProgramGroup(
    @SerializedName("Name") val name: String,
    @SerializedName("Id") val id: String,
    @SerializedName("GroupStatus") var groupStatus: String,
    @SerializedName("Details") val details: ProgramGroupDetail?
) : Parcelable, Comparable<ProgramGroup> {
    /**
     * Exact, case-sensitive match; any other or differently cased string, or a renamed status,
     * maps to Undefined.
     */
    val status
        get() = when (groupStatus) {
            "Joined" -> ProgramGroupStatus.Joined
            "Invited" -> ProgramGroupStatus.Invited
            "Full" -> ProgramGroupStatus.Full
            "Completed" -> ProgramGroupStatus.Completed
            "Declined" -> ProgramGroupStatus.Declined
            "Available" -> ProgramGroupStatus.Available
            else -> ProgramGroupStatus.Undefined
        }

    /**
     * Compares name only, so two groups with equal names but different Ids order as equal even
     * though equals differs.
     */
    override fun compareTo(other: ProgramGroup): Int {
        return this.name.compareTo(other.name)
    }

    /**
     * Reads in the exact order writeToParcel writes; the int flag says whether details follows
     * inline.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ProgramGroupDetail.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(groupStatus)
        // 0 marks a null details; 1 means its fields follow in this parcel.
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            details.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProgramGroup> {
            override fun createFromParcel(parcel: Parcel): ProgramGroup = ProgramGroup(parcel)
            override fun newArray(size: Int): Array<ProgramGroup?> = arrayOfNulls(size)
        }
    }
}
