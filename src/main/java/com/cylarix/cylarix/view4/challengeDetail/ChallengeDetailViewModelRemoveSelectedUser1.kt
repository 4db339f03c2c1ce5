/*
 * A predicate that treats a selected user as the captured user when both have the same userEmail.
 */
package com.cylarix.cylarix.view4.challengeDetail

import com.cylarix.cylarix.network2.userSearchItemInterface

internal class ChallengeDetailViewModelRemoveSelectedUser1(private val user: userSearchItemInterface) :
    Function1<userSearchItemInterface, Boolean> {
    override fun invoke(selectedUser: userSearchItemInterface): Boolean {
        return selectedUser.userEmail == user.userEmail
    }

}
