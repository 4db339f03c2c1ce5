/*
 * Models one message-board post whose fields Gson maps from JSON keys, and orders posts by their
 * date string, which DateUtil2 parses to a LocalDateTime each time a comparison needs it.
 */
package com.cylarix.cylarix.network1.messageBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.util2.DateUtil2;

import java.time.LocalDateTime;

public class Message implements Comparable {

    @Expose
    @SerializedName("AllowDelete")
    public boolean allowDelete;
    @Expose
    @SerializedName("Date")
    public String date;
    @Expose
    @SerializedName("Image")
    public String image;
    @Expose
    @SerializedName("ImageThumbnail")
    public String imageThumbnail;
    @Expose
    @SerializedName("MessageId")
    public String messageId;
    @Expose
    @SerializedName("Name")
    public String name;
    @Expose
    @SerializedName("ProfileImage")
    public String profileImage;
    @Expose
    @SerializedName("SourceId")
    public String sourceId;
    @Expose
    @SerializedName("Text")
    public String text;
    @Expose
    @SerializedName("UploadImageName")
    public String uploadImageName;
    @Expose
    @SerializedName("UserId")
    public String userId;


    /**
     * Parses the raw date string again on every call, since nothing is cached, so a single
     * compareTo may parse up to four times.
     */
    public LocalDateTime getDate() {
        return DateUtil2.toDateTimeNonHRA(date);
    }

    /**
     * Sorting ascending puts the earlier post first: a post dated after the other returns 1, one
     * dated before returns -1. If the cast or a date conversion throws, the two posts compare as
     * equal instead of aborting the sort.
     */
    @Override
    public int compareTo(Object o) {
        try {
            Message another = (Message) o;
            if (this.getDate().isAfter(another.getDate())) {
                return 1;
            } else if (this.getDate().isBefore(another.getDate())) {
                return -1;
            } else
                return 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
