/*
 * Holds the message text Gson reads from a password change response.
 */
package com.cylarix.cylarix.network1.changePassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordResult {
    @SerializedName("message")
    @Expose
    public String message;

}
