/*
 * Holds the single message string Gson reads from a server reply's "message" key.
 */
package com.cylarix.cylarix.network1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericServerResponse {

    @Expose
    @SerializedName("message")
    public String message;

}
