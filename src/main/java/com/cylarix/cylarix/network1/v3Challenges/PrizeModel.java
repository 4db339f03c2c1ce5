/*
 * Gson and Parceler model holding reward and Place strings from the Reward and Place keys.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PrizeModel {

    @Expose @SerializedName("Reward")
    public String reward;

    @Expose @SerializedName("Place")
    public String Place;

}
