package com.cylarix.cylarix.view5.account.profile

/**
 * First and last name picked from the profile answers by ProfileQuestionHelper.getBasicUserData.
 */
data class BasicUserData(val firstName: String, val lastName: String)
