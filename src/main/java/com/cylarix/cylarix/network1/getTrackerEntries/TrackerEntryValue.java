/*
 * Holds one field of a tracker entry: a name, a value and a unit, all strings. Gson fills it from
 * JSON, or the four-argument constructor sets it together with a type that is not serialized.
 */
package com.cylarix.cylarix.network1.getTrackerEntries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerEntryTypeV3;

import org.parceler.Parcel;

@Parcel
public class TrackerEntryValue {

    @SerializedName("FieldName")
    @Expose
    public String FieldName;
    @SerializedName("Value")
    @Expose
    public String Value;
    @SerializedName("Unit")
    @Expose
    public String Unit;

    public static final int NO = -1;
    /**
     * Integer markers for no and yes; Value itself stays a String.
     */
    public static final int YES = 1;


    //
    // Not serialized
    //
    public transient TrackerEntryTypeV3 trackerEntryTypeV3;

    //
    // Default constructor
    //
    public TrackerEntryValue() {
    }

    //
    // Constructor
    //
    public TrackerEntryValue(String fieldName, String value, String unit, TrackerEntryTypeV3 trackerEntryType) {
        FieldName = fieldName;
        Value = value;
        Unit = unit;
        // trackerEntryTypeV3 is transient, so Gson skips it, and the Parcel wrapper neither writes
        // nor reads it, which leaves it null on any unparcelled copy.
        trackerEntryTypeV3 = trackerEntryType;
    }

}
