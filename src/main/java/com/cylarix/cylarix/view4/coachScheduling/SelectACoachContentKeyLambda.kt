/*
 * Turns an index into a key by applying key to items[index]; out-of-range indices throw.
 */
package com.cylarix.cylarix.view4.coachScheduling

internal class SelectACoachContentKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (@ParameterName(name = "index") Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
