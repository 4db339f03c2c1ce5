/*
 * Renders a program-completion screen: a header, an intro line, then a scrolling list where each
 * level is followed by its requirement rows, a lock banner or a no-action note.
 * ProgramCompletionScreen keeps the names of collapsed levels in Compose state, seeded by
 * getMinimizedLevels, and passes that set to getElements, which flattens the levels into typed
 * ProgramCompletionUIHolder rows. Tapping a completed level's header calls back into the screen to
 * add or remove its name. That change re-runs getElements, so the level's rows are hidden or
 * shown. A preview composes the screen from three levels built in memory.
 */
package com.cylarix.cylarix.view4.activities

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.TaskAlt
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.ProgramCompletionLevel
import com.cylarix.cylarix.network2.ProgramCompletionLevelRequirements
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.GenericHeader

/**
 * Horizontal inset shared by the intro text, level blocks, requirement rows and the no-action
 * note, so their text lines up in one column.
 */
val PROGRAM_COMPLETION_LEFT_MARGIN = 20.dp

/**
 * Builds three levels with their requirement lists in memory and shows the screen with them in the
 * IDE preview.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@OptIn(ExperimentalFoundationApi::class)
@Preview
@Composable
fun TeamScreenPreview() {

    val levels = ArrayList<ProgramCompletionLevel>()

    val l1Requirements = ArrayList<ProgramCompletionLevelRequirements>()
    l1Requirements.add(ProgramCompletionLevelRequirements(false, "Complete the 'Game Night' challenge", "Activity-Id-0777d8d8-acbb-4d7a-bb91-99c9d07ebf45"))
    l1Requirements.add(ProgramCompletionLevelRequirements(true, "Earn 500 points", "Points"))

    val l2Requirements = ArrayList<ProgramCompletionLevelRequirements>()
    l2Requirements.add(ProgramCompletionLevelRequirements(true, "Complete 2 of the challenges in the 'Challenge' section", "Section-Id-dc764633-d033-4c6d-971d-3e6ee05b2e35"))
    l2Requirements.add(ProgramCompletionLevelRequirements(true, "Complete 1 of the challenges in the 'Count' section", "Section-Id-ee9c7547-d281-4acc-aca0-bcad82445a46"))

    val l3Requirements = ArrayList<ProgramCompletionLevelRequirements>()
    l3Requirements.add(ProgramCompletionLevelRequirements(false, "Complete the 'Game Night' challenge", "Activity-Id-0777d8d8-acbb-4d7a-bb91-99c9d07ebf45"))
    levels.add(ProgramCompletionLevel(true, 100.0f, "T1", "", false, 0, l1Requirements))
    levels.add(ProgramCompletionLevel(false, 50.0f, "T2", "Bulldogs", true, 0, l2Requirements))
    levels.add(ProgramCompletionLevel(false, 0.0f, "T3", "", false, 3, l3Requirements))


    ProgramCompletionScreen(programCompletionResponse = UserProgramCompletionResponse(4675.0F, levels, true))
}


/**
 * Returns the names of completed levels in level order, so completed levels start collapsed and
 * unfinished ones start open. Level names act as the collapse keys, so two levels sharing a name
 * collapse and expand together.
 */
