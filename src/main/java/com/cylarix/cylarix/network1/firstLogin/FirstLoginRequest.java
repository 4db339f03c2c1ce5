/*
 * Carries the profile and unit settings as strings under capitalized JSON names for Gson, and is
 * parceled through FirstLoginRequest$$Parcelable.
 */
package com.cylarix.cylarix.network1.firstLogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FirstLoginRequest {

    /**
     * Defaults to the string "false". The eleven-argument constructor does not set it, so it stays
     * "false" unless assigned afterwards.
     */
    @Expose
    @SerializedName("MobileChanged")
    public String mobileChanged = "false";

    @Expose
    @SerializedName("EntityId")
    public String entityId;
    @Expose
    @SerializedName("UserId")
    public String userId;
    @Expose
    @SerializedName("Email")
    public String email;
    @Expose
    @SerializedName("HeightUnits")
    public String heightUnits;
    @Expose
    @SerializedName("WeightUnits")
    public String weightUnits;
    @Expose
    @SerializedName("LengthUnits")
    public String lengthUnits;
    @Expose
    @SerializedName("DistanceUnits")
    public String distanceUnits;
    @Expose
    @SerializedName("Height")
    public String height;
    @Expose
    @SerializedName("Height2")
    public String height2;
    @Expose
    @SerializedName("Weight")
    public String weight;
    @Expose
    @SerializedName("MobileNumber")
    public String mobileNumber;

    /**
     * Used by the Parceler reader, which creates an empty instance and then assigns the fields
     * directly.
     */
    public FirstLoginRequest() {
    }

    public FirstLoginRequest(String entityId, String userId, String email, String heightUnits, String weightUnits, String lengthUnits, String distanceUnits, String height, String height2, String weight, String mobileNumber) {
        this.entityId = entityId;
        this.userId = userId;
        this.email = email;
        this.heightUnits = heightUnits;
        this.weightUnits = weightUnits;
        this.lengthUnits = lengthUnits;
        this.distanceUnits = distanceUnits;
        this.height = height;
        this.height2 = height2;
        this.weight = weight;
        this.mobileNumber = mobileNumber;
    }
}
