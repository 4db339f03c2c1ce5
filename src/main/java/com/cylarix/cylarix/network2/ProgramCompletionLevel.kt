/*
 * Holds one completion level of a program, parsed from JSON by Gson, and passes it between Android
 * components as a Parcelable. writeToParcel stores each boolean as the int 1 or 0 and writes the
 * requirements as a count followed by each item. The CREATOR reads that same sequence back in the
 * same order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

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
            override fun createFromParcel(source: Parcel): ProgramCompletionLevel {
                // Named arguments are evaluated in the order they are written, so these reads
                // follow writeToParcel's order. Reordering the arguments changes which value each
                // read gets.
                return ProgramCompletionLevel(
                    isCompleted = source.readInt() != 0,
                    percentCompleted = source.readFloat(),
                    name = source.readString()!!,
                    reward = source.readString(),
                    lockMallEnabled = source.readInt() != 0,
                    order = source.readInt(),
                    requirements = source.readInt().let { n ->
                        ArrayList<ProgramCompletionLevelRequirements>(n).also { list ->
                            repeat(n) {
                                list.add(parcelableCreator<ProgramCompletionLevelRequirements>().createFromParcel(source))
                            }
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<ProgramCompletionLevel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isCompleted) 1 else 0)
        dest.writeFloat(percentCompleted)
        dest.writeString(name)
        dest.writeString(reward)
        dest.writeInt(if (lockMallEnabled) 1 else 0)
        dest.writeInt(order)
        // An empty requirements list writes only the count 0, and the creator then builds an empty
        // list.
        dest.writeInt(requirements.size)
        requirements.forEach { requirement ->
            requirement.writeToParcel(dest, flags)
        }
    }
}
