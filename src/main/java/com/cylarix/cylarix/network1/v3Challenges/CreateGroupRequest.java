/*
 * Gson request body holding a group name and the user strings to invite, under the Name and
 * UsersToInvite keys.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateGroupRequest {
    @Expose
    @SerializedName("Name")
    public String name;

    @Expose
    @SerializedName("UsersToInvite")
    public ArrayList<String> usersToInvite;
}
