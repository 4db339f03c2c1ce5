/*
 * Models a challenge banner that Gson fills from capitalized JSON keys and Parcelize lets Android
 * pass between components; only type is non-null.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class v3ChallengeBanner(
    @SerializedName("Type") val type: String,
    @SerializedName("Url") val url: String?,
    @SerializedName("IconUrl") val iconUrl: String?,
    @SerializedName("BackgroundColor") val backgroundColor: String?,
    @SerializedName("TextColor") val textColor: String?,
    @SerializedName("Text") val text: String?
) : Parcelable {
    fun getBannerType(): v3ChallengeBannerType {
        // Matching is exact and case-sensitive, so "standard" or any unknown value yields Custom.
        return when (type) {
            "Standard" -> v3ChallengeBannerType.Standard
            else -> v3ChallengeBannerType.Custom
        }
    }
}
