package com.cylarix.cylarix.network2

/**
 * Wraps the list under Data. Unlike its items, this type is not Parcelable.
 */
data class QuickLinkV3Response(
    val Data: ArrayList<QuickLinkV3>
)
