package com.cylarix.cylarix.network1.v3Challenges

import android.os.Parcel
import android.os.Parcelable

/// <summary>
/// Group data for a program; groups are ordered by name.
/// </summary>
data class ProgramGroup(
    val Name: String,
    val Id: String,
    var GroupStatus: String,
    val Details: ProgramGroupDetail?
) : Parcelable, Comparable<ProgramGroup> {
    /**
     * Exact, case-sensitive match; any other or differently cased string, or a renamed status,
     * maps to Undefined.
     */
    val status
        get() = when (GroupStatus) {
            "Joined" -> ProgramGroupStatus.Joined
            "Invited" -> ProgramGroupStatus.Invited
            "Full" -> ProgramGroupStatus.Full
            "Completed" -> ProgramGroupStatus.Completed
            "Declined" -> ProgramGroupStatus.Declined
            "Available" -> ProgramGroupStatus.Available
            else -> ProgramGroupStatus.Undefined
        }

    /**
     * Compares Name only, so two groups with equal names but different Ids order as equal even
     * though equals differs.
     */
    override fun compareTo(other: ProgramGroup): Int {
        return this.Name.compareTo(other.Name)
    }

    /**
     * Reads in the exact order writeToParcel writes; the int flag says whether Details follows
     * inline.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ProgramGroupDetail.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Name)
        parcel.writeString(Id)
        parcel.writeString(GroupStatus)
        // 0 marks a null Details; 1 means its fields follow in this parcel.
        if (Details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            Details.writeToParcel(parcel, flags)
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
