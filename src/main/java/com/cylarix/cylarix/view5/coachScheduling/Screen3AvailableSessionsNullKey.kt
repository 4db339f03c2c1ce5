/*
 * Returns null for every item, whatever item is passed in.
 */
package com.cylarix.cylarix.view5.coachScheduling

object Screen3AvailableSessionsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
