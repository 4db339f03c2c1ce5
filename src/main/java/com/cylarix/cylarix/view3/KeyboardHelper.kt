/*
 * Watches a view's layout passes to detect when the on-screen keyboard closes, and then moves
 * focus off a given layout onto the view. Each layout pass reads IME visibility from the root
 * window insets. A shared flag records that the keyboard was seen open, so focus moves only on an
 * open-to-closed change. The listener stores itself in a shared field on each run, which
 * removeKeyboardListener then unregisters.
 */
package com.cylarix.cylarix.view3

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.core.view.WindowInsetsCompat

import timber.log.Timber

object KeyboardHelper {
  var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
  var keyboardHasOpened = false

  fun setupKeyboardListener(
    view: View?,
    layout: LinearLayout?
  ) {
    try {
      // Resets the flag so that a close seen before any open does not move focus.
      keyboardHasOpened = false

      view?.viewTreeObserver?.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            try {
              // The field holds whichever listener ran most recently, and it stays null until the
              // first layout pass.
              globalLayoutListener = this
              val isKeyboardVisible = view?.rootWindowInsets?.isVisible(WindowInsetsCompat.Type.ime())
              // When the insets are unavailable, this pass does nothing.
              isKeyboardVisible?.let { isKbVisible ->
                if (isKbVisible) {
                  keyboardHasOpened = true
                } else {
                  // once the keyboard has closed, move focus away from the edited layout
                  if (keyboardHasOpened) {
                    layout?.clearFocus()
                    view.requestFocus()
                  }
                  // Clearing the flag means that later layout passes while the keyboard stays
                  // closed do not steal focus again.
                  keyboardHasOpened = false
                }
              }
            } catch (e: Exception) {
              Timber.d("Error setting up keyboard listener: ${e.message}")
            }
          }
        })
    } catch (e: Exception) {
      Timber.d("Error setting up keyboard listener: ${e.message}")
    }
  }

  fun removeKeyboardListener(view: View?) {
    try {
      // Removes the stored listener and then forgets it.
      view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
      globalLayoutListener = null
    } catch (e: Exception) {
      Timber.d("Error removing keyboard listener: ${e.message}")
    }
  }
}
