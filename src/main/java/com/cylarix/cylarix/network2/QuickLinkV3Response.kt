package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Wraps the list under data. Unlike its items, this type is not Parcelable.
 */
data class QuickLinkV3Response(
    @SerializedName("Data") val data: ArrayList<QuickLinkV3>
)
