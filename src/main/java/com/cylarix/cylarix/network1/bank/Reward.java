/*
 * Reward settings for one entity and plan year as received in JSON, including currency naming,
 * point value, rollover rules, reward levels and gift card roles.
 */
package com.cylarix.cylarix.network1.bank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Reward {

    @SerializedName("EntityId")
    @Expose
    public String entityId;
    @SerializedName("UsingGiftCards")
    @Expose
    public Boolean usingGiftCards;
    @SerializedName("UserHasGiftCardAccess")
    @Expose
    public Boolean userHasGiftCardAccess;
    @SerializedName("CurrencyName")
    @Expose
    public String currencyName;
    @SerializedName("CurrencyUsage")
    @Expose
    public Integer currencyUsage;
    /**
     * Boxed, so an absent key leaves null and not zero. The same holds for every Boolean and
     * Integer field here.
     */
    @SerializedName("DollarsPerPoint")
    @Expose
    public Float dollarsPerPoint;
    /**
     * Typed as Object, so the JSON value is taken whatever its kind and is not parsed as a date.
     */
    @SerializedName("RolloverDeadline")
    @Expose
    public Object rolloverDeadline;
    /**
     * RewardLevel orders itself by levelAmount through compareTo. The list stays null when
     * RewardLevels is absent.
     */
    @SerializedName("RewardLevels")
    @Expose
    public ArrayList<RewardLevel> rewardLevels = null;
    @SerializedName("LevelNotification")
    @Expose
    public Boolean levelNotification;
    @SerializedName("AllowRollover")
    @Expose
    public Boolean allowRollover;
    @SerializedName("MaximumRollover")
    @Expose
    public Integer maximumRollover;
    @SerializedName("CurrencyConversionValue")
    @Expose
    public Integer currencyConversionValue;
    @SerializedName("UsdCurrencyConversionValue")
    @Expose
    public Integer usdCurrencyConversionValue;
    @SerializedName("CurrencyUsageAsText")
    @Expose
    public String currencyUsageAsText;
    @SerializedName("PlanYearId")
    @Expose
    public String planYearId;
    @SerializedName("RewardFulfillmentAsText")
    @Expose
    public String rewardFulfillmentAsText;
    @SerializedName("GiftCardRoles")
    @Expose
    public List<GiftCardRole> giftCardRoles = null;

}
