package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable here, including profileAnswers, which is non-null in UserProfile2.
 */
data class UserProfileClean(
    @SerializedName("MobileNumber") val mobileNumber: String?,
    @SerializedName("PreferredEmail") val preferredEmail: String?,
    @SerializedName("ProfileAnswers") val profileAnswers: ArrayList<UserAnswerClean>?
)
