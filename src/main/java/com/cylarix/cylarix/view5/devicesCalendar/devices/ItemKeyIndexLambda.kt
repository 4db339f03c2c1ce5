/*
 * Maps a list index to the key the given function computes for that item.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

class ItemKeyIndexLambda(private val key: (Any?) -> Any?, private val items: List<Any?>) :
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
