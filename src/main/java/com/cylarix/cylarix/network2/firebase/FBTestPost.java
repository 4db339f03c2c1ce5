/*
 * Gson body that describes a challenge notification. It carries the notification type, the
 * challenge title, id and progress, an entry date and a tracker display name. The constructor sets
 * all six fields.
 */
package com.cylarix.cylarix.network2.firebase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FBTestPost {

    @SerializedName("NotificationType")
    @Expose
    public String notificationType;

    @SerializedName("ChallengeTitle")
    @Expose
    public String challengeTitle;

    @SerializedName("ChallengeId")
    @Expose
    public String challengeId;

    /**
     * A primitive int, so it always has a value and is never null in the JSON that Gson writes.
     */
    @SerializedName("ChallengeProgress")
    @Expose
    public int challengeProgress;

    @SerializedName("EntryDate")
    @Expose
    public String entryDate;

    @SerializedName("TrackerDisplayName")
    @Expose
    public String trackerDisplayName;

    /**
     * The only constructor needs all six values, so there is no no-argument constructor.
     */
    public FBTestPost(String pNotificationType, String pChallengeTitle, String pChallengeId,
                      int pChallengeProgress, String pEntryDate, String pTrackerDisplayName){
        this.notificationType = pNotificationType;
        this.challengeTitle = pChallengeTitle;
        this.challengeId = pChallengeId;
        this.challengeProgress = pChallengeProgress;
        this.entryDate = pEntryDate;
        this.trackerDisplayName = pTrackerDisplayName;
    }
}
