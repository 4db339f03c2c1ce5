/*
 * One entry in an event registration, holding the SessionIdStartDateTime string and an action
 * string, both written as given under their JSON keys.
 */
package com.cylarix.cylarix.network1.registerEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionAction {

    @Expose
    @SerializedName("SessionIdStartDateTime")
    public String sessionIdStartDateTime;
    @Expose
    @SerializedName("Action")
    public String action;

    public SessionAction(String sessionIdStartDateTime, String action) {

        this.sessionIdStartDateTime = sessionIdStartDateTime;
        this.action = action;
    }
}
