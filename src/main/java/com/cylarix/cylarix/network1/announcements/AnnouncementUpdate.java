/*
 * Carries an announcement id and an archived flag under the JSON keys AnnouncementId and
 * IsArchived.
 */
package com.cylarix.cylarix.network1.announcements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AnnouncementUpdate {
    @Expose
    @SerializedName("AnnouncementId")
    public String announcementId;
    @Expose
    @SerializedName("IsArchived")
    public boolean isArchived;
    /**
     * Both constructors set isArchived to true. This no-argument one, which the unparcel path also
     * uses, sets an empty id.
     */
    public AnnouncementUpdate(){
        this.announcementId = "";
        this.isArchived = true;
    }
    public AnnouncementUpdate(String aid){
        this.isArchived = true;
        this.announcementId = aid;
    }
}
