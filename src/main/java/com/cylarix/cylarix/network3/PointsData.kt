package com.cylarix.cylarix.network3

data class PointsData (
    val CurrencyName: String?,
    val CurrencyUsage: String,
    val Points: Int
)
{
    /**
     * Exact, case-sensitive match on "Achievements"; every other value maps to None.
     */
    val CurrencyUsageEnum: CurrencyUsageEnum
        get() = if(CurrencyUsage == "Achievements")
            CurrencyUsageEnum.Achievements
        else
            CurrencyUsageEnum.None
}
