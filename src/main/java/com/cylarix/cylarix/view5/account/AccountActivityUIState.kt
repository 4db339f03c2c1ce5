/*
 * Holds the account screen's state: two mutable progress flags plus immutable authentication,
 * menu-action and user-category values, each defaulting to null or false.
 */
package com.cylarix.cylarix.view5.account

import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2

data class AccountActivityUIState(
    var initialized: Boolean = false,
    var dataLoaded: Boolean = false,
    val authResult: AuthenticateV3Result? = null,
    val hraAction: HraV3Helper2.BurgerButtonAction? = null,
    val isBelnovelUser: Boolean = false,
    val hasDevicesConnected: Boolean = false,
    val isPaidCoachingUser: Boolean = false
)
