package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only constructor properties are parceled; the enum getters below are recomputed from the strings
 * after unparceling.
 */
@Parcelize
data class RewardSystem2 (
    var usedId:String = "",
    var PlanYear:String = "",
    var Points:Points? = null,
    var CurrencyName:String? = "",
    var CurrencyUsage:String = "", // "Achievements" or "Automatic"
    var RewardLevels: ArrayList<AcheivementLevel>? = null,
    var UsdCurrencyConversion:Int = 1,
    var CurrencyConversionValue:Int = 1,
    var GiftCardMaximumSpend:Float = -1F,
    var CurrentGiftCardBalance:Float = 0f,
    var ShowMall: Boolean = false,
    var DontAllowPeerToPeer: Boolean = false, // Default to false
    var RewardFulfillment:String = "", // "RedeemButton" maps to RewardFulfillmentEnum.RedeemButton, anything else to Unknown
    var UserSpending: UserSpending? = null,
    var MallWarnings: ArrayList<MallWarning>? = null,
):Parcelable {

    val typeEnum: RewardSystemType
        get() {
            // Matching is exact and case-sensitive; the empty default and any other value give
            // None.
            return if (CurrencyUsage == "Achievements") {
                RewardSystemType.AchievementLevels
            } else if (CurrencyUsage == "Automatic") {
                RewardSystemType.EndOfYearCashout
            } else {
                RewardSystemType.None
            }
        }

    val rewardFulfillmentEnum: RewardFulfillmentEnum
        get() {
            return if (RewardFulfillment != null && RewardFulfillment == "RedeemButton"){
                RewardFulfillmentEnum.RedeemButton
            } else {
                RewardFulfillmentEnum.Unknown
            }
        }

    // 0 when UsdCurrencyConversion is zero or no UserSpending is set
    val minimumSpendCurrencyPoints :Int
        get(){
            var spendPointMinimum = 0

            try {
                // Integer division truncates: 250 / 100 gives 2, so a minimum spend of 10 yields
                // 20 points, not 25.
                val currencyConversion = CurrencyConversionValue / UsdCurrencyConversion
                // An overflowing product wraps silently and is not caught below.
                spendPointMinimum = currencyConversion * UserSpending!!.minimumSpend
            }catch(e:Exception){}

            return spendPointMinimum
        }

    // 0 when UsdCurrencyConversion is zero or no UserSpending is set
    val maximumSpendCurrencyPoints : Int
        get(){
            var spendPointMaximum = 0

            try {
                // Same truncating rate as the minimum, so both limits convert alike.
                val currencyConversion = CurrencyConversionValue / UsdCurrencyConversion
                spendPointMaximum = currencyConversion * UserSpending!!.maximumSpend
            }catch(e:Exception){}

            return spendPointMaximum
        }

}
