package com.cylarix.cylarix.network3

// This is a status field assigned from the server
enum class ActivityStatusEnum {
    /**
     * Also the fallback for any state string not listed here.
     */
    None,
    future,
    active,
    gracePeriod,
    ended,
    complete
}
