/*
 * Cleanup run when a disposable effect leaves composition: it clears the edited user value, then
 * calls the dismiss callback, in that order.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import timber.log.Timber

class TrackerModalDisposeEffect(
  private val onDismissBottomSheet: () -> Unit,
  private val editedUserValue: MutableState<String?>
) : DisposableEffectResult {
  override fun dispose() {
    Timber.d("Dispose222222")
    editedUserValue.value = null
    onDismissBottomSheet()
  }
}
