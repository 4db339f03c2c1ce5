/*
 * Immutable state of the join-activity bottom sheet; every field is a val, so a changed state
 * comes from copy.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import com.cylarix.cylarix.network3.CustomActivityDetail

/**
 * Defaults describe a hidden, uninitialized sheet with no screen, no missing field, no detail
 * loaded, zero maxDate and empty range text.
 */
data class JoinActivityBottomSheetUIState(
    val initialized: Boolean = false,
    val showBottomSheet: Boolean = false,
    val bottomScreenEnum: BottomSheetScreenEnum2 = BottomSheetScreenEnum2.None,
    val showLoadingIndicator: Boolean = false,
    val isPeerToPeer: Boolean = false,
    val missingField: MissingField = MissingField.None,
    val customActivityDetail: CustomActivityDetail? = null,
    val maxDate: Long = 0,
    val initialSelectedDate: Long? = null,
    val displayDateRange: String = "",
)
