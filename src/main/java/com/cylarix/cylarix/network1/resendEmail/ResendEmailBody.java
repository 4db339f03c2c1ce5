/*
 * Request body that Gson serializes with a single "OrderId" field; the no-argument constructor
 * leaves the id null.
 */
package com.cylarix.cylarix.network1.resendEmail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResendEmailBody {

    @SerializedName("OrderId")
    @Expose
    public String orderId;

    public ResendEmailBody(String orderId) {
        this.orderId = orderId;
    }

    public ResendEmailBody() {

    }
}
