/*
 * Gson fills the numeric code and the text from the "code" and "message" fields; the class has no
 * setters.
 */
package com.belnovel.mobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One rejected record in a V1 answer.
 */
final class ErrorResponse {
    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
