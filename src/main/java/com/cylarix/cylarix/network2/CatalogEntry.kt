/*
 * Holds a gift card brand entry from Gson and passes it through Parcels. It works out a
 * whole-dollar price range and, for variable entries, a list of selectable dollar amounts. Fixed
 * entries use the lowest and highest denomination across all rewards. Variable entries use only
 * the first reward's simplified prices. getVariableRewards turns each allowed dollar amount into a
 * RewardData label, using the currency name and dollars-to-points ratio from RewardsHelper2.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.cylarix.cylarix.view3.redeemRewards.RewardsHelper2
import kotlinx.parcelize.parcelableCreator

data class CatalogEntry(
    @SerializedName("BrandId") val brandId: String = "",
    @SerializedName("BrandName") val brandName: String = "",
    @SerializedName("CurrencyType") val currencyType: String = "",
    @SerializedName("IsVariable") val isVariable: Boolean = false,
    @SerializedName("Rewards") val rewards: List<Reward>,
    @SerializedName("CardImageUrl") val cardImageUrl: String = "",
    @SerializedName("TermsConditions") val termsConditions: String = "",
    @SerializedName("IsCustom") val isCustom: Boolean,
    @SerializedName("Disabled") val disabled: Boolean
) : Parcelable {

    /**
     * Fixed entries return the smallest denomination divided by 100, truncated and never below 1:
     * 2550 gives 25, 50 gives 1. Empty rewards gives 0, and variable entries look only at the
     * first reward.
     */
    fun lowest(): Int {
        if (this.rewards.isEmpty()) {
            return 0
        } else if (this.isVariable) {
            // The first reward's value is returned as is, with none of the divide-by-100 or
            // floor-of-1 handling that the fixed branch applies.
            return this.rewards[0].getSimplifiedMinPrice()
        } else {
            // Seeding with a real denomination keeps the minimum valid for any values. The loop
            // visits this first item again, which changes nothing.
            var low: Int =
                this.rewards[0].denomination

            val iterator = rewards.iterator()

            while (iterator.hasNext()) {
                val rew = iterator.next()
                if (rew.denomination < low) {
                    low = rew.denomination
                }
            }
            // Exactly 100 falls through to the division and also gives 1.
            if (low < 100) {
                return 1
            }
            return low / 100

        }
    }

    /**
     * Largest denomination divided by 100 with truncation, so 2599 gives 25. Empty rewards gives
     * 0.
     */
    fun highest(): Int {
        if (this.rewards.isEmpty()) {
            return 0
        } else if (this.isVariable) {
            return this.rewards[0].getSimplifiedMaxPrice()
        } else {
            var high: Int =
                this.rewards[0].denomination
            val iterator = rewards.iterator()

            while (iterator.hasNext()) {
                val rew = iterator.next()
                if (rew.denomination > high) {
                    high = rew.denomination
                }
            }

            // There is no floor here, so a lone reward of 50 gives highest 0 while lowest gives 1.
            return high / 100

        }
    }

    /**
     * Builds one entry per whole dollar amount from 1 up to the cap, which is the smaller of
     * maxSpendDollars and the first reward's max price. Amounts below its min price are skipped.
     * For example, maxSpend 10, max 5 and min 3 give entries for 3, 4 and 5.
     */
    fun getVariableRewards(
        maxSpendDollars: Int,
        rewardsHelper: RewardsHelper2,
        isAcheivers: Boolean
    ): ArrayList<RewardData>{
        if (this.rewards.isEmpty()){
            return arrayListOf()
        }

        val rew = rewards[0]
        // prevSpend counts the remaining steps while i is the dollar amount, so a zero or negative
        // budget returns an empty list.
        var prevSpend = maxSpendDollars
        // This local shadows the rewards property, so from here on rewards means the output list,
        // and rew holds the catalog's first reward.
        val rewards = arrayListOf<RewardData>()

        if (prevSpend >= rew.getSimplifiedMaxPrice()) {
            prevSpend = rew.getSimplifiedMaxPrice()
        }

        var i = 1
        while (prevSpend >= 1) {
            // Skipped amounts still use up a step, so the cap counts dollars from 1, not from the
            // minimum.
            if (rew.getSimplifiedMinPrice() <= i) {
                var text = ""
                if (isAcheivers) {
                    // "$$i" prints a dollar sign followed by the amount. Points are i times
                    // dollarsToPoints, cut toward zero by toInt, so a ratio of 100 at i = 3 gives
                    // 300.
                    text = "Redeem ${rewardsHelper.currencyName}  $$i = ${(i * rewardsHelper.ratio.dollarsToPoints).toInt()}"
                    rewards.add(
                        RewardData(
                            rew.sku,
                            rew.description,
                            text,
                            i.toFloat(),
                            true
                        )
                    )
                } else {
                    // This label puts the description first and the currency name after the
                    // points, for example "<description> $3 = 300 <currency>".
                    text = "${rew.description} $$i = ${(i * rewardsHelper.ratio.dollarsToPoints).toInt()} ${rewardsHelper.currencyName}"
                    rewards.add(
                        RewardData(
                            rew.sku,
                            rew.description,
                            text,
                            i.toFloat()
                        )
                    )
                }
            }
            i++
            prevSpend -= 1
        }

        return rewards
    }

    /**
     * Field order must match writeToParcel exactly. Booleans travel as 0/1 ints, and rewards as a
     * count followed by each item.
     */
    constructor(parcel: Parcel) : this(
        brandId = parcel.readString()!!,
        brandName = parcel.readString()!!,
        currencyType = parcel.readString()!!,
        isVariable = parcel.readInt() != 0,
        rewards = mutableListOf<Reward>().apply {
            // The count is read once before any item is read. parcelableCreator looks up Reward's
            // Parcelable creator to rebuild each item.
            for (i in 0 until parcel.readInt()) add(parcelableCreator<Reward>().createFromParcel(parcel))
        },
        cardImageUrl = parcel.readString()!!,
        termsConditions = parcel.readString()!!,
        isCustom = parcel.readInt() != 0,
        disabled = parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brandId)
        parcel.writeString(brandName)
        parcel.writeString(currencyType)
        parcel.writeInt(if (isVariable) 1 else 0)
        parcel.writeInt(rewards.size)
        for (item in rewards) {
            // Each Reward writes itself inline with the same flags, and its layout must match what
            // its creator reads in the constructor.
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(cardImageUrl)
        parcel.writeString(termsConditions)
        parcel.writeInt(if (isCustom) 1 else 0)
        parcel.writeInt(if (disabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds it as the static creator for CatalogEntry.
     */
    companion object CREATOR : Parcelable.Creator<CatalogEntry> {
        override fun createFromParcel(parcel: Parcel): CatalogEntry {
            return CatalogEntry(parcel)
        }

        override fun newArray(size: Int): Array<CatalogEntry?> {
            return arrayOfNulls(size)
        }
    }
}
