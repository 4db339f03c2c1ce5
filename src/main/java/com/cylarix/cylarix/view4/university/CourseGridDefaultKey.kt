/*
 * Key function that ignores its item and always returns null.
 */
package com.cylarix.cylarix.view4.university

internal object CourseGridDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
