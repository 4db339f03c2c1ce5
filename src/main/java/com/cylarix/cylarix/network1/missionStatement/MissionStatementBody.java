/*
 * Response wrapper that adds the "Data" list of mission statements to the fields V2Response
 * supplies.
 */
package com.cylarix.cylarix.network1.missionStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.network1.V2Response;

import java.util.ArrayList;

public class MissionStatementBody extends V2Response {

    @Expose
    @SerializedName("Data")
    public ArrayList<MissionStatement> data;

}
