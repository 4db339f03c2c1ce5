package com.cylarix.cylarix.network2

/**
 * Every field is nullable here, including ProfileAnswers, which is non-null in UserProfile2.
 */
data class UserProfileClean(
    val MobileNumber: String?,
    val PreferredEmail: String?,
    val ProfileAnswers: ArrayList<UserAnswerClean>?
)
