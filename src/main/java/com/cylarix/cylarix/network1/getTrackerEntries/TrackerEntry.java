/*
 * Holds one tracker entry as Gson reads it from JSON, marked for Parceler so it can be passed
 * between Android components. getType turns the numeric TrackerType into an enum value.
 */
package com.cylarix.cylarix.network1.getTrackerEntries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TrackerEntry {

    @SerializedName("TrackerType")
    @Expose
    public Integer TrackerType;
    @SerializedName("TrackerUserTrackerEntryDto")
    @Expose
    public TrackerUserTrackerEntryDto TrackerUserTrackerEntryDto;

    @SerializedName("TrackerEntryKeyDate")
    @Expose
    public String TrackerEntryKeyDate;



    //
    // Remap types
    //
    public enum TrackerEntryTypeEnum {
        Measurement, // 0
        Fitness, // 1
        Count, // 2
        YesNo, // 3
        MultipleChoice, // 4
        Undefined
    }
    /**
     * Maps the integer code to the enum through the switch below; any code outside 0 to 4, such as
     * 7, gives Undefined.
     */
    public TrackerEntryTypeEnum getType() {
        int type = TrackerType;
        switch (type) {
            default: return TrackerEntryTypeEnum.Undefined;
            case 0: return TrackerEntryTypeEnum.Measurement;
            case 1: return TrackerEntryTypeEnum.Fitness;
            case 2: return TrackerEntryTypeEnum.Count;
            case 3: return TrackerEntryTypeEnum.YesNo;
            case 4: return TrackerEntryTypeEnum.MultipleChoice;
        }
    }

}
