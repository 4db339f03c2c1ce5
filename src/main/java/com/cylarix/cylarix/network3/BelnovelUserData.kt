/*
 * Holds user data that Gson reads from PascalCase JSON keys: two ids, two token strings and the
 * ForceHistorical flag.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class BelnovelUserData(
    @SerializedName("Id") val id: String,
    @SerializedName("OrganizationId") val organizationId: String,
    @SerializedName("MarketplaceToken") val marketplaceToken: String,
    @SerializedName("MobileToken") val mobileToken: String,
    @SerializedName("ForceHistorical") val forceHistorical: Boolean
)
