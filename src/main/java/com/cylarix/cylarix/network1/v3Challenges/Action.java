/*
 * Data model for an action, filled by Gson from the Type, Text and Message keys and parceled
 * through Parceler. getAction turns the free-text type into a fixed enum value.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Action {
    /**
     * Every constant except StartHra has a type string of the same spelling in getAction.
     */
    public enum ActionEnum {
        None,
        Track,
        Learn,
        Schedule,
        View,
        ViewHealthProfile,
        ViewHra,
        ViewSubmissions,
        Submit,
        StartHra,
        EventRegister,
        EventUnRegister,
        EventUpdate,
        SelfReportOutcome,
        SelfReportAnswered,
        ExternalBiometric,
        InviteEditor,
        GroupEditor
    }

    /**
     * Defaults to the empty string, which getAction sends to None through its default branch. A
     * null here would instead make the switch throw a NullPointerException.
     */
    @Expose @SerializedName("Type")
    public String type = "";

    @Expose @SerializedName("Text")
    public String text;

    @Expose @SerializedName("Message")
    public String message;

    /**
     * The match is exact and case-sensitive, so "track" or any unlisted string yields None. The
     * one renamed case is "Start", which yields StartHra, while the text "StartHra" itself falls
     * through to None.
     */
    public Action.ActionEnum getAction() {
        switch (type) {
            case "None": return Action.ActionEnum.None;
            case "Track": return Action.ActionEnum.Track;
            case "Learn": return Action.ActionEnum.Learn;
            case "Schedule": return  Action.ActionEnum.Schedule;
            case "View": return Action.ActionEnum.View;
            case "ViewHealthProfile": return Action.ActionEnum.ViewHealthProfile;
            case "ViewHra": return  Action.ActionEnum.ViewHra;
            case "ViewSubmissions": return Action.ActionEnum.ViewSubmissions;
            case "Submit": return Action.ActionEnum.Submit;
            case "Start": return  Action.ActionEnum.StartHra;
            case "EventRegister": return Action.ActionEnum.EventRegister;
            case "EventUnRegister": return Action.ActionEnum.EventUnRegister;
            case "EventUpdate": return Action.ActionEnum.EventUpdate;
            case "SelfReportOutcome": return Action.ActionEnum.SelfReportOutcome;
            case "SelfReportAnswered": return Action.ActionEnum.SelfReportAnswered;
            case "ExternalBiometric": return Action.ActionEnum.ExternalBiometric;
            case "InviteEditor": return ActionEnum.InviteEditor;
            case "GroupEditor": return ActionEnum.GroupEditor;
            default: return Action.ActionEnum.None;
        }
    }

}
