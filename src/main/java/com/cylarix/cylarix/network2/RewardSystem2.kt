/*
 * Models a reward program configuration that Gson fills from the JSON keys named in the
 * SerializedName annotations and that Android can pass between components as a Parcelable.
 * Computed getters turn the raw string fields into enums and convert spend limits held in dollars
 * into program currency points. Because every field is a mutable var, each derived value is
 * recomputed from the current fields on every read.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RewardSystem2 (
    var usedId:String = "",
    @SerializedName("PlanYear") var planYear:String = "",
    @SerializedName("Points") var points:Points? = null,
    @SerializedName("CurrencyName") var currencyName:String? = "",
    @SerializedName("CurrencyUsage") var currencyUsage:String = "", // "Achievements" or "Automatic"
    @SerializedName("RewardLevels") var rewardLevels: ArrayList<AcheivementLevel>? = null,
    @SerializedName("UsdCurrencyConversion") var usdCurrencyConversion:Int = 1,
    @SerializedName("CurrencyConversionValue") var currencyConversionValue:Int = 1,
    @SerializedName("GiftCardMaximumSpend") var giftCardMaximumSpend:Float = -1F,
    @SerializedName("CurrentGiftCardBalance") var currentGiftCardBalance:Float = 0f,
    @SerializedName("ShowMall") var showMall: Boolean = false,
    @SerializedName("DontAllowPeerToPeer") var dontAllowPeerToPeer: Boolean = false, // Default to false
    @SerializedName("RewardFulfillment") var rewardFulfillment:String = "", // "RedeemButton" maps to RewardFulfillmentEnum.RedeemButton, anything else to Unknown
    @SerializedName("UserSpending") var userSpending: UserSpending? = null,
    @SerializedName("MallWarnings") var mallWarnings: ArrayList<MallWarning>? = null,
):Parcelable {

    val typeEnum: RewardSystemType
        get() {
            // String matching is exact and case-sensitive, so the empty default or any other
            // spelling yields None.
            return if (currencyUsage == "Achievements") {
                RewardSystemType.AchievementLevels
            } else if (currencyUsage == "Automatic") {
                RewardSystemType.EndOfYearCashout
            } else {
                RewardSystemType.None
            }
        }

    val rewardFulfillmentEnum: RewardFulfillmentEnum
        get() {
            // The match is case-sensitive, so the empty default and any other text give Unknown.
            return if (rewardFulfillment != null && rewardFulfillment == "RedeemButton"){
                RewardFulfillmentEnum.RedeemButton
            } else {
                RewardFulfillmentEnum.Unknown
            }
        }

    // 0 when usdCurrencyConversion is zero or no userSpending is set
    val minimumSpendCurrencyPoints :Int
        get(){
            // Starts at 0, so a failed conversion inside the try falls through to this value.
            var spendPointMinimum = 0

            try {
                // The rate is applied before dividing: 250 per 100 with a minimum spend of 10
                // yields 25 points.
                val currencyConversion = currencyConversionValue
                // Integer math truncates: with currencyConversionValue 250, minimumSpend 3 and
                // usdCurrencyConversion 100, the product 750 divided by 100 gives 7. The product
                // is computed as an Int and is not range-checked.
                spendPointMinimum = currencyConversion * userSpending!!.minimumSpend / usdCurrencyConversion
            }catch(e:Exception){}

            return spendPointMinimum
        }

    // 0 when usdCurrencyConversion is zero or no userSpending is set
    val maximumSpendCurrencyPoints : Int
        get(){
            var spendPointMaximum = 0

            try {
                // Same conversion as the minimum, so both limits convert alike.
                val currencyConversion = currencyConversionValue
                // With both conversion values left at their default of 1, the result equals
                // maximumSpend unchanged.
                spendPointMaximum = currencyConversion * userSpending!!.maximumSpend / usdCurrencyConversion
            }catch(e:Exception){}

            return spendPointMaximum
        }

}
