package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

/**
 * createFromParcel must read fields in the same order writeToParcel writes them.
 */
data class ProgramCompletionLevel(
    var IsCompleted: Boolean,
    var PercentCompleted: Float,
    var Name: String,
    var Reward: String?,
    var LockMallEnabled: Boolean,
    var Order: Int,
    var Requirements: ArrayList<ProgramCompletionLevelRequirements>,
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProgramCompletionLevel> = object : Parcelable.Creator<ProgramCompletionLevel> {
            override fun createFromParcel(inl: Parcel): ProgramCompletionLevel {
                return ProgramCompletionLevel(
                    IsCompleted = inl.readInt() != 0,
                    PercentCompleted = inl.readFloat(),
                    Name = inl.readString()!!,
                    Reward = inl.readString(),
                    LockMallEnabled = inl.readInt() != 0,
                    Order = inl.readInt(),
                    Requirements = inl.readInt().let { n ->
                        ArrayList<ProgramCompletionLevelRequirements>(n).also { list ->
                            repeat(n) {
                                list.add(ProgramCompletionLevelRequirements.CREATOR.createFromParcel(inl))
                            }
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<ProgramCompletionLevel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(outl: Parcel, flags: Int) {
        outl.writeInt(if (this@ProgramCompletionLevel.IsCompleted) 1 else 0)
        outl.writeFloat(this@ProgramCompletionLevel.PercentCompleted)
        outl.writeString(this@ProgramCompletionLevel.Name)
        outl.writeString(this@ProgramCompletionLevel.Reward)
        outl.writeInt(if (this@ProgramCompletionLevel.LockMallEnabled) 1 else 0)
        outl.writeInt(this@ProgramCompletionLevel.Order)
        // The size goes before the elements so the reader knows how many to read and can presize
        // the list.
        outl.writeInt(this@ProgramCompletionLevel.Requirements.size)
        this@ProgramCompletionLevel.Requirements.forEach { Requirements ->
            Requirements.writeToParcel(outl, flags)
        }
    }
}
