/*
 * The three states a user's phone can be in.
 */
package com.cylarix.cylarix.view5.account.communicationPreferences

enum class UserPhoneState{
    Missing, Unverified, Verified
}
