/*
 * Holds a message-board reply as Gson reads it: the "Data" array becomes Message objects, beside
 * an error value and a success flag.
 */
package com.cylarix.cylarix.network1.messageBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetMessageResponse {

    @Expose
    @SerializedName("Data")
    public ArrayList<Message> data;
    @Expose
    @SerializedName("Error")
    public Object error;
    @Expose
    @SerializedName("IsSuccessful")
    public boolean isSuccessful;

}
