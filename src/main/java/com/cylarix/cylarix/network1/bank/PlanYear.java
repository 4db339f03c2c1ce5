/*
 * Plan year id and bounds, with the start and end dates kept as the raw strings received and not
 * parsed here.
 */
package com.cylarix.cylarix.network1.bank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanYear {


    @SerializedName("Id")
    @Expose
    public String id;
    @SerializedName("StartDate")
    @Expose
    public String startDate;
    @SerializedName("EndDate")
    @Expose
    public String endDate;

}
