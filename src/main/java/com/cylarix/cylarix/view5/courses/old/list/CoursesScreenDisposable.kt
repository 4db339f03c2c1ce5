/*
 * Acts as the result of a DisposableEffect and removes the observer from the owner's lifecycle
 * when Compose disposes the effect.
 */
package com.cylarix.cylarix.view5.courses.old.list

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class CoursesScreenDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
