/*
 * Request body pairing an event identifier with a list of session actions. The constructor keeps a
 * reference to the given list, so later edits to that list show up in the body.
 */
package com.cylarix.cylarix.network1.registerEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegisterEventBody {

    @Expose
    @SerializedName("EventId")
    public String eventId;
    @Expose
    @SerializedName("SessionActions")
    public ArrayList<SessionAction> sessionActions;

    public RegisterEventBody(String eventId, ArrayList<SessionAction> sessionActions) {
        this.eventId = eventId;
        this.sessionActions = sessionActions;
    }
}
