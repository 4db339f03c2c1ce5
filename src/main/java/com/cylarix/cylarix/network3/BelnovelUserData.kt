package com.cylarix.cylarix.network3

/**
 * Every field is non-null, including both tokens and the historical flag.
 */
data class BelnovelUserData(
    val Id: String,
    val OrganizationId: String,
    val MarketplaceToken: String,
    val MobileToken: String,
    val ForceHistorical: Boolean
)
