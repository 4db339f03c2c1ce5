/*
 * Content-type function that returns null for any item, putting all items in one type.
 */
package com.cylarix.cylarix.view5.coachScheduling

internal object NullContentTypeLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
