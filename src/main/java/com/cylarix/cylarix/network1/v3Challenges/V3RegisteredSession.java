/*
 * Represents a session the user is registered for, as Gson parses it from JSON and Parceler passes
 * it around. The status text comes from the server, while currentStatus is held locally, and
 * isDirty reports when the two differ. Sessions are ordered by the date that DateUtil2 parses from
 * sessionDate.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.util2.DateUtil2;

import java.time.LocalDateTime;
import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class V3RegisteredSession implements Comparable {
    @SerializedName("IsComplete")
    @Expose
    public boolean isComplete;

    @SerializedName("SessionDate")
    @Expose
    public String sessionDate;

    @SerializedName("SessionDateDisplay")
    @Expose
    public String sessionDateDisplay;

    @SerializedName("Status")
    @Expose
    public String status;

    @SerializedName("Documents")
    @Expose
    public ArrayList<EventDocument> documents = new ArrayList<>();


    @SerializedName("SessionName")
    @Expose
    public String sessionName;

    @SerializedName("SessionDetails")
    @Expose
    public String sessionDetails;


    @SerializedName("SessionIdStartDateTime")
    @Expose
    public String  sessionIdStartDateTime;

    @SerializedName("IsInPast")
    @Expose
    public boolean isInPast;

    @SerializedName("SessionTimeDisplay")
    @Expose
    public String  sessionTimeDisplay;



    public SessionStatus currentStatus = SessionStatus.Unavailable;



    public LocalDateTime getSessionDate() {
        return DateUtil2.toDateTimeNonHRA(sessionDate);
    }


    public enum SessionStatus {
        Unavailable,
        Available,
        Selected
    }


    /**
     * Lowercases status so the match ignores case, and any text other than the three names gives
     * Selected; status must be non-null because toLowerCase is called on it.
     */
    public SessionStatus getStatus()
    {
        SessionStatus sessionStatus = SessionStatus.Selected;

        switch (status.toLowerCase())
        {
            case "selected":
                sessionStatus = SessionStatus.Selected;
                break;
            case "unavailable":
                sessionStatus = SessionStatus.Unavailable;
                break;
            case "available":
                sessionStatus = SessionStatus.Available;
                break;
        }

        return sessionStatus;
    }


    /**
     * True when the server status differs from currentStatus; for example, status "available" with
     * currentStatus still at its default Unavailable returns true.
     */
    public boolean isDirty()
    {
        return this.getStatus() != this.currentStatus;
    }


    @Override
    public int compareTo(Object s) {

        LocalDateTime thisDate = this.getSessionDate();
        V3RegisteredSession session = (V3RegisteredSession) s;

        if (thisDate.isEqual(session.getSessionDate())){
            return 0;
        }

        if (this.getSessionDate().isAfter(session.getSessionDate())){
            return (1);
        }
        return(-1);
    }


}
