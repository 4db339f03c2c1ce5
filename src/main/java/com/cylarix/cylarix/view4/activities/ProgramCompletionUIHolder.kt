/*
 * Pairs a completion display type with an optional level and an optional requirement, each
 * defaulting to null.
 */
package com.cylarix.cylarix.view4.activities

import com.cylarix.cylarix.network2.ProgramCompletionLevel
import com.cylarix.cylarix.network2.ProgramCompletionLevelRequirements

data class ProgramCompletionUIHolder(
    val type: ProgramCompletionUIType,
    val level: ProgramCompletionLevel? = null,
    val requirement: ProgramCompletionLevelRequirements? = null
)
