/*
 * Maps the JSON key Data onto the nested WhitelistData payload for Gson.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class Whitelist (
    @SerializedName("Data") val data: WhitelistData
)
