/*
 * Holds one self-report submission as parsed by Gson, with helpers that turn its raw strings into
 * a status enum, dates and a file name, plus an ordering by submission date.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.util2.DateUtil2;

import java.time.LocalDate;

import org.parceler.Parcel;

@Parcel
public class SubmittedSelfReport implements Comparable {

    @SerializedName("AttachmentUrl")
    @Expose
    public String attachmentUrl;

    @SerializedName("UserComment")
    @Expose
    public String userComment;

    @SerializedName("Attachment")
    @Expose
    public String attachment;

    @SerializedName("ReviewComments")
    @Expose
    public String reviewComments;

    @SerializedName("StatusDisplay")
    @Expose
    public String statusDisplay;

    @SerializedName("ReviewDate")
    @Expose
    public String reviewDate;

    @SerializedName("SubmittedDate")
    @Expose
    public String submittedDate;

    /**
     * Drops the first 32 characters of attachment, so a 40-character value yields its last 8; a
     * null or shorter value throws inside the try and yields an empty string.
     */
    public String getDownloadFileName() {
        try {
            return attachment.substring(32);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Matching is case-insensitive through toLowerCase, any other text maps to Default, and
     * statusDisplay must not be null.
     */
    public DisplayStatus getDisplayStatus() {
        switch (statusDisplay.toLowerCase()) {
            case "pending approval":
                return DisplayStatus.PendingApproval;
            case "approved":
                return DisplayStatus.Approved;
            case "denied":
                return DisplayStatus.Denied;
            default:
                return DisplayStatus.Default;
        }
    }

    public LocalDate getReviewDate() {
        return DateUtil2.toDateNonHRA(reviewDate);
    }

    public LocalDate getSubmittedDate() {
        return DateUtil2.toDateNonHRA(submittedDate);
    }

    public enum DisplayStatus {PendingApproval, Approved, Denied, Default}

    /**
     * Orders ascending by submitted date, so sorting puts the oldest report first; the argument
     * must be a SubmittedSelfReport or the cast throws.
     */
    @Override
    public int compareTo(Object compare) {
        return this.getSubmittedDate().compareTo(((SubmittedSelfReport) compare).getSubmittedDate());
    }
}
