/*
 * Gson body carrying a start date string, an isCustom flag and an optional CustomPersonalDetails.
 * Both constructors leave isCustom false and the custom block null.
 */
package com.cylarix.cylarix.network1.joinProgramV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonalDetails {
    @Expose
    @SerializedName("StartDate")
    public String startDate;

    @Expose
    @SerializedName("IsCustom")
    public boolean isCustom = false;

    @Expose
    @SerializedName("CustomPersonalDetails")
    public CustomPersonalDetails customPersonalDetails;

    public PersonalDetails() {

    }

    public PersonalDetails(String startDate) {
        this.startDate = startDate;
    }
}
