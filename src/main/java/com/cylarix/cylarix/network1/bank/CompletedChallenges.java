/*
 * Counts bound to three fixed JSON key strings. Each boxed Integer stays null when its key is
 * absent, and keys other than these three are ignored.
 */
package com.cylarix.cylarix.network1.bank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompletedChallenges {

    @SerializedName("01/01/2018 - 12/31/2018")
    @Expose
    public Integer _0101201812312018;
    @SerializedName("05/01/2016 - 05/01/2017")
    @Expose
    public Integer _0501201605012017;
    @SerializedName("06/01/2017 - 12/31/2017")
    @Expose
    public Integer _0601201712312017;

}
