package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can travel in a Bundle; all three fields stay mutable.
 */
@Parcelize
data class ProgramCompletionLevelRequirements(
    var IsCompleted: Boolean,
    var DisplayText: String,
    var RequirementId: String

) : Parcelable
