/*
 * Response body whose JSON "Data" array Gson maps into a list of V3Program entries named
 * challenges.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class v3ChallengesResponse {

    @SerializedName("Data")
    @Expose
    public ArrayList<V3Program> challenges;

}