fun getMinimizedLevels(programCompletionResponse: UserProgramCompletionResponse): ArrayList<String> {
    return ArrayList(programCompletionResponse.levels.filter { it.isCompleted }.map { it.name })
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProgramCompletionScreen(programCompletionResponse: UserProgramCompletionResponse) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {

        GenericHeader(title = stringResource(id = R.string.program_requirements))

        Text(
            text = stringResource(id = R.string.program_requirements_you_must_complete),
            modifier = Modifier.padding(
                start = PROGRAM_COMPLETION_LEFT_MARGIN,
                top = 14.dp,
                end = PROGRAM_COMPLETION_LEFT_MARGIN,
                bottom = 10.dp
            ),
            style = CommonTextStyles.small
        )


        // The initial set is computed only on first composition; after that, the user's toggles
        // survive recomposition.
        val minimizedLevels = remember {
            mutableStateOf(getMinimizedLevels(programCompletionResponse))
        }

        // Each toggle builds a new list instead of mutating the current one. An in-place change
        // would write no new value to the state, so no recomposition would follow. remember keeps
        // the same lambda instance across recompositions.
        val onMinimizeLevel = remember {
            { levelName: String ->
                minimizedLevels.value = ArrayList<String>().apply {
                    // LevelComponent calls this only for a level whose name is not already in the
                    // list, so a name is never added twice.
                    addAll(minimizedLevels.value)
                    add(levelName)
                }
            }
        }

        val onExpandLevel = remember {
            { levelName: String ->
                minimizedLevels.value = ArrayList<String>().apply {
                    addAll(minimizedLevels.value)
                    // remove drops the first matching entry; since a name is only ever added when
                    // absent, this clears the level from the set.
                    remove(levelName)
                }
            }
        }

        // Rebuilt on every recomposition from the current collapsed set, so a toggle changes which
        // rows exist rather than hiding them.
        val elements = getElements(programCompletionResponse.levels, minimizedLevels.value)

        LazyColumn(
        ) {
            // Items are keyed by position, since the key is null. Index 0 is always the first
            // level's header, because getElements starts every level with its Level row, so only
            // that header skips the divider. Level rows carry a level and Requirement rows a
            // requirement, as getElements builds them.
            itemsIndexed(elements, null) { index, item ->
                if (item.type == ProgramCompletionUIType.Level) {
                    LevelComponent(
                        item.level!!,
                        index == 0,
                        minimizedLevels.value.contains(item.level!!.name),
                        onMinimizeLevel,
                        onExpandLevel
                    )
                }
                if (item.type == ProgramCompletionUIType.Requirement) {
                    RequirementComponent(item.requirement!!)
                }
                if (item.type == ProgramCompletionUIType.GoodJobBuddy) {
                    GoodJobBuddy()
                }
                if (item.type == ProgramCompletionUIType.Lock) {
                    MallLock()
                }

            }
        }

    }
}

/**
 * Flattens levels into list rows in order: a Level row, then, unless the level is collapsed, one
 * Requirement row per requirement. A level with no requirements gets a GoodJobBuddy row even when
 * collapsed. A level with requirements gets a Lock row only when it is expanded and
 * lockMallEnabled is set. Example: an expanded lock-enabled level with two requirements yields
 * Level, Requirement, Requirement, Lock, which is 4 rows. The same level collapsed yields only its
 * Level row.
 */
fun getElements(
    levels: ArrayList<ProgramCompletionLevel>,
    minimizedLevels: ArrayList<String>
): ArrayList<ProgramCompletionUIHolder> {
    val list: ArrayList<ProgramCompletionUIHolder> = ArrayList()

    levels.forEach { level ->
        list.add(
            ProgramCompletionUIHolder(
                type = ProgramCompletionUIType.Level,
                level = level
            )
        )
        if (!minimizedLevels.contains(level.name))
            level.requirements.forEach { requirement ->
                list.add(
                    ProgramCompletionUIHolder(
                        type = ProgramCompletionUIType.Requirement,
                        requirement = requirement
                    )
                )
            }

        when {
            // Checked without regard to the collapsed state, so the no-action note stays visible
            // under a collapsed level.
            level.requirements.isNullOrEmpty() -> {
                list.add(
                    ProgramCompletionUIHolder(
                        type = ProgramCompletionUIType.GoodJobBuddy
                    )
                )
            }
            else -> {
                if (!minimizedLevels.contains(level.name) && level.lockMallEnabled) {
                    list.add(
                        ProgramCompletionUIHolder(
                            type = ProgramCompletionUIType.Lock
                        )
                    )
                }
            }
        }
    }

    return list
}

@Composable
fun MallLock() {
    // Full-width grey band centring a lock icon and a line of text; getElements places it after an
    // expanded level's requirements.
    Column(
        modifier = Modifier
            .background(Color(0xFFE4E4E4))
            .fillMaxWidth()
            .padding(horizontal = 30.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Outlined.Lock,
                contentDescription = "",
                modifier = Modifier.padding(end = 8.dp)
            )
            Text(text = stringResource(id = R.string.program_requirements_mall_lock))
        }
    }
}

