/*
 * Holds one page of a course, filled by Gson from the JSON keys named in @SerializedName and
 * copied into a Parcel through Page$$Parcelable. Its compareTo orders pages by sequenceNumber, so
 * sorting a list of pages puts lower sequence numbers first.
 */
package com.cylarix.cylarix.network1.university;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Page implements Comparable {
    @Expose
    @SerializedName("ContentType")
    public String contentType;

    @Expose
    @SerializedName("BackgroundColor")
    public String backgroundColor;

    @Expose
    @SerializedName("SequenceNumber")
    public int sequenceNumber;

    @Expose
    @SerializedName("HeaderText")
    public String headerText;

    @Expose
    @SerializedName("PageVideo")
    public String pageVideo;

    /**
     * Starts as an empty list, so a page built with the no-argument constructor has no questions
     * rather than null.
     */
    @Expose
    @SerializedName("Questions")
    public ArrayList<Question> questions = new ArrayList<>();

    @Expose
    @SerializedName("OwnerId")
    public String ownerId;

    @Expose
    @SerializedName("DateUpdated")
    public String dateUpdated;

    @Expose
    @SerializedName("ContentDescription")
    public String contentDescription;

    @Expose
    @SerializedName("Name")
    public String name;

    @Expose
    @SerializedName("PageImage")
    public String pageImage;

    @Expose
    @SerializedName("Id")
    public String id;

    @Expose
    @SerializedName("Text")
    public String text;

    @Expose
    @SerializedName("DateCreated")
    public String dateCreated;

    @Expose
    @SerializedName("CourseId")
    public String courseId;

    @Expose
    @SerializedName("Status")
    public String status;

    /**
     * Carries no Gson annotations, so it is not filled from JSON, but it is written to and read
     * from the Parcel.
     */
    public boolean completed = false;

    @Override
    public int compareTo(Object otherChoice) {
        // Negative when this page's sequenceNumber is lower; for example, 2 against 5 gives -3. An
        // argument that is not a Page throws ClassCastException.
        return sequenceNumber - ((Page)otherChoice).sequenceNumber;
    }
}
