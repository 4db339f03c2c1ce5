/*
 * Bottom sheet UI state that starts as not initialized with the sheet set to Hide.
 */
package com.cylarix.cylarix.view5.activityDetail

data class ActivityDetailUIBottomSheetState(
    val initialized: Boolean = false,
    val bottomSheetState: ActivityDetailBottomSheetStateEnum = ActivityDetailBottomSheetStateEnum.Hide
)
