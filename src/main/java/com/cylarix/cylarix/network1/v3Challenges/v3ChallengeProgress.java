/*
 * Challenge progress as a display string and a nullable Float percent, read from the JSON keys
 * "Display" and "Percent".
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class v3ChallengeProgress {

    @Expose
    @SerializedName("Display")
    public String display;

    @Expose
    @SerializedName("Percent")
    public Float percent;

}
