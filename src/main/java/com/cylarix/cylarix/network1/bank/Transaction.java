/*
 * One point transaction as received in JSON. Its dates are kept as raw strings, and a helper
 * renders the transaction date for display.
 */
package com.cylarix.cylarix.network1.bank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.util2.DateUtil2;

import java.time.format.DateTimeFormatter;

public class Transaction {

    @SerializedName("ChallengeId")
    @Expose
    public String challengeId;
    @SerializedName("TransactionDate")
    @Expose
    public String transactionDate;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("Earned")
    @Expose
    public Integer earned;
    @SerializedName("Available")
    @Expose
    public Integer available;
    @SerializedName("PercentComplete")
    @Expose
    public String percentComplete;
    @SerializedName("IsPending")
    @Expose
    public Boolean isPending;
    @SerializedName("PendingRequired")
    @Expose
    public Boolean pendingRequired;
    @SerializedName("EndDate")
    @Expose
    public String endDate;
    @SerializedName("CompletionDate")
    @Expose
    public String completionDate;
    @SerializedName("ChallengeOwnerId")
    @Expose
    public String challengeOwnerId;
    @SerializedName("OrderStatus")
    @Expose
    public String orderStatus;
    @SerializedName("FulfillmentOrder")
    @Expose
    public String fulfillmentOrder;
    @SerializedName("TransactionType")
    @Expose
    public Integer transactionType;

    /**
     * Converts transactionDate through DateUtil2.toDateNonHRA and formats it with the pattern
     * M/d/y, which gives month and day without leading zeros, separated by slashes and followed by
     * the year. Any exception raised while converting or formatting is caught, and the method
     * returns an empty string instead of throwing.
     */
    public String transactionDateFriendly() {
        try {
            return DateUtil2.toDateNonHRA(this.transactionDate).format(DateTimeFormatter.ofPattern("M/d/y"));
        }catch (Exception e) {
            return "";
        }
    }

}
