/*
 * Formats a user for display as the first name, one space, then the last name.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

import com.cylarix.cylarix.network2.ProgramGroupDataUser

private object TeamMemberDisplayName : (ProgramGroupDataUser) -> String {
    override fun invoke(user: ProgramGroupDataUser): String {
        return "${user.firstName} ${user.lastName}"
    }
}
