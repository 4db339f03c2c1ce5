/*
 * Holds the self-report details that Gson reads from the JSON keys, and lets them pass between
 * Android components as a Parcelable. The has* methods decide which inputs apply. A download
 * applies when the document has a non-empty id, and the checkbox, comment and upload inputs each
 * apply when reportingType contains a keyword. getAcceptedSubmissionCount counts the user's
 * reports whose status is "approved", ignoring case. writeToParcel and CREATOR.createFromParcel
 * are a pair whose field order must match. The nested document and each report use their own
 * Parcelable code.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.network1.v3Challenges.V3ProgramDocument

data class SelfReportDetailsResponseData(
    @SerializedName("Name") val name: String,
    @SerializedName("ReportingType") val reportingType: String,
    @SerializedName("ReportingInstructions") val reportingInstructions: String?,
    @SerializedName("CheckboxText") val checkboxText: String?,
    @SerializedName("RequiresApproval") val requiresApproval: Boolean,
    @SerializedName("Document") val document: V3ProgramDocument?,
    @SerializedName("UserSelfReports") var userSelfReports: ArrayList<UserSelfReport>?
) : Parcelable {
    fun hasDownload() : Boolean {
        // A null document, a null id and an empty id all give false.
        return document?.id?.isNotEmpty() == true
    }

    fun hasCheckbox() : Boolean {
        // Substring match, so one reportingType such as "CheckboxComment" can turn on several of
        // these inputs at once.
        return reportingType.contains("Checkbox")
    }

    fun hasComment() : Boolean {
        // The match is case-sensitive, like hasCheckbox, so "comment" in lowercase would not turn
        // this on.
        return reportingType.contains("Comment")
    }

    fun hasUpload() : Boolean {
        // The keyword checked is "Attachment", so a reportingType naming only "Upload" returns
        // false.
        return reportingType.contains("Attachment")
    }

    fun getAcceptedSubmissionCount() : Int {
        // A null list gives 0, and reports with a null statusDisplay are not counted; statuses
        // "Approved", "pending" and null give 1.
        return userSelfReports?.filter { it.statusDisplay?.lowercase() == "approved" }?.size ?: 0
    }

    /**
     * Field order here must match createFromParcel exactly. Nullable document and userSelfReports
     * each get a 1/0 presence flag first, and the list adds its size after its flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(reportingType)
        parcel.writeString(reportingInstructions)
        parcel.writeString(checkboxText)
        // The reader treats any non-zero int as true.
        parcel.writeInt(if (requiresApproval) 1 else 0)
        document?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        userSelfReports?.let {
            parcel.writeInt(1)
            // An empty list writes flag 1 and size 0, so it reads back as an empty list rather
            // than null.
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
            // The first two strings are asserted non-null, so a parcel with a null name or
            // reportingType throws here.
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
                    val i = parcel.readInt()
                    // The capacity is preset to the count that was read.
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
