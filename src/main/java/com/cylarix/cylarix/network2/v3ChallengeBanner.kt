package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class v3ChallengeBanner(
    val Type: String,
    val Url: String?,
    val IconUrl: String?,
    val BackgroundColor: String?,
    val TextColor: String?,
    val Text: String?
) : Parcelable {
    /**
     * Only the exact, case-sensitive "Standard" maps to Standard; any other value, including
     * empty, becomes Custom.
     */
    fun getBannerType(): v3ChallengeBannerType {
        return when (Type) {
            "Standard" -> v3ChallengeBannerType.Standard
            else -> v3ChallengeBannerType.Custom
        }
    }
}
