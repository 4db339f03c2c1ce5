package com.cylarix.cylarix.util2

import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A helper function that creates a delayed coroutine scope tied to the Android view's lifecycle.
 *
 * This function launches a coroutine on the lifecycle's coroutine scope, applies a delay
 * (based on the provided [Delay]), and then executes the provided [block]. If the view has no
 * lifecycle owner, the function returns null and the block will not be executed.
 *
 * @receiver The Android view whose lifecycle will be used for the coroutine scope.
 * @param delay The predefined delay to apply before executing the block.
 * @param dispatcher The coroutine dispatcher to run the block on (defaults to [Dispatchers.Main]).
 * @param block The block of code to execute after the specified delay.
 *
 * @return A [Job] representing the coroutine, or null if the view's lifecycle owner is unavailable.
 */
fun View.delayOnLifeCycle(delay: Delay,
                          dispatcher: CoroutineDispatcher = Dispatchers.Main,
                          block: () -> Unit): Job? {
    // The scope belongs to the lifecycle, so destroying it cancels the coroutine during the
    // cancellable delay and block never runs. Returns null when neither this view nor any ancestor
    // has a lifecycle owner set, for example before attachment.
    return findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(dispatcher) {
        // A zero or negative delay resumes without waiting.
        kotlinx.coroutines.delay(delay.millis)
        block()
    }
}
