/*
 * Describes a custom personal challenge that Gson serializes under the names given in
 * SerializedName. The full constructor takes typed enums and stores each one as a string equal to
 * the constant's name, for example PerCalendar becomes "PerCalendar". It attaches Units only for
 * count trackers. The empty constructor leaves every field null, ready for Gson or for filling by
 * hand.
 */
package com.cylarix.cylarix.network1.joinProgramV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomPersonalDetails {
    /**
     * Boxed, so an unset value stays null. The full constructor always fills it from its int
     * argument, as it does amount.
     */
    @Expose
    @SerializedName("Days")
    public Integer days;

    @Expose
    @SerializedName("Amount")
    public Integer amount;

    @Expose
    @SerializedName("FrequencyType")
    public String frequencyType;

    @Expose
    @SerializedName("PositiveOutcome")
    public String positiveOutcome;

    @Expose
    @SerializedName("TrackerType")
    public String trackerType;

    @Expose
    @SerializedName("Name")
    public String name;

    @Expose
    @SerializedName("Units")
    public Units units;

    public enum ChallengeFrequencyTypeEnum {
        Daily,
        PerChallenge,
        PerCalendar
    }

    public enum TrackerTypeEnum {
        Measurement,
        Fitness,
        Count,
        YesNo,
        MultipleChoice
    }

    public enum PositiveOutcomeEnum {
        Yes,
        No
    }

    public CustomPersonalDetails() {

    }

    /**
     * Each switch needs a non-null enum, because passing null throws NullPointerException at the
     * switch.
     */
    public CustomPersonalDetails(String name, int days, int amount, ChallengeFrequencyTypeEnum frequencyType, PositiveOutcomeEnum positiveOutcome, TrackerTypeEnum trackerType, String unitSingular, String unitPlural) {
        this.name = name;
        this.days = days;
        this.amount = amount;
        switch (frequencyType) {
            case Daily:
                this.frequencyType = "Daily";
                break;
            case PerChallenge:
                this.frequencyType = "PerChallenge";
                break;
            case PerCalendar:
                this.frequencyType = "PerCalendar";
                break;
        }
        switch (positiveOutcome) {
            case Yes:
                this.positiveOutcome = "Yes";
                break;
            case No:
                this.positiveOutcome = "No";
                break;
        }

        switch (trackerType) {
            case Measurement:
                this.trackerType = "Measurement";
                break;
            case Fitness:
                this.trackerType = "Fitness";
                break;
            case Count:
                this.trackerType = "Count";
                break;
            case YesNo:
                this.trackerType = "YesNo";
                break;
            case MultipleChoice:
                this.trackerType = "MultipleChoice";
                break;
        }

        // unitSingular and unitPlural are used only for Count. For every other tracker type units
        // stays null and those two arguments are ignored.
        if (trackerType == TrackerTypeEnum.Count) {
            this.units = new Units();
            this.units.plural = unitPlural;
            this.units.singular = unitSingular;
        }
    }
}
