/*
 * Holds one program's summary for display, and it is Parcelable so it can be passed between
 * Android components. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them. The properties and methods derive yes/no flags from the raw data by matching fixed
 * strings in Permissions, features, action and programType.
 */
package com.cylarix.cylarix.repositories.programs

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.ProgramDateStatusEnum
import com.cylarix.cylarix.network2.ProgramSubTypeEnum
import com.cylarix.cylarix.network2.v3ChallengeAction

data class StubProgram(
        var id: String,
        val ownerId: String,
        val name: String,
        val currencyEarned: Float,
        val totalPossibleCurrency: Float,
        val progressString: String,
        val progressPercent: Float,
        val bannerInfo: StubBannerInfo,
        val isPersonal: Boolean,
        val sortOrder: Int,
        val startDate: String?,
        val endDate: String?,
        var programSubType: ProgramSubTypeEnum,
        var originalProgramSubType: ProgramSubTypeEnum,
        val trackerIds: ArrayList<String>?,
        val Permissions: ArrayList<String>?,
        val programDateStatus: ProgramDateStatusEnum,
        val action: v3ChallengeAction?,
        val features: ArrayList<String>?,
        val programType: String?,
        var bookmarked: Boolean,
        val status: V3Program.StatusEnum
) : Parcelable {

    /**
     * Each read must match the order and type of writeToParcel, or every later field is misread.
     * The `!!` reads throw if a null string was written. `valueOf` throws IllegalArgumentException
     * when the stored name matches no enum constant.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readFloat(),
            StubBannerInfo.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            ProgramSubTypeEnum.valueOf(parcel.readString()!!),
            ProgramSubTypeEnum.valueOf(parcel.readString()!!),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            ProgramDateStatusEnum.valueOf(parcel.readString()!!),
            parcel.readInt().let {
                if (it == 0) {  // if it equals 0, it is null.
                    null
                } else {
                    // The action's own data is present only when the writer put a 1 marker before
                    // it.
                    v3ChallengeAction.CREATOR.createFromParcel(parcel)
                }
            },
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readInt() != 0,
            V3Program.StatusEnum.valueOf(parcel.readString()!!)
    )

    /**
     * The prefix check is case-sensitive. For example, "Activity-Id-42" gives true and
     * "activity-id-42" gives false.
     */
    fun isBookmarkable(): Boolean {
        return id.startsWith("Activity-Id-");
    }

    /**
     * A null Permissions list gives false. Otherwise the list must contain this exact,
     * case-sensitive string, and the same holds for the next two flags.
     */
    val isDeviceOnly: Boolean
        get() = Permissions != null && Permissions.contains("DeviceOnly")

    val isCoachOnly: Boolean
        get() = Permissions != null && Permissions.contains("CoachOnly")

    val isWebOnly: Boolean
        get() = Permissions != null && Permissions.contains("WebOnly")

    /**
     * This needs the action's type to equal "InviteEditor" exactly. A null action gives false.
     */
    val isPeer2Peer: Boolean
        get() = action != null && action.type == "InviteEditor"

    val isGroup: Boolean
        get() = features != null && features.contains("GroupProgram")

    val isEvent: Boolean
        get() = programType != null && programType == "Event"

    fun challengeHasEnded(): Boolean {
        return programDateStatus == ProgramDateStatusEnum.Ended;
    }

    fun hasNotJoinedGroup(): Boolean {
        // This is the isGroup test plus a case-insensitive match on the action's text, so "JOIN
        // GROUP" also counts.
        return features != null && features.contains("GroupProgram") && action != null && action.text.equals("Join Group", ignoreCase = true);
    }

    fun isBiometricAlternativePendingResults(): Boolean {
        // The message match ignores case. A null action gives false.
        return action != null && action.message.equals("Challenge Pending - Test Results Needed", ignoreCase = true)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(ownerId)
        parcel.writeString(name)
        parcel.writeFloat(currencyEarned)
        parcel.writeFloat(totalPossibleCurrency)
        parcel.writeString(progressString)
        parcel.writeFloat(progressPercent)
        bannerInfo.writeToParcel(parcel, flags)
        // Booleans are stored as 1 or 0, and the constructor treats any nonzero int as true.
        parcel.writeInt(if (isPersonal) 1 else 0)
        parcel.writeInt(sortOrder)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // Enums are written by constant name so that `valueOf` can restore them. Renaming a
        // constant breaks parcels written before the rename.
        parcel.writeString(programSubType.name)
        parcel.writeString(originalProgramSubType.name)
        parcel.writeStringList(trackerIds)
        parcel.writeStringList(Permissions)
        parcel.writeString(programDateStatus.name)
        // A 0 or 1 marker tells the reader whether an action follows. This lets a null action
        // round-trip.
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action?.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(features)
        parcel.writeString(programType)
        parcel.writeInt(if (bookmarked) 1 else 0)
        parcel.writeString(status.name)
    }


    /**
     * A return of 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val EXTRA_STUB_PROGRAM: String = "EXTRA_STUB_PROGRAM"
        @JvmField
        val CREATOR = object : Parcelable.Creator<StubProgram> {
            override fun createFromParcel(parcel: Parcel): StubProgram {
                return StubProgram(parcel)
            }

            override fun newArray(size: Int): Array<StubProgram?> {
                // The array returned here has the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }
}
