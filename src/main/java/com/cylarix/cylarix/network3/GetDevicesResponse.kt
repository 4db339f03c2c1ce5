package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Wrapper with a single data field holding the BelnovelDevice2 list.
 */
data class GetDevicesResponse(
    @SerializedName("Data") val data: ArrayList<BelnovelDevice2>
)
