package com.belnovel.common

import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

/**
 * Reads objects written by older versions of the SDK: when a stream names a class whose
 * serialVersionUID differs from the local class, the local descriptor is used instead.
 */
class SerialVersionOverrideInputStream(input: InputStream) : ObjectInputStream(input) {
    override fun readClassDescriptor(): ObjectStreamClass {
        val streamDescriptor = super.readClassDescriptor()
        val localClass = try {
            Class.forName(streamDescriptor.name, false, javaClass.classLoader)
        } catch (e: ClassNotFoundException) {
            return streamDescriptor
        }
        val localDescriptor = ObjectStreamClass.lookup(localClass) ?: return streamDescriptor
        if (localDescriptor.serialVersionUID != streamDescriptor.serialVersionUID) {
            BelnovelLog.w("Overriding serialVersionUID of ${streamDescriptor.name}")
            return localDescriptor
        }
        return streamDescriptor
    }
}
