package com.cylarix.cylarix.network1.selfSelectGroups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that accepts the user's invitation into a self-select group of a challenge.
 */
public class SelfSelectAcceptRequest {

    @SerializedName("ChallengeId")
    @Expose
    public String challengeId;

    @SerializedName("ChallengeOwnerId")
    @Expose
    public String challengeOwnerId;

    @SerializedName("GroupId")
    @Expose
    public String groupId;

    public SelfSelectAcceptRequest(String challengeId, String challengeOwnerId, String groupId) {
        this.challengeId = challengeId;
        this.challengeOwnerId = challengeOwnerId;
        this.groupId = groupId;
    }
}
