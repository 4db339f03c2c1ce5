/*
 * Gson-mapped self-report details: instructions, a reporting type, an optional document, an
 * approval flag and the user's submitted reports. Its helper methods turn these into display
 * switches and counts. getSubmissionForDate and latestSubmission sort submittedReports in place by
 * SubmittedSelfReport's natural order, so the stored list's order changes after either call.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;

import org.parceler.Parcel;

@Parcel
public class SelfReportDetailsResponseBody {


    public static final String EXTRA_SELF_REPORT = "EXTRA_SELF_REPORT";

    @SerializedName("ReportingInstructions")
    @Expose
    public String reportingInstructions;

    @SerializedName("UserSelfReports")
    @Expose
    public ArrayList<SubmittedSelfReport> submittedReports;

    @SerializedName("ReportingType")
    @Expose
    public String reportingType;

    @SerializedName("CheckboxText")
    @Expose
    public String checkboxText;

    @SerializedName("Document")
    @Expose
    public V3ProgramDocument document;

    @SerializedName("Name")
    @Expose
    public String name;

    @SerializedName("RequiresApproval")
    @Expose
    public boolean requiresApproval;

    /**
     * This drops the first 32 characters of the document label. A 40-character label gives its
     * last 8 characters. A null document, a null label or a label shorter than 32 characters
     * throws, and the catch turns that into an empty string.
     */
    public String getDownloadFileName(){
        try {
            return document.getLabel().substring(32);
        }catch(Exception e){
            return "";
        }
    }

    /**
     * Download is offered only when a document exists and its id is non-null and non-empty.
     */
    public boolean showDownload(){
        return document != null
                && document.getId() != null
                && document.getId().length()>0;
    }
    /**
     * The type is matched by substring, so a value such as "Checkbox,Comment" turns on both
     * showCheckbox and showComment. The match is case-sensitive.
     */
    public boolean showCheckbox(){
        return reportingType != null && reportingType.contains("Checkbox");
    }
    public boolean showComment(){return reportingType != null && reportingType.contains("Comment"); }
    public boolean showUpload(){
        return reportingType != null && reportingType.contains("Attachment");
    }

    /**
     * Counts the reports whose display status is Approved. A null list gives 0.
     */
    public int approvedSubmissions(){
        int count = 0;
        if (submittedReports != null) {
            for (SubmittedSelfReport report: submittedReports){
                if (report.getDisplayStatus() == SubmittedSelfReport.DisplayStatus.Approved){
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Same as approvedSubmissions but for PendingApproval. A null list gives 0.
     */
    public int pendingSubmissions(){
        int count = 0;
        if (submittedReports != null) {
            for (SubmittedSelfReport report: submittedReports){
                if (report.getDisplayStatus() == SubmittedSelfReport.DisplayStatus.PendingApproval){
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Sorts the list in place and then returns the first report whose submittedDate equals the
     * given string exactly. It returns null when the list is null or nothing matches.
     */
    public SubmittedSelfReport getSubmissionForDate(String date){
        SubmittedSelfReport submission = null;
        if (submittedReports != null) {
            Collections.sort(submittedReports);
            for (SubmittedSelfReport report: submittedReports){
                if (report.submittedDate.equals(date)){
                    submission = report;
                    break;
                }
            }
        }
        return submission;
    }

    /**
     * After an in-place sort, the last element is the greatest report under SubmittedSelfReport's
     * ordering. It returns null when the list is null or empty.
     */
    public SubmittedSelfReport latestSubmission(){
       if (submittedReports != null
               && submittedReports.size() >0){
           Collections.sort(submittedReports);
           return submittedReports.get(submittedReports.size()-1);
       }
       return null;
    }
}
