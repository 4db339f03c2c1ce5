/*
 * A disposable effect result that removes the given global layout listener from the view tree
 * observer when the effect is disposed, so the listener stops firing.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

private class GlobalLayoutListenerDisposable(
    private val viewTreeObserver: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {
    override fun dispose() {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
