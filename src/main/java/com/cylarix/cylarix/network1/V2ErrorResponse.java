/*
 * Gson model for an error reply: a message string plus a list of separate error strings.
 */
package com.cylarix.cylarix.network1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class V2ErrorResponse {


    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("errors")
    public ArrayList<String> errors;

}
