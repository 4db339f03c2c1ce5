/*
 * Models one program as parsed by Gson from JSON keys such as "Id" and "ProgramStatus", and lets
 * it move between Android components as a Parcelable. Computed properties turn the raw status,
 * subtype, date-status, feature and permission strings into enums and flags, falling back to a
 * default when a string is null or unrecognised. writeToParcel and the CREATOR in the companion
 * object form a pair: the reader consumes values in exactly the order the writer produced them, so
 * adding, removing or reordering a field means changing both in step.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.network1.v3Challenges.V3Program.StatusEnum
import kotlinx.parcelize.parcelableCreator

data class V3Program(
    @SerializedName("Id") val id: String,
    @SerializedName("OwnerId") val ownerId: String,
    @SerializedName("SectionId") val sectionId: String,
    @SerializedName("Name") val name: String,
    @SerializedName("ProgramType") val programType: String,
    @SerializedName("ProgramSubType") val programSubType: String?,
    @SerializedName("Action") val action: v3ChallengeAction?,
    @SerializedName("CurrencyEarned") val currencyEarned: Float?,
    @SerializedName("TotalPossibleCurrency") val totalPossibleCurrency: Float?,
    @SerializedName("StartDate") val startDate: String?,
    @SerializedName("EndDate") val endDate: String?,
    @SerializedName("TrackerIds") val trackerIds: ArrayList<String>?,
    @SerializedName("IsPersonal") val isPersonal: Boolean,
    @SerializedName("Progress") val progress: v3ChallengeProgress?,
    @SerializedName("GroupProgress") val groupProgress: v3ChallengeProgress?,
    @SerializedName("Banner") val banner: v3ChallengeBanner,
    @SerializedName("Features") val features: ArrayList<String>?,
    @SerializedName("ProgramDateStatus") val programDateStatus: String?,
    @SerializedName("ProgramStatus") val programStatus: String,
    @SerializedName("Permissions") val permissions: ArrayList<String>?,
    @SerializedName("BookmarkDate") val bookmarkDate: String? = null): Parcelable {

    /**
     * Matches programStatus exactly and case-sensitively, so "current" or an unexpected server
     * value yields StatusEnum.Error rather than throwing.
     */
    val status: StatusEnum
        get() = when (programStatus) {
            "Current" -> StatusEnum.Current
            "Invited" -> StatusEnum.Invited
            "Completed" -> StatusEnum.Completed
            "Available" -> StatusEnum.Available
            else -> StatusEnum.Error
        }

    /**
     * A null features list counts as not a group program instead of failing.
     */
    val isGroup: Boolean
        get() = features?.contains("GroupProgram") ?: false

    val isCoachOnly: Boolean
        get() = permissions?.contains("CoachOnly") ?: false

    /**
     * True if either permission is present; for example, permissions ["DeviceOnly"] gives true,
     * and null permissions give false.
     */
    val isDisableTracking: Boolean
        get() = isCoachOnly || isDeviceOnly

    val isDeviceOnly: Boolean
        get() = permissions?.contains("DeviceOnly") ?: false

    val programSubTypeEnum: ProgramSubTypeEnum
        get() {
            // An action type of "SelfReportOutcome" takes priority over programSubType. For
            // example, with programSubType "Count" the result is still AlternativeChallenge.
            if (action?.type == "SelfReportOutcome")
                return ProgramSubTypeEnum.AlternativeChallenge

            // A null or empty subtype skips these checks and returns Other, as does any unmatched
            // string such as "Steps"; note that the server value "WeightLoss" maps to Weight.
            if (!programSubType.isNullOrEmpty()) {
                if (programSubType == "YesNo")
                    return ProgramSubTypeEnum.YesNo
                if (programSubType == "Count")
                    return ProgramSubTypeEnum.Count
                if (programSubType == "SelfReport")
                    return ProgramSubTypeEnum.SelfReport
                if (programSubType == "Fitness")
                    return ProgramSubTypeEnum.Fitness
                if (programSubType == "Tracking")
                    return ProgramSubTypeEnum.Tracking
                if (programSubType == "WeightLoss")
                    return ProgramSubTypeEnum.Weight
            }
            return ProgramSubTypeEnum.Other
        }

    val programDateStatusEnum: ProgramDateStatusEnum
        get() {
            // Uses the same fallback as the subtype mapping: a null, empty or unlisted date status
            // gives Unknown.
            if (!programDateStatus.isNullOrEmpty()) {
                if (programDateStatus == "PriorToStart")
                    return ProgramDateStatusEnum.PriorToStart
                if (programDateStatus == "Started")
                    return ProgramDateStatusEnum.Started
                if (programDateStatus == "Ended")
                    return ProgramDateStatusEnum.Ended
            }
            return ProgramDateStatusEnum.Unknown
        }



    //region PARCELABLE IMPLEMENTATION
    override fun describeContents(): Int {
        // Returns 0 because none of the written values are file descriptors.
        return 0
    }

    /**
     * The write order here is a contract with createFromParcel; each value must be read back in
     * this same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(ownerId)
        parcel.writeString(sectionId)
        parcel.writeString(name)
        parcel.writeString(programType)
        parcel.writeString(programSubType)

        // An int presence flag comes before optional objects: 0 alone means null, while 1 is
        // followed by the object's own parcel data.
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        }

        // Nullable floats use the same flag scheme; null writes just the int 0, while 12.5 writes
        // the int 1 followed by the float 12.5.
        if (currencyEarned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(currencyEarned)
        }

        if (totalPossibleCurrency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(totalPossibleCurrency)
        }


        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // String lists carry no separate flag, because writeStringList records a null list and
        // createStringArrayList reads it back as null.
        parcel.writeStringList(trackerIds)
        // The boolean is stored as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isPersonal) 1 else 0)

        if (progress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            progress.writeToParcel(parcel, flags)
        }

        if (groupProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            groupProgress.writeToParcel(parcel, flags)
        }

        // banner is non-null, so it is written with no presence flag. The reader always expects
        // banner data at this point.
        banner.writeToParcel(parcel, flags)
        parcel.writeStringList(features)
        parcel.writeString(programDateStatus)
        parcel.writeString(programStatus)
        parcel.writeStringList(permissions)
        parcel.writeString(bookmarkDate)
    }

    companion object {

        /**
         * Reads values in the writer's order. The !! on required strings throws if the parcel
         * holds null at those positions.
         */
        @JvmField val CREATOR: Parcelable.Creator<V3Program> = object : Parcelable.Creator<V3Program> {
            override fun createFromParcel(parcel: Parcel): V3Program {
                return V3Program(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else v3ChallengeAction.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcelableCreator<v3ChallengeProgress>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<v3ChallengeProgress>().createFromParcel(parcel),
                    parcelableCreator<v3ChallengeBanner>().createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.createStringArrayList(),
                    parcel.readString()
                )
            }
            // Gives the framework an array of nulls that it fills when unparcelling arrays of
            // programs.
            override fun newArray(size: Int): Array<V3Program?> {
                return arrayOfNulls(size)
            }
        }
    }
    //endregion
}
