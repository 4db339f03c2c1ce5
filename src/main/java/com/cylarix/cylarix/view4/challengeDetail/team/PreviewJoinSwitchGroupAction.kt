/*
 * Callback that takes a ProgramGroup, ignores it and does nothing when invoked.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup

object PreviewJoinSwitchGroupAction : (ProgramGroup) -> Unit {
    override fun invoke(group: ProgramGroup) = Unit
}
