package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.network1.v3Challenges.V3ProgramDocument

data class SelfReportDetailsResponseData(
    val Name: String,
    val ReportingType: String,
    val ReportingInstructions: String?,
    val CheckboxText: String?,
    val RequiresApproval: Boolean,
    val Document: V3ProgramDocument?,
    var UserSelfReports: ArrayList<UserSelfReport>?
) : Parcelable {
    fun hasDownload() : Boolean {
        return Document?.id?.isNotEmpty() == true
    }

    fun hasCheckbox() : Boolean {
        // Substring match, so one ReportingType such as "CheckboxComment" can turn on several of
        // these inputs at once.
        return ReportingType.contains("Checkbox")
    }

    fun hasComment() : Boolean {
        return ReportingType.contains("Comment")
    }

    fun hasUpload() : Boolean {
        return ReportingType.contains("Attachment")
    }

    fun getAcceptedSubmissionCount() : Int {
        // Counts reports whose status reads "approved" in any letter case; a null list or a null
        // status counts as none.
        return UserSelfReports?.filter { it.statusDisplay?.lowercase() == "approved" }?.size ?: 0
    }

    /**
     * Field order here must match createFromParcel exactly. Nullable Document and UserSelfReports
     * each get a 1/0 presence flag first, and the list adds its size after its flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Name)
        parcel.writeString(ReportingType)
        parcel.writeString(ReportingInstructions)
        parcel.writeString(CheckboxText)
        parcel.writeInt(if (RequiresApproval) 1 else 0)
        Document?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        UserSelfReports?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfReportDetailsResponseData> {
        override fun createFromParcel(parcel: Parcel): SelfReportDetailsResponseData {
            return SelfReportDetailsResponseData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else V3ProgramDocument.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Element count written after the presence flag; e.g. flag 1, size 2, then two
                    // UserSelfReport records.
                    val i = parcel.readInt()
                    val list = java.util.ArrayList<UserSelfReport>(i)
                    for (index in 0 until i) {
                        list.add(UserSelfReport.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<SelfReportDetailsResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
