package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.math.max
import kotlin.math.roundToInt

@Parcelize
data class Reward(
    val Description: String = "",
    val Sku: String = "",
    val Denomination: Int = 0,
    val MinPrice: Int = 0,
    val MaxPrice: Int = 0,
    val CurrencyCode: String = "",
    val Available: Boolean = false

) : Parcelable {
    /**
     * Converts from hundredths and rounds half up, e.g. 250 -> 2.5 -> 3.0.
     */
    fun getSimplifiedDenomination(): Float {
       val int = (Denomination / 100.0f).roundToInt()
        return int.toFloat()
    }
    
    /**
     * Integer division truncates, e.g. 199 -> 1.
     */
    fun getSimplifiedMaxPrice() = MaxPrice / 100

    /**
     * Never below 1, e.g. 50 -> 0 -> 1.
     */
    fun getSimplifiedMinPrice() = max(1, MinPrice / 100)
}
