/*
 * Request body of four string ids that Gson writes under the capitalized keys UserId, GroupId,
 * ChallengeId and ChallengeOwnerId.
 */
package com.cylarix.cylarix.network1.switchGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SwitchGroupRequest {

    @SerializedName("UserId")
    @Expose
    public String userId;

    @SerializedName("GroupId")
    @Expose
    public String groupId;

    @SerializedName("ChallengeId")
    @Expose
    public String challengeId;

    @SerializedName("ChallengeOwnerId")
    @Expose
    public String challengeOwnerId;

    /**
     * Arguments follow the field order; a null argument stays null, and Gson by default leaves
     * null fields out of the JSON it writes.
     */
    public SwitchGroupRequest(String userId, String groupId, String challengeId, String challengeOwnerId) {
        this.userId = userId;
        this.groupId = groupId;
        this.challengeId = challengeId;
        this.challengeOwnerId = challengeOwnerId;
    }
}
