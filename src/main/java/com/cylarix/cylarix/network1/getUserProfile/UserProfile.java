/*
 * Holds a user's profile settings, mapped to and from JSON by Gson and marked for Parceler so
 * UserProfile$$Parcelable can write it to a Parcel. A few helpers turn the raw string fields into
 * yes-or-no checks and a language value.
 */
package com.cylarix.cylarix.network1.getUserProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class UserProfile {
    /**
     * Defaults to an empty string, so isTextToolEnabled stays false until a value is set.
     */
    @Expose
    @SerializedName("TextToolStatus")
    public String textToolStatus = "";

    @Expose
    @SerializedName("IsTextEnabled")
    public boolean isTextEnabled;

    @Expose
    @SerializedName("TextToolVerificationStatus")
    public String TextToolVerificationStatus = "";

    @Expose
    @SerializedName("MobileNumber")
    public String mobileNumber;


    @Expose
    @SerializedName("PreferredLanguage")
    public String preferredLanguage;

    @Expose
    @SerializedName("RemoveTextCommunications")
    public boolean removeTextCommunications;

    @Expose
    @SerializedName("PreferredEmail")
    public String preferredEmail;

    @Expose
    @SerializedName("RemoveEmailCommunications")
    public boolean removeEmailCommunications;

    @Expose
    @SerializedName("HideWeeklyStatusEmail")
    public boolean hideWeeklyStatusEmail;

    @Expose
    @SerializedName("HideFromLeaderboards")
    public boolean hideFromLeaderboards;

    /**
     * Starts as an empty list rather than null, though a parcel read can still set it to null.
     */
    @Expose
    @SerializedName("ProfileAnswers")
    public ArrayList<ProfileItemAnswer> profileAnswers = new ArrayList<>();

    public boolean isTextToolEnabled() {
        // This is an exact, case-sensitive match, so "enabled" or null both give false.
        return textToolStatus != null && textToolStatus.equals("Enabled");
    }

    public boolean isTextToolVerified() {
        return TextToolVerificationStatus != null && TextToolVerificationStatus.equals("Verified");
    }

    public MultiLingualHelper.Language getPreferedLanguage() {
        if (preferredLanguage != null) {
            // Any code beginning with es, such as es-MX, maps to Spanish. Null or any other code
            // falls back to English.
            if (preferredLanguage.startsWith("es"))
                return MultiLingualHelper.Language.Spanish;
        }
        return MultiLingualHelper.Language.English;
    }

    public void setPreferedLanguage(MultiLingualHelper.Language language) {
        preferredLanguage = MultiLingualHelper.getLanguageCodeServer(language);
    }

}
