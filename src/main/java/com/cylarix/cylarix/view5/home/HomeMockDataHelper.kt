/*
 * Builds fake home-screen state from a few counts, with a success plan nested inside it.
 * generateMockData asks generateSuccessPlan for a plan. That plan is made of levels built by
 * generateLevel, and each level gets the step list from generateSteps, which picks a type for each
 * step and hands it to generateMockDataSuccessPlanStep. A level is complete when its index is
 * below currentLevel, and a step when its index is below currentStep. Nothing is shared between
 * calls, so each call builds new objects.
 */
package com.cylarix.cylarix.view5.home

import androidx.compose.ui.graphics.Color
import com.cylarix.cylarix.network3.CurrencyUsageEnum
import com.cylarix.cylarix.network3.SuccessPlan
import com.cylarix.cylarix.network3.SuccessPlanData
import com.cylarix.cylarix.network3.SuccessPlanLevel
import com.cylarix.cylarix.network3.SuccessPlanStep
import com.cylarix.cylarix.network3.SuccessPlanStepType

object HomeMockDataHelper {
    fun generateMockData(
        levelCount: Int,
        currentLevel: Int,
        currentLevelPercent: Int,
        stepCount: Int,
        currentStep: Int
    ): UIState {
        // The plan flag is hard-coded true, so the plan passed on here is never null.
        val successPlan = generateSuccessPlan(true, levelCount, currentLevel, currentLevelPercent, stepCount, currentStep)

        // currentLevelPercent, stepCount and currentStep feed both the plan and the state itself,
        // so the two stay consistent; currentLevel reaches only the plan.
        return UIState(
            "",
            true,
            "Bill",
            Color.Green,
            currencyUsage = CurrencyUsageEnum.Achievements,
            hasSuccessPlan = true,
            currentPoints = 100,
            currentLevelPercent = currentLevelPercent,
            stepCount = stepCount,
            currentStep = currentStep,
            currentSuccessPlan = successPlan
        )
    }

    fun generateSuccessPlan(
        hasSuccessPlan: Boolean,
        levelCount: Int,
        currentLevel: Int,
        currentLevelPercent: Int,
        stepCount: Int,
        currentStep: Int
    ): SuccessPlan? {
        // When the flag is false, the other arguments are ignored.
        return if (!hasSuccessPlan) {
            null
        } else {
            // The plan is marked completed only when currentLevel equals levelCount and the
            // percent is 100.
            SuccessPlan(
                data = SuccessPlanData(
                    published = true,
                    isComplete = currentLevel == levelCount && currentLevelPercent == 100,
                    completedActivityCount = null,
                    levels = ArrayList<SuccessPlanLevel>().apply {
                        // For example, levelCount 3 and currentLevel 1 give level 0 complete and
                        // levels 1 and 2 incomplete. A levelCount of zero or less leaves the list
                        // empty.
                        for (x in 0..<levelCount) {
                            add(generateLevel(stepCount, currentStep, x, x < currentLevel, currentLevelPercent))
                        }
                    },
                    flags = null
                )
            )
        }
    }

    fun generateLevel(stepCount: Int, currentStep: Int, index: Int, isCompleted: Boolean, levelPercent: Int): SuccessPlanLevel {
        // Every level gets the same percent and step list. The name is 1-based while order
        // stays 0-based.
        return SuccessPlanLevel(
            isComplete = isCompleted,
            name = "Level ${index + 1}",
            order = index,
            percent = levelPercent.toFloat(),
            reward = null,

            steps = generateSteps(stepCount, currentStep)
        )
    }

    fun generateSteps(stepCount: Int, currentStep: Int): ArrayList<SuccessPlanStep> {
        val list = ArrayList<SuccessPlanStep>()

        // A stepCount of zero or less returns an empty list.
        for (x in 0..<stepCount) {
            // x is never negative, so the remainder is always 0 to 2 and the else branch is never
            // taken. Unknown and Spouse therefore never appear. For example, stepCount 5 gives
            // Points, Section, Activity, Points, Section.
            val type = when (x % 3) {
                0 -> {
                    SuccessPlanStepType.Points
                }
                1 -> {
                    SuccessPlanStepType.Section
                }
                2 -> {
                    SuccessPlanStepType.Activity
                }
                else -> {
                    SuccessPlanStepType.Unknown
                }
            }

            // With currentStep 2, the first two steps are complete in every level.
            list.add(generateMockDataSuccessPlanStep(type, x < currentStep))
        }

        return list
    }

    fun generateMockDataSuccessPlanStep(type: SuccessPlanStepType, isCompleted: Boolean): SuccessPlanStep {
        // fa-pattern
        val icon = when(type) {
            SuccessPlanStepType.Points -> "stars"
            SuccessPlanStepType.Section -> "layer-group"
            SuccessPlanStepType.Activity -> "compass"
            SuccessPlanStepType.Unknown -> "stars"
            SuccessPlanStepType.Spouse -> "house"
        }

        val iconBackgroundColor = when(type) {
            SuccessPlanStepType.Points -> "#5942b8"
            SuccessPlanStepType.Section -> "#D5B35B"
            SuccessPlanStepType.Activity -> "#57b1cb"
            SuccessPlanStepType.Unknown -> "#ff0000"
            SuccessPlanStepType.Spouse -> "#ff0000"
        }

        // Completed steps all share one fixed timestamp string, and incomplete steps get null.
        val completedAt = if(isCompleted) {
            "2024-08-27T21:33:26.9673076Z"
        } else {
            null
        }

        // type is the lowercased type name, so Points gives "points".
        return SuccessPlanStep(
            isComplete = isCompleted,
            type = type.name.lowercase(),
            id = "ID",
            description = "${type.name} step",
            color = iconBackgroundColor,
            icon = icon,
            completionDate = completedAt,
            countRequired = null,
            flags = null
        )
    }
}
