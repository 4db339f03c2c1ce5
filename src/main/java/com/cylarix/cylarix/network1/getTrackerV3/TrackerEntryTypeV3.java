/*
 * Describes one input field of a tracker: its label, type, decimal places, units, validations and
 * selectable options, filled by Gson from the annotated JSON keys. The lookup methods scan Options
 * in list order and translate between an option's shown name and its stored values. Each returns
 * an empty string when nothing matches.
 */
package com.cylarix.cylarix.network1.getTrackerV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.network1.CommonValidationV3;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TrackerEntryTypeV3 {
    @Expose
    @SerializedName("FieldNameDisplay")
    public String FieldNameDisplay;

    @Expose
    @SerializedName("FieldName")
    public String FieldName;

    @Expose
    @SerializedName("FieldValidations")
    public ArrayList<CommonValidationV3> EntryValidations = new ArrayList<>();

    @Expose
    @SerializedName("FieldDecimalPlaces")
    public Integer DecimalPlaces;

    @Expose
    @SerializedName("FieldType")
    public String FieldType;

    @Expose
    @SerializedName("FieldOptions")
    public List<OptionV3> Options = new ArrayList<>();

    @Expose
    @SerializedName("FieldUnitsSingular")
    public String EntrySingularUnits;

    @Expose
    @SerializedName("FieldUnitsPlural")
    public String EntryPluralUnits;


    public String getDisplayFromValue(String optionValue) {
        for (OptionV3 option : Options) {
            if (option.OptionValue.equals(optionValue)) {
                return option.OptionName;
            }
        }
        return "";
    }

    /**
     * For the first option whose name matches, a non-empty MPH wins over OptionValue; an option
     * with MPH "3.5" and OptionValue "7" yields "3.5".
     */
    public String getValueFromDisplay(String displayName) {
        for (OptionV3 option : Options) {
            if (option.OptionName.equals(displayName)) {
                if (option.MPH != null && option.MPH.length() > 0) {
                    return option.MPH;
                }
                return option.OptionValue;
            }
        }
        return "";
    }

    public String getMETFromDisplay(String displayName) {
        if (Options.size() == 1) {
            // A single option applies regardless of the display name
            return Options.get(0).OptionValue;
        }
        for (OptionV3 option : Options) {
            if (option.OptionName.equals(displayName)) {
                return option.OptionValue;
            }
        }
        return "";
    }

    /**
     * Unlike getValueFromDisplay, a match whose MPH is null or empty does not end the scan. A
     * later option with the same name and a non-empty MPH can still be returned.
     */
    public String getMPHFromDisplay(String displayName) {
        for (OptionV3 option : Options) {
            if (option.OptionName.equals(displayName)) {
                if (option.MPH != null && option.MPH.length() > 0) {
                    return option.MPH;
                }
            }
        }
        return "";
    }
}
