package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * createFromParcel must read fields in the same order writeToParcel writes them.
 */
data class ProgramCompletionLevel(
    @SerializedName("IsCompleted") var isCompleted: Boolean,
    @SerializedName("PercentCompleted") var percentCompleted: Float,
    @SerializedName("Name") var name: String,
    @SerializedName("Reward") var reward: String?,
    @SerializedName("LockMallEnabled") var lockMallEnabled: Boolean,
    @SerializedName("Order") var order: Int,
    @SerializedName("Requirements") var requirements: ArrayList<ProgramCompletionLevelRequirements>,
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProgramCompletionLevel> = object : Parcelable.Creator<ProgramCompletionLevel> {
            override fun createFromParcel(inl: Parcel): ProgramCompletionLevel {
                return ProgramCompletionLevel(
                    isCompleted = inl.readInt() != 0,
                    percentCompleted = inl.readFloat(),
                    name = inl.readString()!!,
                    reward = inl.readString(),
                    lockMallEnabled = inl.readInt() != 0,
                    order = inl.readInt(),
                    requirements = inl.readInt().let { n ->
                        ArrayList<ProgramCompletionLevelRequirements>(n).also { list ->
                            repeat(n) {
                                list.add(parcelableCreator<ProgramCompletionLevelRequirements>().createFromParcel(inl))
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
        outl.writeInt(if (this@ProgramCompletionLevel.isCompleted) 1 else 0)
        outl.writeFloat(this@ProgramCompletionLevel.percentCompleted)
        outl.writeString(this@ProgramCompletionLevel.name)
        outl.writeString(this@ProgramCompletionLevel.reward)
        outl.writeInt(if (this@ProgramCompletionLevel.lockMallEnabled) 1 else 0)
        outl.writeInt(this@ProgramCompletionLevel.order)
        // The size goes before the elements so the reader knows how many to read and can presize
        // the list.
        outl.writeInt(this@ProgramCompletionLevel.requirements.size)
        this@ProgramCompletionLevel.requirements.forEach { requirements ->
            requirements.writeToParcel(outl, flags)
        }
    }
}
