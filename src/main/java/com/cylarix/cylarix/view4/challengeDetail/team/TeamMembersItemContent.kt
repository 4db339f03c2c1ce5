/*
 * Renders one lazy-list row by fetching the item at the given index and showing that user's first
 * and last name as text.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network2.ProgramGroupDataUser

private class TeamMembersItemContent(
    private val items: List<*>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Any item of another type makes this cast throw ClassCastException.
        val userData = items[index] as ProgramGroupDataUser
        Text("${userData.firstName} ${userData.lastName}")
    }
}
