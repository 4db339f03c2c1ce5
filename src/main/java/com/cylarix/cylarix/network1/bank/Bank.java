/*
 * Holds the bank data read from JSON: transactions and point totals keyed by string, plan years,
 * rewards, the selected plan year id, and challenge counts and texts.
 */
package com.cylarix.cylarix.network1.bank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Bank {

    /**
     * Each map key owns its own transaction list, and the field stays null when the Transactions
     * key is absent.
     */
    @SerializedName("Transactions")
    @Expose
    public Map<String, ArrayList<Transaction>> transactions;
    @SerializedName("PlanYears")
    @Expose
    public List<PlanYear> planYears = null;
    @SerializedName("Rewards")
    @Expose
    public List<Reward> rewards = null;
    @SerializedName("PointTotals")
    @Expose
    public Map<String, PointTotal> pointTotals;
    @SerializedName("SelectedPlanYearId")
    @Expose
    public String selectedPlanYearId;
    @SerializedName("CompletedChallenges")
    @Expose
    public CompletedChallenges completedChallenges;
    @SerializedName("RequiredChallenegeText")
    @Expose
    public RequiredChallenegeText requiredChallenegeText;

}
