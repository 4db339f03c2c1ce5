package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.network1.v3Challenges.V3Program.StatusEnum

data class V3Program(
    val Id: String,
    val OwnerId: String,
    val SectionId: String,
    val Name: String,
    val ProgramType: String,
    val ProgramSubType: String?,
    val Action: v3ChallengeAction?,
    val CurrencyEarned: Float?,
    val TotalPossibleCurrency: Float?,
    val StartDate: String?,
    val EndDate: String?,
    val TrackerIds: ArrayList<String>?,
    val IsPersonal: Boolean,
    val Progress: v3ChallengeProgress?,
    val GroupProgress: v3ChallengeProgress?,
    val Banner: v3ChallengeBanner,
    val Features: ArrayList<String>?,
    val ProgramDateStatus: String?,
    val ProgramStatus: String,
    val Permissions: ArrayList<String>?,
    val BookmarkDate: String? = null): Parcelable {

    /**
     * Matching is exact and case-sensitive. Any other value, such as "current", yields Error.
     */
    val status: StatusEnum
        get() = when (ProgramStatus) {
            "Current" -> StatusEnum.Current
            "Invited" -> StatusEnum.Invited
            "Completed" -> StatusEnum.Completed
            "Available" -> StatusEnum.Available
            else -> StatusEnum.Error
        }

    val isGroup: Boolean
        get() = Features?.contains("GroupProgram") ?: false

    val isCoachOnly: Boolean
        get() = Permissions?.contains("CoachOnly") ?: false

    /**
     * Tracking is disabled if either the CoachOnly or the DeviceOnly permission is present.
     */
    val isDisableTracking: Boolean
        get() = isCoachOnly || isDeviceOnly

    val isDeviceOnly: Boolean
        get() = Permissions?.contains("DeviceOnly") ?: false

    val programSubTypeEnum: ProgramSubTypeEnum
        get() {
            // An action type of "SelfReportOutcome" takes priority over ProgramSubType. For
            // example, with ProgramSubType "Count" the result is still AlternativeChallenge.
            if (Action?.type == "SelfReportOutcome")
                return ProgramSubTypeEnum.AlternativeChallenge

            if (!ProgramSubType.isNullOrEmpty()) {
                if (ProgramSubType == "YesNo")
                    return ProgramSubTypeEnum.YesNo
                if (ProgramSubType == "Count")
                    return ProgramSubTypeEnum.Count
                if (ProgramSubType == "SelfReport")
                    return ProgramSubTypeEnum.SelfReport
                if (ProgramSubType == "Fitness")
                    return ProgramSubTypeEnum.Fitness
                if (ProgramSubType == "Tracking")
                    return ProgramSubTypeEnum.Tracking
                if (ProgramSubType == "WeightLoss")
                    return ProgramSubTypeEnum.Weight
            }
            // Null, empty and unrecognized subtypes all fall back to Other. Matching is exact and
            // case-sensitive, and "WeightLoss" maps to Weight.
            return ProgramSubTypeEnum.Other
        }

    val programDateStatusEnum: ProgramDateStatusEnum
        get() {
            if (!ProgramDateStatus.isNullOrEmpty()) {
                if (ProgramDateStatus == "PriorToStart")
                    return ProgramDateStatusEnum.PriorToStart
                if (ProgramDateStatus == "Started")
                    return ProgramDateStatusEnum.Started
                if (ProgramDateStatus == "Ended")
                    return ProgramDateStatusEnum.Ended
            }
            // Null, empty or unrecognized values give Unknown.
            return ProgramDateStatusEnum.Unknown
        }



    //region PARCELABLE IMPLEMENTATION
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in that same
     * order. Any reordering, insertion or removal must be mirrored there, or every later field is
     * read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeString(OwnerId)
        parcel.writeString(SectionId)
        parcel.writeString(Name)
        parcel.writeString(ProgramType)
        parcel.writeString(ProgramSubType)

        // Each nullable object or float gets an int presence flag (0 = null, 1 = value follows).
        // The reader tests the flag before reading the value.
        if (Action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            Action.writeToParcel(parcel, flags)
        }

        if (CurrencyEarned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(CurrencyEarned)
        }

        if (TotalPossibleCurrency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(TotalPossibleCurrency)
        }


        parcel.writeString(StartDate)
        parcel.writeString(EndDate)
        parcel.writeStringList(TrackerIds)
        // The Boolean is stored as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (IsPersonal) 1 else 0)

        if (Progress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            Progress.writeToParcel(parcel, flags)
        }

        if (GroupProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            GroupProgress.writeToParcel(parcel, flags)
        }

        // Banner is non-null, so it is written with no presence flag. The reader always expects
        // banner data at this point.
        Banner.writeToParcel(parcel, flags)
        parcel.writeStringList(Features)
        parcel.writeString(ProgramDateStatus)
        parcel.writeString(ProgramStatus)
        parcel.writeStringList(Permissions)
        parcel.writeString(BookmarkDate)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<V3Program> = object : Parcelable.Creator<V3Program> {
            override fun createFromParcel(parcel: Parcel): V3Program {
                // The !! reads match the non-null String properties. A parcel carrying null in one
                // of those positions throws here instead of building an object.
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
                    if (parcel.readInt() == 0) null else v3ChallengeProgress.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else v3ChallengeProgress.CREATOR.createFromParcel(parcel),
                    v3ChallengeBanner.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.createStringArrayList(),
                    parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<V3Program?> {
                return arrayOfNulls(size)
            }
        }
    }
    //endregion
}
