package com.cylarix.cylarix.view5.devicesCalendar.devices

/**
 * Ignores its argument and returns null for every item, including null.
 */
data object DefaultItemKeyLambda : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null // returning null here so that the default behavior could be used
    }
}
