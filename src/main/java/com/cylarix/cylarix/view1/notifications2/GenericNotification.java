/*
 * Holds one notification, with fields mapped to their JSON names for Gson and marked for Parceler.
 * The type is stored as a raw string, and getType and setType translate between that string and
 * NotificationType. The two value constructors set it through setType, so it holds one of the enum
 * names.
 */
package com.cylarix.cylarix.view1.notifications2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GenericNotification {

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("required")
    public boolean required;

    @Expose
    @SerializedName("entityID")
    public String entityID;

    @Expose
    @SerializedName("html")
    public String html;

    @Expose
    @SerializedName("notificationID")
    public String notificationID;

    /**
     * Every string field, including type, starts as null here.
     */
    public GenericNotification() { required = false; }



    public GenericNotification(NotificationType type, String entityID) {
        this.setType(type);
        this.entityID = entityID;
    }

    /**
     * Always tags the notice as WellnessNew, and notificationData becomes the HTML body that is
     * shown.
     */
    public GenericNotification(String notificationID,String notificationData,boolean required) {
        this.setType(NotificationType.WellnessNew);
        this.html = notificationData;
        this.notificationID = notificationID;
        this.required = required;
    }

    /**
     * The switch needs type to be non-null. Any string other than the four listed names maps to
     * Unexpected, e.g. "eula" in lower case.
     */
    public NotificationType getType() {

        switch (type) {
            case "WellnessOld":
                return NotificationType.WellnessOld;
            case "WellnessNew":
                return NotificationType.WellnessNew;
            case "Privacy":
                return NotificationType.Privacy;
            case "Eula":
                return NotificationType.Eula;
            default:
                return NotificationType.Unexpected;
        }
    }

    /**
     * Unexpected has no case, so passing it leaves the stored type string unchanged.
     */
    public void setType(NotificationType typeEnum) {
        switch (typeEnum) {
            case WellnessOld:
                this.type = "WellnessOld";
                break;
            case WellnessNew:
                this.type = "WellnessNew";
                break;
            case Privacy:
                this.type = "Privacy";
                break;
            case Eula:
                this.type = "Eula";
                break;
        }
    }


}
