package com.cylarix.cylarix.network3

/**
 * Wrapper with a single Data field holding the BelnovelDevice2 list.
 */
data class GetDevicesResponse(
    val Data: ArrayList<BelnovelDevice2>
)
