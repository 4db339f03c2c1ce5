/*
 * Holds one section's details and three optional program lists, one per ProgramState, and lets the
 * section travel in an Android Parcel. getPrograms and setPrograms map each state to its list
 * field, and the has* checks and point getters read through getPrograms. writeToParcel and
 * Creator.createFromParcel share one field order: scalars, then the reward count and rewards, then
 * for each program list a presence flag, a count and the items.
 */
package com.cylarix.cylarix.repositories.programs

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.network2.SectionRewardV3
import kotlinx.parcelize.parcelableCreator

data class StubSection(
    val id: String,
    val name: String,
    val description: String?,
    val sortOrder: Int,
    val points: String,
    val isPersonal: Boolean,
    val isRequired: Boolean,
    val rewards: ArrayList<SectionRewardV3>,
    var currentPrograms: ArrayList<StubProgram>?,
    var availablePrograms: ArrayList<StubProgram>?,
    var completedPrograms: ArrayList<StubProgram>?,
): Parcelable {
    fun getPrograms(state: ProgramState) = when (state) {
        ProgramState.Current -> currentPrograms
        ProgramState.Available -> availablePrograms
        ProgramState.Completed -> completedPrograms
    }
    /**
     * Replaces the list reference for that state. Passing null makes the matching has* check
     * false, and a null Current list makes both point getters return 0.
     */
    fun setPrograms(state: ProgramState, programs: ArrayList<StubProgram>?) {
        when (state) {
            ProgramState.Current -> currentPrograms = programs
            ProgramState.Available -> availablePrograms = programs
            ProgramState.Completed -> completedPrograms = programs
        }
    }
    /**
     * Each check is false both when the list is null and when it is empty.
     */
    fun hasAvailable() = getPrograms(ProgramState.Available)?.isNotEmpty() ?: false
    fun hasCurrent() = getPrograms(ProgramState.Current)?.isNotEmpty() ?: false
    fun hasCompleted() = getPrograms(ProgramState.Completed)?.isNotEmpty() ?: false
    // Sums over current and completed programs; any failure (e.g. no current programs) yields 0
    val totalPoints: Int get() = try {
        // A null or empty completed list becomes an empty array, so only current programs are
        // summed. For example, current totals of 10 and 5 plus a completed total of 20 give 35. An
        // empty combined list makes reduce throw, and the catch turns that into 0.
        val completed = if(getPrograms(ProgramState.Completed)?.isNotEmpty() ?: false) getPrograms(ProgramState.Completed)!!.toTypedArray() else arrayOf()
        (getPrograms(ProgramState.Current)!!.toTypedArray() + completed).map { it.totalPossibleCurrency }.reduce { acc, s ->
            acc + s
        }.toInt()
    } catch (e: Exception) {
        0
    }
    /**
     * Uses the same combining and fallback as totalPoints but sums currencyEarned. It therefore
     * also returns 0 whenever the Current list is null.
     */
    val completedPoints: Int get() = try {
        val completed = if(getPrograms(ProgramState.Completed)?.isNotEmpty() ?: false) getPrograms(ProgramState.Completed)!!.toTypedArray() else arrayOf()
        (getPrograms(ProgramState.Current)!!.toTypedArray() + completed).map { it.currencyEarned }.reduce { acc, s ->
            acc + s
        }.toInt()
    } catch (e: Exception) {
        0
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StubSection> = Creator()
    }
    class Creator : Parcelable.Creator<StubSection> {
        override fun createFromParcel(parcel: Parcel): StubSection {
            // Reads fields in exactly the order writeToParcel writes them. id, name and points
            // must have been written non-null. For each program list, a flag of 0 gives null;
            // otherwise a count follows, then that many StubProgram entries.
            return StubSection(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()!=0,
                parcel.readInt()!=0,
                ArrayList<SectionRewardV3>().apply { (0 until parcel.readInt()).forEach { _ ->  add(parcelableCreator<SectionRewardV3>().createFromParcel(parcel)) } },
                if(parcel.readInt() == 0) null else ArrayList<StubProgram>().apply { (0 until parcel.readInt()).forEach { _ ->  add(StubProgram.CREATOR.createFromParcel(parcel)) } },
                if(parcel.readInt() == 0) null else ArrayList<StubProgram>().apply { (0 until parcel.readInt()).forEach { _ ->  add(StubProgram.CREATOR.createFromParcel(parcel)) } },
                if(parcel.readInt() == 0) null else ArrayList<StubProgram>().apply { (0 until parcel.readInt()).forEach { _ ->  add(StubProgram.CREATOR.createFromParcel(parcel)) } },
            )
        }
        override fun newArray(size: Int): Array<StubSection?> {
            return arrayOfNulls(size)
        }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(sortOrder)
        parcel.writeString(points)
        parcel.writeInt(if(isPersonal) 1 else 0)
        parcel.writeInt(if(isRequired) 1 else 0)
        // The reward list is never null, so it needs no presence flag. It is written as a count
        // followed by the items, which the reader rebuilds with parcelableCreator.
        parcel.writeInt(rewards.size)
        rewards.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Writes 0 for null, or 1 followed by the size and the items. This keeps null apart from
        // an empty list, which is written as 1, 0.
        currentPrograms.run {
            if(this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        availablePrograms.run {
            if(this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        completedPrograms.run {
            if(this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }
    /**
     * Returns 0, which flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
