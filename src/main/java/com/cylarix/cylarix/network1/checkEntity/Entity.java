/*
 * Holds one entity record as Gson reads it from JSON, with plan flags and its list of profile item
 * answers; the @Parcel mark ties it to Entity$$Parcelable, which fills these public fields
 * directly.
 */
package com.cylarix.cylarix.network1.checkEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@org.parceler.Parcel
public class Entity {
    @SerializedName("IsDependentPlan")
    @Expose
    public Boolean isDependentPlan;
    /**
     * Starts as an empty list, but a parcel that marked it absent leaves it null after reading.
     */
    @SerializedName("ProfileItemAnswers")
    @Expose
    public ArrayList<ProfileItemAnswer> profileItemAnswers = new ArrayList<ProfileItemAnswer>();
    @SerializedName("IsEmployeePlan")
    @Expose
    public Boolean isEmployeePlan;
    @SerializedName("EntityName")
    @Expose
    public String entityName;
    @SerializedName("IsSpousePlan")
    @Expose
    public Boolean isSpousePlan;
    @SerializedName("Id")
    @Expose
    public String id;
    @SerializedName("Url")
    @Expose
    public String url;


}
