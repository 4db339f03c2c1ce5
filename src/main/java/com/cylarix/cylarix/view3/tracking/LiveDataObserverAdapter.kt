/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each change to it.
 */
package com.cylarix.cylarix.view3.tracking

import androidx.lifecycle.Observer

class LiveDataObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
       function(value)
    }

    // Adapters wrapping the same function are interchangeable
    override fun equals(other: Any?): Boolean =
        other is LiveDataObserverAdapter<*> && function == other.function

    /**
     * Hashes by the wrapped function so that equal adapters agree in hashed collections.
     */
    override fun hashCode(): Int = function.hashCode()
}
