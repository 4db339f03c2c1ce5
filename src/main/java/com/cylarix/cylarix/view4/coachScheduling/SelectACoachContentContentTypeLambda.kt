/*
 * Applies contentType to items[index], turning an index lookup into an item lookup; out-of-range
 * indices throw.
 */
package com.cylarix.cylarix.view4.coachScheduling

internal class SelectACoachContentContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (@ParameterName(name = "index") Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
