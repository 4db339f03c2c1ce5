/*
 * Carries a password change request; Gson writes each field under the JSON key given in its
 * @SerializedName, and @Expose keeps it included when Gson is set to skip fields without that
 * mark.
 */
package com.cylarix.cylarix.network1.changePassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordBody {
    @SerializedName("NewPassword")
    @Expose
    public String newPassword;
    @SerializedName("ConfirmPassword")
    @Expose
    public String confirmPassword;
    @SerializedName("OldPassword")
    @Expose
    public String oldPassword;
    @SerializedName("Url")
    @Expose
    public String url;
    @SerializedName("UserId")
    @Expose
    public String userId;
    @SerializedName("Email")
    @Expose
    public String email;


    /**
     * Arguments run userId, email, url, old, new, confirm, which differs from the field order, so
     * callers must pass them in this sequence.
     */
    public ChangePasswordBody(String userId, String email, String url, String oldPassword, String newPassword, String confirmPassword) {
        this.userId = userId;
        this.email = email;
        this.url = url;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    public ChangePasswordBody() {

    }
}
