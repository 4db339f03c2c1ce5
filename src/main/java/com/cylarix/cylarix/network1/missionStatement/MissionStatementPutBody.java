/*
 * Request body carrying only the new statement text, serialized under the "Text" key.
 */
package com.cylarix.cylarix.network1.missionStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MissionStatementPutBody {

    @Expose
    @SerializedName("Text")
    public String text;

    public MissionStatementPutBody(String text) {
        this.text = text;
    }

}
