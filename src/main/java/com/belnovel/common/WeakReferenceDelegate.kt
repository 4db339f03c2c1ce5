package com.belnovel.common

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps its value only weakly, so a listener does not outlive its owner.
 */
class WeakReferenceDelegate<T> : ReadWriteProperty<Any?, T?> {
    private var reference: WeakReference<T>? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = value?.let { WeakReference(it) }
    }
}
