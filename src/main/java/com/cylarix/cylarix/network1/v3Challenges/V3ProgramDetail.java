/*
 * Holds a challenge program's details as Gson parses them from JSON, using the keys given in
 * @SerializedName, and as Parceler carries them between components. The helper methods read limits
 * from the first group only, look for documents by type text, find the group the user has joined
 * and turn the unit text into UnitEnum. The list fields may be null, and every helper checks for
 * that before it iterates.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class V3ProgramDetail {


    @SerializedName("ProgramGroups")
    @Expose
    public ArrayList<ProgramGroup>  programGroups;

    @SerializedName("ProgramDateDisplay")
    @Expose
    public String programDateDisplay;

    @SerializedName("Description")
    @Expose
    public String description;

    @SerializedName("Videos")
    @Expose
    public ArrayList<Video> videos;

    @SerializedName("Event")
    @Expose
    public V3Event event;

    @SerializedName("StatusTopText")
    @Expose
    public String  statusTopText;

    @SerializedName("ProgramDocuments")
    @Expose
    public ArrayList<V3ProgramDocument>  ProgramDocuments = new ArrayList<>();

    @SerializedName("Faqs")
    @Expose
    public ArrayList<Faq> faqs;

    @SerializedName("Unit")
    @Expose
    public String unit = "";

    @SerializedName("InvitedUsers")
    @Expose
    public ArrayList<InvitedUser> InvitedUsers;

    @SerializedName("Awards")
    @Expose
    public ArrayList<Award> awards;

    @SerializedName("StatusBottomText")
    @Expose
    public String statusBottomText;

    @SerializedName("AllDocumentText")
    @Expose
    public String allDocumentText;

    public V3ProgramDetail() {
    }



    /**
     * Only the first group's details are read; with no groups or null details it returns 0, so
     * that result looks the same as a real minimum of 0.
     */
    public int getGroupMin() {
        if (this.programGroups != null && this.programGroups.size() > 0  && this.programGroups.get(0).getDetails() != null) {
            return this.programGroups.get(0).getDetails().getMin();
        }
       return 0;
    }

    /**
     * Mirrors getGroupMin, reading getMax from the first group's details and falling back to 0.
     */
    public int getGroupMax() {
        if (this.programGroups != null && this.programGroups.size() > 0  && this.programGroups.get(0).getDetails() != null) {
            return this.programGroups.get(0).getDetails().getMax();
        }
        return 0;
    }


    /**
     * Matches the document type "program" ignoring case and returns at the first hit; documents
     * with a null type are skipped.
     */
    public boolean hasChallengeDocuments(){

        if (ProgramDocuments == null){
            return false;
        }

        for (V3ProgramDocument doc: ProgramDocuments) {
            if (doc.getDocumentType() != null && doc.getDocumentType().equalsIgnoreCase("program")){
                return true;
            }
        }

        return false;
    }


    /**
     * Same scan as hasChallengeDocuments, but for the type "SelfReport", also ignoring case.
     */
    public boolean hasSelfReportSubmissionDocuments(){

        if (ProgramDocuments == null){
            return false;
        }

        for (V3ProgramDocument doc: ProgramDocuments) {
            if (doc.getDocumentType() != null && doc.getDocumentType().equalsIgnoreCase("SelfReport") ){
                return true;
            }
        }

        return false;
    }

    /**
     * True for both a null group list and an empty one.
     */
    public boolean isGroupsPending(){
        return programGroups == null || programGroups.size() == 0;

    }

    /**
     * Returns the first group in list order whose status is Joined, or null when there are no
     * groups or none has been joined.
     */
    public ProgramGroup getCurrentGroup()
    {
        ProgramGroup currentGroup = null;

        if (programGroups != null) {
            for(ProgramGroup g: programGroups)
            {
                if (g.getStatus() == ProgramGroupStatus.Joined)
                {
                    currentGroup = g;
                    break;
                }
            }
        }

        return currentGroup;
    }

    public enum UnitEnum {
        Miles,
        Kilometers,
        Distance,
        Minutes,
        Duration,
        Calories,
        Steps, Days, Other
    };


    public UnitEnum getUnit() {

        // Matching is case-sensitive, so "miles", an empty unit and any text not listed all map to
        // Other.
        switch (unit) {
            case "Miles":
                return UnitEnum.Miles;

            case "Steps":
                return UnitEnum.Steps;

            case "Minutes":
                return UnitEnum.Minutes;

            case "Duration":
                return UnitEnum.Duration;

            case "Calories":
                return UnitEnum.Calories;

            case "Kilometers":
                return UnitEnum.Kilometers;

            case "Distance":
                return UnitEnum.Distance;

            case "Days":
                return  UnitEnum.Days;

            default:
                return UnitEnum.Other;
        }

    }



}
