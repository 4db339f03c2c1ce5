/*
 * Works out, for each gift card in a rewards catalog, how many dollars the user may spend and
 * whether the card is enabled. Conversion rates come from the reward system's currency values.
 * Spending caps combine the user's available points, the remaining gift-card maximum spend and,
 * for standard cards, the gift-card balance. isEnabled and getMaxSpendDollars branch on the style
 * chosen by getDisplayStyle. The cached spent points and balance change only through update.
 */
package com.cylarix.cylarix.view3.redeemRewards

import com.cylarix.cylarix.network2.CatalogEntry
import com.cylarix.cylarix.network2.RewardSystem2
import kotlin.math.floor
import kotlin.math.min

class RewardsHelper2(
    val rewardSystem: RewardSystem2,
    var availablePoints: Int,
    var currentSpentDollars: Int
) {

    val currencyName = rewardSystem.currencyName
    /**
     * With currencyConversionValue 100 and usdCurrencyConversion 1, dollarsToPoints is 100 and
     * pointsToDollars is 0.01.
     */
    val ratio: TangoCardRatio = TangoCardRatio(
        dollarsToPoints = (rewardSystem.currencyConversionValue.toFloat() / rewardSystem.usdCurrencyConversion),
        pointsToDollars = (rewardSystem.usdCurrencyConversion.toFloat() / rewardSystem.currencyConversionValue)
    )

    /**
     * Computed once here and recomputed only in update, so it goes stale if currentSpentDollars is
     * assigned directly.
     */
    var currentSpentPoints = (currentSpentDollars * ratio.dollarsToPoints).toInt()
    var currentGiftCardBalance = floor(rewardSystem.currentGiftCardBalance).toInt()

    fun hasGiftCardMaximumSpend(): Boolean {
        return rewardSystem.giftCardMaximumSpend > 0
    }

    /**
     * Caps availablePoints by the maximum spend still left, in points, and floors the result at
     * zero. Example: a $50 maximum, ratio 100, $30 spent and 5000 points gives min(5000, 5000 -
     * 3000) = 2000.
     */
    val availablePointsToSpend: Int get() {
        val max = if (hasGiftCardMaximumSpend()) {
            val maxPoints = (rewardSystem.giftCardMaximumSpend * ratio.dollarsToPoints).toInt()
            val currentPoints = currentSpentDollars * ratio.dollarsToPoints
            min(availablePoints,(maxPoints - currentPoints).toInt())
        } else {
            availablePoints
        }
        return if (max < 0) 0 else max
    }

    fun update(newAvailablePoints: Int, newCurrentSpentDollars: Int) {
        availablePoints = newAvailablePoints
        currentSpentDollars = newCurrentSpentDollars
        currentSpentPoints = (currentSpentDollars * ratio.dollarsToPoints).toInt()
        currentGiftCardBalance = floor(rewardSystem.currentGiftCardBalance).toInt()
    }

    fun getDisplayStyle(item: CatalogEntry): GiftCardType {
        return when {
            item.isCustom -> GiftCardType.Custom
            // This is an exact, case-sensitive match on the brand name.
            item.brandName.equals("Achievers") -> GiftCardType.Achievers
            else -> GiftCardType.Standard
        }
    }

    fun disableDueToMinSpending(): Boolean {
        return rewardSystem.userSpending?.let {
            // A null userSpending makes the expression null, which == true turns into false.
            // Earned points are converted to dollars, with null earnedPoints counted as 0.
            return@let it.minimumEnabled && (it.minimumSpend > 0 && it.minimumSpend > ((rewardSystem.points!!.earnedPoints?:0) * ratio.pointsToDollars))
        } == true
    }

    // Standard cards need at least $1 and at least the lowest denomination
    // Custom cards can be < $1
    fun isEnabled(item: CatalogEntry) : Boolean {
        return when (getDisplayStyle(item)) {
            GiftCardType.Standard -> isEnabledStandard(item)
            GiftCardType.Custom -> isEnabledCustom(item)
            GiftCardType.Achievers -> isEnabledAchievers(item)
        }
    }

    fun getMaxSpendDollars(item: CatalogEntry): Float {
       return when (getDisplayStyle(item)) {
            GiftCardType.Standard -> getMaxSpendDollarsStandard().toFloat()
            GiftCardType.Custom -> getMaxSpendDollarsCustom().toFloat()
            GiftCardType.Achievers -> getMaxSpendDollarsAchievers()
       }
    }


    fun getMaxSpendDollarsStandard(): Int {
        // Despite its name, max here is the gift-card balance converted to points.
        val max = floor(currentGiftCardBalance.toDouble() * ratio.dollarsToPoints).toInt()
        if (hasGiftCardMaximumSpend()) {
            val maxPoints = rewardSystem.giftCardMaximumSpend * ratio.dollarsToPoints
            // Takes the smallest of available points, remaining cap points and balance points,
            // then truncates the dollar value.
            return (min(min(availablePoints, (maxPoints - currentSpentPoints).toInt()), max) * ratio.pointsToDollars).toInt()
        }
        return (min(availablePoints, max) * ratio.pointsToDollars).toInt()
    }

    fun getMaxSpendDollarsCustom(): Int {
        if (hasGiftCardMaximumSpend()) {
            val maxPoints = rewardSystem.giftCardMaximumSpend * ratio.dollarsToPoints
            return (min((maxPoints - currentSpentPoints).toInt(), availablePoints) * ratio.pointsToDollars).toInt()
        }
        return (availablePoints * ratio.pointsToDollars).toInt()
    }

    fun getMaxSpendDollarsAchievers(): Float {
        if (hasGiftCardMaximumSpend()) {
            val maxPoints = rewardSystem.giftCardMaximumSpend * ratio.dollarsToPoints
            return (min((maxPoints - currentSpentPoints).toInt(), availablePoints) * ratio.pointsToDollars).toFloat()
        }
        return (availablePoints * ratio.pointsToDollars)
    }

    fun isEnabledCustom(item: CatalogEntry): Boolean {
        if (disableDueToMinSpending())
            return false

        // The dollar maximum is converted back into points, and a value that truncates to 0
        // disables the card.
        val max = getMaxSpendDollars(item) * ratio.dollarsToPoints
        if (max.toInt() == 0) return false
        val min = item.rewards[0].minPrice
        // Only the first reward's minPrice is used; it is divided by 100 before conversion, so 500
        // at ratio 100 compares 500 points against max.
        return (min / 100f * ratio.dollarsToPoints) <= max
    }

    fun isEnabledStandard(item: CatalogEntry) : Boolean {
        if (disableDueToMinSpending())
            return false
        // Both conditions test the same dollar maximum.
        return getMaxSpendDollars(item) >= 1 && getMaxSpendDollars(item) >= item.lowest()
    }

    fun isEnabledAchievers(item: CatalogEntry): Boolean {
        if (disableDueToMinSpending())
            return false
        return (getMaxSpendDollars(item) * ratio.dollarsToPoints) > 0
    }

    fun showGiftCardWarning(catalog: List<CatalogEntry>?) : Boolean {
        // Returns false for a null catalog and true when any entry is neither custom nor variable.
        return catalog?.find { !it.isCustom && !it.isVariable } != null
    }
}
