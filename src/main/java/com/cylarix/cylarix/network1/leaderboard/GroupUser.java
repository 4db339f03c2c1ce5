/*
 * Gson and Parceler model for one member of a group leaderboard entry. userImage defaults to an
 * empty string, while the other text fields start null.
 */
package com.cylarix.cylarix.network1.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GroupUser {

    @Expose
    @SerializedName("UserInfo")
    public String userInfo;

    @Expose
    @SerializedName("UserImage")
    public String userImage = "";

    @Expose
    @SerializedName("RankValue")
    public float rankValue;

    @Expose
    @SerializedName("UserId")
    public String userId;
}
