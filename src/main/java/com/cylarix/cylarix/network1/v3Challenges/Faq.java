/*
 * Gson and Parceler model for a question and answer string pair plus a boolean read from the Id
 * key.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Faq {

    @Expose @SerializedName("Question")
    public String question;

    @Expose @SerializedName("Answer")
    public String answer;

    @Expose @SerializedName("Id")
    public boolean id;
}
