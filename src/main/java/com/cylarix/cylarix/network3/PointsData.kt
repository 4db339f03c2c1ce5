/*
 * Holds a points balance and maps the raw currency usage string to an enum.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class PointsData (
    @SerializedName("CurrencyName") val currencyName: String?,
    @SerializedName("CurrencyUsage") val currencyUsage: String,
    @SerializedName("Points") val points: Int
)
{
    /**
     * Exact, case-sensitive match, so "achievements" or any other text gives None.
     */
    val currencyUsageEnum: CurrencyUsageEnum
        get() = if(currencyUsage == "Achievements")
            CurrencyUsageEnum.Achievements
        else
            CurrencyUsageEnum.None
}
