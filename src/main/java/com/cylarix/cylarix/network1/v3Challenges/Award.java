/*
 * Gson and Parceler model pairing an awardType string with a nested PrizeModel from the AwardType
 * and PrizeModel keys.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Award {

    @Expose @SerializedName("AwardType")
    public String awardType;

    @Expose @SerializedName("PrizeModel")
    public PrizeModel prizeModel;
}
