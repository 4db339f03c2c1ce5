/*
 * Wraps a ViewTreeObserver and its global layout listener as a Compose disposable result, so
 * disposing the effect unregisters that listener.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

import android.view.ViewTreeObserver

import androidx.compose.runtime.DisposableEffectResult

internal class MessageBoardTextFieldDisposable(
    private val viewTreeObserver: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) :
    DisposableEffectResult {
    override fun dispose() {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
