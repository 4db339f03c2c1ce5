/*
 * Models one session parsed from JSON by Gson, with a numeric status, an optional document list
 * and a locally held currentStatus. getStatus turns the numeric code into a SessionStatus, and
 * isDirty compares that result with currentStatus. compareTo orders sessions by the parsed
 * sessionDate.
 */
package com.cylarix.cylarix.network1.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.network1.v3Challenges.EventDocument;
import com.cylarix.cylarix.util2.DateUtil2;

import java.time.LocalDateTime;
import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Session2 implements Comparable {

    @Expose
    @SerializedName("SessionDate")
    public String sessionDate;
    @Expose
    @SerializedName("SessionDateDisplay")
    public String sessionDateDisplay;
    @Expose
    @SerializedName("Documents")
    public ArrayList<EventDocument> documents = new ArrayList<>();
    public SessionStatus currentStatus = SessionStatus.Unavailable;
    @Expose
    @SerializedName("SessionName")
    public String sessionName;
    @Expose
    @SerializedName("SessionDetails")
    public String sessionDetails;
    @Expose
    @SerializedName("SessionIdStartDateTime")
    public String sessionIdStartDateTime;
    @Expose
    @SerializedName("IsInPast")
    public boolean isInPast;
    @Expose
    @SerializedName("SessionTimeDisplay")
    public String sessionTimeDisplay;
    @Expose
    @SerializedName("Status")
    public int status;
    @Expose
    @SerializedName("IsComplete")
    public boolean isComplete;

    public LocalDateTime getSessionDate() {
        return DateUtil2.toDateTimeNonHRA(sessionDate);
    }

    /**
     * Codes 1 and 2 map to Available and Selected. Any other value, such as 0 or 3, maps to
     * Unavailable.
     */
    public SessionStatus getStatus() {
        if (status == 1) {
            return SessionStatus.Available;
        } else if (status == 2) {
            return SessionStatus.Selected;
        } else {
            return SessionStatus.Unavailable;
        }
    }

    /**
     * True when currentStatus differs from the mapped server code. For example, status 2 with the
     * default currentStatus Unavailable gives true.
     */
    public boolean isDirty() {
        return getStatus() != currentStatus;
    }

    /**
     * Compares by parsed date only, and two sessions at the same moment compare as 0. The argument
     * must be a Session2, or the cast throws ClassCastException.
     */
    public int compareTo(Object o) {
        if (getSessionDate().isEqual(((Session2) o).getSessionDate())) {
            return 0;
        } else if (getSessionDate().isAfter(((Session2) o).getSessionDate())) {
            return 1;
        }
        return -1;
    }

    public enum SessionStatus {
        Unavailable, Available, Selected
    }

}
