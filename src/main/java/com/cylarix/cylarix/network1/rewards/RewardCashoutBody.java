/*
 * Request body for a reward cashout: Gson emits "PlanYearId" as a string and "LevelAmount" as a
 * JSON number, both set once through the constructor.
 */
package com.cylarix.cylarix.network1.rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardCashoutBody {

    @SerializedName("PlanYearId")
    @Expose
    public String planYearId;

    @SerializedName("LevelAmount")
    @Expose
    public int levelAmount;

    public RewardCashoutBody(String planYearId, int levelAmount) {
        this.planYearId = planYearId;
        this.levelAmount = levelAmount;
    }
}
