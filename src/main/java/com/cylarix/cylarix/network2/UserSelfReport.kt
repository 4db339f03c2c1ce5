package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import com.cylarix.cylarix.util2.DateUtil2

data class UserSelfReport(
    @SerializedName("Attachment") val attachment: String?,
    @SerializedName("AttachmentUrl") val attachmentUrl: String?,
    @SerializedName("ReviewComments") val reviewComments: String?,
    @SerializedName("StatusDisplay") val statusDisplay: String?,
    @SerializedName("ReviewDate") val reviewDate: String?,
    @SerializedName("UserComment") var userComment: String?,
    @SerializedName("SubmittedDate") var submittedDate: String?
) : Parcelable {

    /**
     * Throws if submittedDate is null. Gives the capitalised full month name, then the day and
     * year, as "Month D, YYYY" with no zero padding.
     */
    val submittedDateForSubmissionRows: String get() {
        val date = DateUtil2.toDateNonHRA(submittedDate!!)
        return date.month.name.lowercase().capitalize(Locale.current) + " " + date.dayOfMonth.toString() + ", " + date.year.toString()
    }

    val reviewedDateForDisplay: String get() {
        // A report without a review date, such as one approved with no review, falls back to the
        // submission date as well
        if (reviewDate == null) return this.submittedDateForSubmissionRows
        val date = DateUtil2.toDateNonHRA(reviewDate)
        // Review dates up to the year 2000 fall back to the submission date
        if (date.year > 2000) {
            return date.month.name.lowercase().capitalize(Locale.current) + " " + date.dayOfMonth.toString() + ", " + date.year.toString()
        }
        return this.submittedDateForSubmissionRows
    }

    val submittedDateForDisplay: String get() {
        val date = DateUtil2.toDateNonHRA(submittedDate!!)
        // Month/day/year with no zero padding, so single-digit months and days stay one digit.
        return date.monthValue.toString() + "/" + date.dayOfMonth + "/" + date.year
    }

    companion object CREATOR : Parcelable.Creator<UserSelfReport> {
        /**
         * Reads must follow writeToParcel's field order exactly, or every later string shifts into
         * the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): UserSelfReport {
            return UserSelfReport(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserSelfReport?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(attachment)
        dest.writeString(attachmentUrl)
        dest.writeString(reviewComments)
        dest.writeString(statusDisplay)
        dest.writeString(reviewDate)
        dest.writeString(userComment)
        dest.writeString(submittedDate)
    }
}
