/*
 * Gathers everything the activities views read into one immutable value: section and program
 * entries, reward data, the user's first name, plan year, notification needs, dialog flags and
 * program completion data.
 */
package com.cylarix.cylarix.view4.activities

import com.cylarix.cylarix.network2.PersonalRewardTotal
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.repositories.programs.RequiredNotificationType
import com.cylarix.cylarix.repositories.programs.StubProgram

import java.util.ArrayList

/**
 * Every field has a default, so UIState() means not initialized, with no data, plan year Current
 * and notification type None; data-class equality compares sectionPrograms element by element.
 */
data class UIState(
    val initialized: Boolean = false,
    val sectionPrograms: ArrayList<SectionProgramHolder>? = null,
    val unreadAnnouncement: Boolean = false,
    val rewardSystem: RewardSystem2? = null,
    val entityDescription: String? = null,
    val requiredNotificationsType: RequiredNotificationType = RequiredNotificationType.None,
    val showNextPlanYear: Boolean = false,
    val planYear: PlanYear = PlanYear.Current,
    val personalRewardTotal: PersonalRewardTotal? = null,
    val firstName: String? = null,
    val showP2PDialog: Boolean = false,
    val showP2PDialogProgram: StubProgram? = null,
    val isProgramCompletionEnabled: Boolean = false,
    val programCompletionResponse: UserProgramCompletionResponse? = null
)
