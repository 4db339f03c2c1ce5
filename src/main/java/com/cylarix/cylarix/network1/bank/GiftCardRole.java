/*
 * A named role with a boxed enabled flag that stays null when Enabled is absent from the JSON.
 */
package com.cylarix.cylarix.network1.bank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardRole {

    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Enabled")
    @Expose
    public Boolean enabled;

}
