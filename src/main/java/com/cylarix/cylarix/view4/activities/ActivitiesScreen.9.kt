package com.cylarix.cylarix.view4.activities

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.repositories.programs.ProgramState
import com.cylarix.cylarix.repositories.programs.StubSection

/**
 * Shows a rewards header with an available/total status and an expandable grid of rewards, two per
 * row.
 */
@Composable
fun SectionRewards(section: StubSection) {
    // The section starts collapsed. This state is kept only while the composable stays in
    // composition.
    var expandedReward by remember { mutableStateOf(false) }
    // Only completed programs at 100 percent or more are counted. A null program list gives 0.
    val numCompletedPrograms = section.getPrograms(ProgramState.Completed)?.count {
        // for progressPercent, 100 === 100%.
        it.progressPercent >= 100.0
    } ?: 0
    val rewards = section.rewards
    // A reward counts as available once its programMinimum is at or below the completed count. For
    // example, minimums 1, 3 and 5 with 3 completed programs give 2 available.
    val numRewardsAvailable = rewards.count { it.programMinimum <= numCompletedPrograms }
    // The singular string is used only for exactly one reward. Zero rewards fall through to the
    // plural form.
    val status = if (rewards.size == 1) {
        stringResource(
            id = R.string.homepage_section_singular_rewards_status,
            numRewardsAvailable,
            rewards.size
        )
    } else {
        stringResource(
            id = R.string.homepage_section_rewards_status,
            numRewardsAvailable,
            rewards.size
        )
    }
    Column(Modifier.padding(horizontal = 0.dp, vertical = 0.dp).fillMaxWidth()) {
        Divider(modifier = Modifier.padding(top = 8.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.homepage_section_rewards_title),
                modifier = Modifier.align(
                    Alignment.CenterStart
                )
            )
            // The 50dp end padding keeps the status text clear of the 48dp toggle icon, which is
            // aligned to the same end of the Box.
            Text(
                text = status,
                modifier = Modifier.align(
                    Alignment.CenterEnd
                ).padding(
                    end = 50.dp
                )
            )
            Icon(
                imageVector = if (expandedReward) {
                    Icons.Outlined.ExpandMore
                } else {
                    Icons.Outlined.ExpandLess
                },
                contentDescription = "History Icon",
                modifier = Modifier.size(48.dp)
                    .align(Alignment.CenterEnd)
                    .padding(8.dp).clickable {
                        expandedReward = !expandedReward
                    }
            )
        }
        AnimatedVisibility(
            visible = expandedReward,
        ) {
            Column(modifier = Modifier.padding(vertical = 10.dp)) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.weight(1f)) {
                        // rewards[0] is read without a size check, so expanding assumes at least
                        // one reward exists.
                        SectionRewardItem(
                            rewards[0],
                            numCompletedPrograms
                        )
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        // The empty second column is still emitted so the first reward keeps half
                        // the width instead of stretching across the row.
                        if (rewards.size > 1) {
                            SectionRewardItem(
                                rewards[1],
                                numCompletedPrograms
                            )
                        }
                    }
                }
                if (rewards.size > 2) {
                    Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
                        Column(modifier = Modifier.weight(1f)) {
                            SectionRewardItem(
                                rewards[2],
                                numCompletedPrograms
                            )
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            if (rewards.size > 3) {
                                SectionRewardItem(
                                    rewards[3],
                                    numCompletedPrograms
                                )
                            }
                        }
                    }
                }
                if (rewards.size > 4) {
                    Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
                        Column(modifier = Modifier.weight(1f)) {
                            SectionRewardItem(
                                rewards[4],
                                numCompletedPrograms
                            )
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            if (rewards.size > 5) {
                                SectionRewardItem(
                                    rewards[5],
                                    numCompletedPrograms
                                )
                            }
                        }
                    }
                }
                // This is the last row, so only the first eight rewards are drawn. The status text
                // still counts every reward.
                if (rewards.size > 6) {
                    Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
                        Column(modifier = Modifier.weight(1f)) {
                            SectionRewardItem(
                                rewards[6],
                                numCompletedPrograms
                            )
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            if (rewards.size > 7) {
                                SectionRewardItem(
                                    rewards[7],
                                    numCompletedPrograms
                                )
                            }
                        }
                    }
                }
            }
        }
        Divider(modifier = Modifier.padding(top = 8.dp))
    }
}
