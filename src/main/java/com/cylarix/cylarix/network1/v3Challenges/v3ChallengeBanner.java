/*
 * Holds a challenge banner's colours, icon, text, type and link, mapped from JSON keys such as
 * "BackgroundColor" by Gson and made parcelable by Parceler's @Parcel.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class v3ChallengeBanner {

    @Expose
    @SerializedName("BackgroundColor")
    public String backgroundColor;

    @Expose
    @SerializedName("IconUrl")
    public String iconUrl;

    @Expose
    @SerializedName("Text")
    public String text;

    @Expose
    @SerializedName("Type")
    public String type;

    @Expose
    @SerializedName("TextColor")
    public String textColor;

    @Expose
    @SerializedName("Url")
    public String url;


    /**
     * Any value other than exactly "Standard" maps to Custom. A null type throws
     * NullPointerException, because equals is called on it.
     */
    public BannerType getType(){
        if(type.equals("Standard")) return BannerType.Standard;
        else return BannerType.Custom;
    }

    public enum BannerType{
        Standard, Custom
    }
}
