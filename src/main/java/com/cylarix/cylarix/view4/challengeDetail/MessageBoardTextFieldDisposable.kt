/*
 * Wraps a view tree observer and its global layout listener as a Compose effect result, so
 * disposing the effect unregisters that listener.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class MessageBoardTextFieldDisposable(
    private val viewTreeObserver: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {
    override fun dispose() {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
