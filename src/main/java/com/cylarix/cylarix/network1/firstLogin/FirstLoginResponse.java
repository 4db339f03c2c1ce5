/*
 * Holds the VerificationSent flag from a JSON response, read by Gson and parceled through
 * FirstLoginResponse$$Parcelable.
 */
package com.cylarix.cylarix.network1.firstLogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FirstLoginResponse {

    @Expose
    @SerializedName("VerificationSent")
    public boolean verificationSent;
}
