/*
 * Holds reward display data; unlike Reward, getSimplifiedDenomination divides by 100 without
 * rounding, so 250 gives 2.5.
 */
package com.cylarix.cylarix.network2

data class RewardData(
    val sku: String,
    val description: String,
    val displayDialog: String,
    val denomination: Float,
    val isAcheivers: Boolean = false,
    val isRedeemAll: Boolean= false
) {
    var redeemAllPoints: Int = 0
    fun getSimplifiedDenomination(): Float = denomination / 100
}
