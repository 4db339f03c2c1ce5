/*
 * Activity id and action string, sent under the JSON keys ActivityId and Action.
 */
package com.cylarix.cylarix.network1.bookmark;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class BookmarkBody {
    @Expose
    @SerializedName("ActivityId")
    public String ActivityId;
    @Expose
    @SerializedName("Action")
    public String Action;
    /**
     * Leaves both fields null. The wrapper's read calls it before filling the fields.
     */
    public BookmarkBody() {

    }

    public BookmarkBody(String id, String action) {
        this.ActivityId = id;
        this.Action = action;
    }
}
