/*
 * Answer option parsed by Gson from capitalized JSON keys and made parcelable by Parceler;
 * instances order by sequence number.
 */
package com.cylarix.cylarix.network1.university;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AnswerChoice implements Comparable {

    @SerializedName("HelpText")
    @Expose
    public String helpText;

    @SerializedName("ChoiceText")
    @Expose
    public String choiceText;

    @SerializedName("SequenceNumber")
    @Expose
    public int sequenceNumber;

    @SerializedName("IsRightAnswer")
    @Expose
    public boolean isRightAnswer;

    /**
     * Ascending by sequenceNumber, so 2 against 5 returns -1; equal numbers return 0, and an
     * argument that is not an AnswerChoice fails the cast.
     */
    @Override
    public int compareTo(Object otherChoice) {
        AnswerChoice other = (AnswerChoice) otherChoice;
        if(sequenceNumber > other.sequenceNumber) return 1;
        if(sequenceNumber < other.sequenceNumber) return -1;
        else return 0;
    }
}
