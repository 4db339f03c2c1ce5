package com.cylarix.cylarix.view4.challengeDetail

/**
 * Action to Hide a sheet
 */
internal class SelectDateHideBottomSheetAction(private val hideBottomSheet: () -> Unit) {

    /**
     * Hide action to hide a sheet
     */
    suspend operator fun invoke() = hideBottomSheet.invoke()
}
