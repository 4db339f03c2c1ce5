/*
 * Immutable state for the personal challenges list screen: load and refresh flags, activity cards,
 * bottom-sheet visibility and screen, and filter entries; nullable fields start as null until set.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.ArrayList

/**
 * Updates go through copy(), which is shallow, so the same ArrayList and SnapshotStateList
 * instances are shared between copies.
 */
data class PersonalChallengesViewModelUIState(
    val initialized: Boolean = false,
    val uiElements: ArrayList<JoinActivityCardUI>? = null,
    val refreshing: Boolean = false,
    val isPeerToPeerEnabled: Boolean? = null,
    val maxPersonalActivityStartDate: String? = null,
    val showBottomSheet: Boolean = false,
    val bottomScreenEnum: BottomSheetScreenEnum = BottomSheetScreenEnum.None,
    val filterUIElements: SnapshotStateList<UIElement>? = null,
    val filterResults: Boolean = false
)
