/*
 * Holds the user profile parsed by Gson and maps the raw preferred-language code onto one of two
 * app languages.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import com.cylarix.cylarix.view5.language.MultiLingualHelper

data class UserInfoData(@SerializedName("Id") val id: String,
                        @SerializedName("Email") val email: String,
                        @SerializedName("FirstName") val firstName: String,
                        @SerializedName("LastName") val lastName: String,
                        @SerializedName("Roles") val roles: ArrayList<String> = ArrayList(),
                        @SerializedName("ProfileImage") val profileImage: String,
                        val PreferredLanguage: String,
                        @SerializedName("HasUniversityAccess") val hasUniversityAccess: Boolean = false)
{
    /**
     * A code starting with "es", such as "es-MX", yields Spanish. Empty or other codes, like
     * "en-US" or "fr", fall back to English. The check is case-sensitive, so "ES" also gives
     * English.
     */
    val preferredLanguage
        get() = PreferredLanguage.let {
             when { it.isNotEmpty() && it.startsWith("es")-> MultiLingualHelper.Language.Spanish
                    else -> MultiLingualHelper.Language.English
                }
            }
}
