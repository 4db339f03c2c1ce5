package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * amount is stored with both singular and plural unit labels; isPerDay is a separate flag.
 */
data class CountDetail(val UnitSingular: String,
                       @SerializedName("UnitPlural") val unitPlural: String,
                       @SerializedName("Amount") val amount: Int,
                       @SerializedName("IsPerDay") val isPerDay: Boolean)
