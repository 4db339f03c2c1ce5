/*
 * Request body carrying one user name, which Gson writes under the key "UserName" because of the
 * serialized-name annotation.
 */
package com.cylarix.cylarix.network1.resetPassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

    @SerializedName("UserName")
    @Expose
    public String UserName;

    public ResetPasswordRequest(String userName) {
        this.UserName = userName;
    }
}
