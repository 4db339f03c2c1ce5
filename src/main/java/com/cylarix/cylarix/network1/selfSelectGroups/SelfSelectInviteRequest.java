/*
 * Holds four values that Gson turns into the request's JSON. Each public field goes out under the
 * capitalized name in its @SerializedName, and @Expose marks it for Gson setups that only write
 * annotated fields.
 */
package com.cylarix.cylarix.network1.selfSelectGroups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Request body that invites users into a self-select group of a challenge.
 */
public class SelfSelectInviteRequest {

    @SerializedName("UsersToInvite")
    @Expose
    public ArrayList<String> usersToInvite;

    @SerializedName("ChallengeId")
    @Expose
    public String challengeId;

    @SerializedName("ChallengeOwnerId")
    @Expose
    public String challengeOwnerId;

    @SerializedName("GroupId")
    @Expose
    public String groupId;

    public SelfSelectInviteRequest(ArrayList<String> usersToInvite, String challengeId, String challengeOwnerId, String groupId) {
        // The list is kept by reference, not copied, so changes the caller makes later appear in
        // the body if it is serialized after them.
        this.usersToInvite = usersToInvite;
        this.challengeId = challengeId;
        this.challengeOwnerId = challengeOwnerId;
        this.groupId = groupId;
    }
}
