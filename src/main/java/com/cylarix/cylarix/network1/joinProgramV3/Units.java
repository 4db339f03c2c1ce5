/*
 * Singular and plural unit labels, which CustomPersonalDetails attaches only for count trackers.
 */
package com.cylarix.cylarix.network1.joinProgramV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Units {
    @Expose
    @SerializedName("Singular")
    public String singular;

    @Expose
    @SerializedName("Plural")
    public String plural;
}
