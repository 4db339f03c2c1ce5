/*
 * Describes a reward read from JSON, with amounts scaled by 100, and gives whole-unit display
 * values; @Parcelize generates its Parcel code.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.math.max
import kotlin.math.roundToInt

@Parcelize
data class Reward(
    @SerializedName("Description") val description: String = "",
    @SerializedName("Sku") val sku: String = "",
    @SerializedName("Denomination") val denomination: Int = 0,
    @SerializedName("MinPrice") val minPrice: Int = 0,
    @SerializedName("MaxPrice") val maxPrice: Int = 0,
    @SerializedName("CurrencyCode") val currencyCode: String = "",
    @SerializedName("Available") val available: Boolean = false

) : Parcelable {
    fun getSimplifiedDenomination(): Float {
       // Rounds to the nearest whole unit, so 250 gives 3.0 and 249 gives 2.0.
       val int = (denomination / 100.0f).roundToInt()
        return int.toFloat()
    }
    
    fun getSimplifiedMaxPrice() = maxPrice / 100

    /**
     * Integer division truncates, then max raises the result to at least 1, so 50 gives 1.
     */
    fun getSimplifiedMinPrice() = max(1, minPrice / 100)
}
