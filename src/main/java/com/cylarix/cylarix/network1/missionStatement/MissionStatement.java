/*
 * Describes one mission statement from the server: flags for editing and display, its text, and a
 * numeric type code that getType turns into an enum value.
 */
package com.cylarix.cylarix.network1.missionStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MissionStatement {

    @Expose
    @SerializedName("Editable")
    public boolean editable;
    @Expose
    @SerializedName("Enabled")
    public boolean enabled;
    @Expose
    @SerializedName("Text")
    public String text;
    @Expose
    @SerializedName("Type")
    public Integer type;


    /**
     * Codes 0, 1 and 2 map to Company, Wellness and Personal. Any other code, such as 5, falls
     * back to Company.
     */
    public MissionStatementType getType() {
        switch (type) {
            case 0:
                return MissionStatementType.Company;
            case 1:
                return MissionStatementType.Wellness;
            case 2:
                return MissionStatementType.Personal;
            default:
                return MissionStatementType.Company;
        }
    }

    public enum MissionStatementType {
        Company, Wellness, Personal
    }

}
