/*
 * Flags an error by setting the view model's showError to true.
 */
package com.cylarix.cylarix.view3.tracking

internal suspend fun QuickTrackViewModel.submitNewEntry2ShowError() {

    showError.value = true
}
