package com.cylarix.cylarix.view4.activities

import androidx.compose.runtime.Composable

import com.cylarix.cylarix.network2.PersonalRewardTotal
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection

import java.util.ArrayList

/**
 * The program lists by section. The inputs are forwarded unchanged. Both click callbacks fire
 * from inside Sections, never from this item.
 */
@Composable
internal fun ActivitiesScreenSections(
    sectionPrograms: ArrayList<SectionProgramHolder>,
    onProgramClick: (StubProgram) -> Unit,
    rewardSystem: RewardSystem2?,
    onClickSection: (StubSection) -> Unit,
    personalRewardTotal: PersonalRewardTotal?
) {
    Sections(sectionPrograms, onProgramClick, rewardSystem, onClickSection, personalRewardTotal)
}
