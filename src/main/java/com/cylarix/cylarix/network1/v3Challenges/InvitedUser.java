/*
 * Data model for a user invited to a challenge, filled by Gson and parceled by Parceler. It also
 * serves as a search result through userSearchItemInterface, which maps the raw status string to
 * two parallel enums.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.network2.userSearchItemInterface;

import org.parceler.Parcel;

@Parcel
public class InvitedUser implements userSearchItemInterface {
    @Expose @SerializedName("ChallengeUserStatus")
    public String ChallengeUserStatus;

    @Expose @SerializedName("UserId")
    public String UserId;

    @Expose @SerializedName("FirstName")
    public String FirstName;

    @Expose @SerializedName("LastName")
    public String LastName;

    /**
     * Stays false when the JSON has no Coordinator key.
     */
    @Expose @SerializedName("Coordinator")
    public boolean Coordinator = false;

    public enum Status {
        Unknown,
        Invited,
        Enrolled,
        Deleted,
        Joined
    }

    /**
     * Exact, case-sensitive match, so "invited" or an unlisted value yields Unknown. A null
     * ChallengeUserStatus makes the switch throw a NullPointerException instead.
     */
    public Status getStatus()
    {
        switch (this.ChallengeUserStatus)
        {
            case "Unknown":
                return Status.Unknown;
            case "Invited":
                return Status.Invited;
            case "Enrolled":
                return Status.Enrolled;
            case "Deleted":
                return Status.Deleted;
            case "Joined":
                return Status.Joined;
            default:
                return Status.Unknown;
        }
    }

    // --------------------- userSearchItemInterface methods ---------------------
    @Override
    public String displayValue() {
        // Plain string concatenation, so a null name prints as the text "null". For example,
        // FirstName null and LastName "Lee" gives "null Lee".
        return FirstName + " " + LastName;
    }

    @Override
    public String getUserKey() {
        return UserId;
    }

    /**
     * Mirrors getStatus case for case, returning network2 ParticipationStatus values, with the
     * same Unknown default and the same throw on a null status.
     */
    @Override
    public com.cylarix.cylarix.network2.ParticipationStatus getParticipationStatus() {
        switch (this.ChallengeUserStatus)
        {
            case "Unknown":
                return com.cylarix.cylarix.network2.ParticipationStatus.Unknown;
            case "Invited":
                return com.cylarix.cylarix.network2.ParticipationStatus.Invited;
            case "Enrolled":
                return com.cylarix.cylarix.network2.ParticipationStatus.Enrolled;
            case "Deleted":
                return com.cylarix.cylarix.network2.ParticipationStatus.Deleted;
            case "Joined":
                return com.cylarix.cylarix.network2.ParticipationStatus.Joined;
            default:
                return com.cylarix.cylarix.network2.ParticipationStatus.Unknown;
        }
    }

    /**
     * Always returns null, so callers must handle a missing email for this type.
     */
    @Override
    public String getUserEmail() {
        return null;
    }
}
