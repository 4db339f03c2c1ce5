/*
 * Gson response whose JSON "Data" object is read into a V3Program.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class V3DetailResponse {

    @SerializedName("Data")
    @Expose
    public V3Program program;
}
