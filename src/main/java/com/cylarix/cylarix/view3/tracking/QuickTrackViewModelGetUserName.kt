/*
 * Joins the first and last names with one space, for example "Ana Lee", into userName; a null user
 * or user details throws.
 */
package com.cylarix.cylarix.view3.tracking

import com.cylarix.cylarix.network2.AuthenticateV3Result

fun QuickTrackViewModel.postUserName(authenticateResult: AuthenticateV3Result){
    userName.value = authenticateResult.data.user!!.userDetails!!.firstName + " " + authenticateResult.data.user!!.userDetails!!.lastName
}
