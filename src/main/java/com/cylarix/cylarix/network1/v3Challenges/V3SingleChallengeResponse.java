/*
 * Gson target whose only field receives the V3Program found under the JSON key "Data".
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class V3SingleChallengeResponse {

    @SerializedName("Data")
    @Expose
    public V3Program challenge;



}