/**
 * Header block for one level, preceded by a divider unless it is the first. The row is clickable,
 * but only completed levels respond, so unfinished levels cannot be collapsed. Unfinished levels
 * also start expanded, so their requirements always show.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LevelComponent(
    level: ProgramCompletionLevel,
    first: Boolean,
    minimized: Boolean,
    minimizeLevel: (String) -> Unit,
    expandLevel: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        if (!first)
            Divider(
                modifier = Modifier.padding(vertical = 16.dp).padding(horizontal = 10.dp),
                color = Color.Black,
                thickness = 0.5.dp
            )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PROGRAM_COMPLETION_LEFT_MARGIN)
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .clickable {
                        // The callback chosen depends on the minimized flag passed by the caller,
                        // so each tap flips the level's membership in the collapsed set.
                        if (level.isCompleted) {
                            if (minimized) {
                                expandLevel(level.name)
                            } else {
                                minimizeLevel(level.name)
                            }
                        }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (level.isCompleted) {
                    Icon(
                        imageVector = Icons.Filled.CheckCircle,
                        contentDescription = "",
                        modifier = Modifier.padding(end = 8.dp),
                        tint = Color(0xFF35AA47)
                    )
                }

                Text(
                    text = level.name,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = CommonTextStyles.header2
                )
                // The chevron points down when the level is collapsed and up when it is expanded,
                // and it appears only where a tap has an effect.
                if (level.isCompleted) {
                    Icon(
                        if (minimized) Icons.Filled.ExpandMore else Icons.Filled.ExpandLess,
                        contentDescription = "Toggle",
                        modifier = Modifier.size(38.dp),
                        tint = Color(0xFF767676)
                    )
                }
            }
            // The reward text and the "to complete" heading appear only while the level is
            // expanded; the requirement rows themselves come from getElements as separate list
            // items.
            if (!minimized) {
                // A null or empty reward shows nothing.
                level.reward?.let {
                    if (it.isNotEmpty()) {
                        // " &nbsp;" is removed first, so an entity and the space before it vanish
                        // together. Then any remaining "&nbsp" is removed, but its ";" is kept.
                        // For example, "Gift &nbsp;card" becomes "Giftcard", and "A&nbsp;B"
                        // becomes "A;B".
                        Text(
                            it.replace(" &nbsp;", "")
                                .replace("&nbsp", ""), modifier = Modifier.padding(bottom = 10.dp),
                            style = CommonTextStyles.medium
                        )
                    }
                }

                // The heading appears only when the level has requirements, matching getElements,
                // which gives requirement-less levels a GoodJobBuddy row instead.
                if (!level.requirements.isNullOrEmpty()) {
                    Text(
                        text = stringResource(id = R.string.program_requirements_to_complete),
                        modifier = Modifier.padding(bottom = 14.dp),
                        style = CommonTextStyles.smallerMedium,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Shown in place of requirement rows for a level that has none.
 */
@Composable
fun GoodJobBuddy() {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = PROGRAM_COMPLETION_LEFT_MARGIN)
            .padding(vertical = 8.dp)
    ) {
        Text(
            text = stringResource(id = R.string.complete_no_action_needed),
            style = CommonTextStyles.medium,
        )
    }
}

@Composable
fun RequirementComponent(requirement: ProgramCompletionLevelRequirements) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = PROGRAM_COMPLETION_LEFT_MARGIN),
    ) {
        val grey = Color(0xFFD4D4D4)
        val blue = Color(0xFF2199E8)
        // Completed requirements get a blue check and open ones a grey check; the text is the same
        // either way.
        val tint = if (requirement.isCompleted) blue else grey
        Icon(
            imageVector = Icons.Filled.TaskAlt,
            contentDescription = "",
            tint = tint
        )
        Text(
            text = requirement.displayText,
            modifier = Modifier.padding(start = 10.dp, bottom = 10.dp),
            style = CommonTextStyles.medium
        )
    }

}
