/*
 * Holds the mutable state of the profile screen: two progress flags, the user's contact and name
 * fields and the answers to show, all empty until set.
 */
package com.cylarix.cylarix.view5.account.profile

import com.cylarix.cylarix.network2.UserAnswerClean

data class ProfileUIState (

    var initialized:Boolean = false,
    var dataLoaded:Boolean = false,

    var mobileNumber: String?= null,
    var primaryEmail: String? = null,
    var preferredEmail: String? = null,
    var profileImage: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,

    var visibleAnswers: ArrayList<UserAnswerClean>? = null



)
