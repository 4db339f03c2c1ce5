/*
 * Gson request body for joining a program by id, owner and group with a list of users to invite.
 * By default it is a non-personal request with no PersonalDetails attached.
 */
package com.cylarix.cylarix.network1.joinProgramV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JoinProgramRequest {
    @Expose
    @SerializedName("ProgramId")
    public String programId;

    @Expose
    @SerializedName("OwnerId")
    public String ownerId;

    @Expose
    @SerializedName("GroupId")
    public String groupId;

    @Expose
    @SerializedName("UsersToInvite")
    public ArrayList<String> usersToInvite;

    @Expose
    @SerializedName("IsPersonal")
    public boolean isPersonal = false;

    @Expose
    @SerializedName("PersonalDetails")
    public PersonalDetails personalDetails = null;
}
