package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import timber.log.Timber

data class UserProgramCompletionResponse(
    @SerializedName("TotalPoints") var totalPoints: Float,
    @SerializedName("Levels") var levels: ArrayList<ProgramCompletionLevel>,
    @SerializedName("IsProgramCompletionPublished") var isProgramCompletionPublished: Boolean
) : Parcelable {

    /**
     * With no completed level, this returns the lowest-order level. Otherwise it returns the level
     * right after the highest completed order. It returns null when levels is empty.
     */
    fun getCurrentProgramCompletionLevel(): ProgramCompletionLevel? {
        try {
            val completedLevels = levels.filter{it.isCompleted}

            return if (completedLevels.isEmpty()) {
                // if a member hasn't completed all tasks in any levels return the level with the lowest order
                var order = levels.first().order

                levels.forEach {
                    if (order > it.order) {
                        order = it.order
                    }
                }

                levels.firstOrNull { it.order == order }
            } else {
                // if a member has completed at least one level, then return the level with the next bigger order if any
                val lastCompletedLevel = completedLevels.sortedByDescending{it.order}[0]

                // The next Order must be exactly one greater. For example, if orders 1 and 2 are
                // completed, it looks for 3. If the next existing order is 4, the completed level
                // 2 is returned instead.
                levels.firstOrNull { it.order == lastCompletedLevel.order + 1 } ?: lastCompletedLevel
            }
        } catch (ex: Exception) {
            // The error is only logged at debug level, and the caller receives null.
            Timber.d("Error getting current program completion level: ${ex.message}")
        }

        return null
    }



    // Parcelable implementation

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order must match createFromParcel: points, level count, the levels, then the flag.
        dest.writeFloat(totalPoints)
        dest.writeInt(levels.size)
        levels.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (isProgramCompletionPublished) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UserProgramCompletionResponse> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): UserProgramCompletionResponse {
            // The level count is read before the levels, and the flag is read last, mirroring the
            // write order.
            return UserProgramCompletionResponse(
                source.readFloat(),
                source.readInt().let { size ->
                    ArrayList<ProgramCompletionLevel>(size).apply {
                        for (i in 0 until size) {
                            add(ProgramCompletionLevel.CREATOR.createFromParcel(source))
                        }
                    }
                },
                source.readInt() != 0
            )
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<UserProgramCompletionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
