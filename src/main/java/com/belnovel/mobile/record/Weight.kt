/*
 * Adds one exposed value, sent as "weight", which is zero until set.
 */
package com.belnovel.mobile.record

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A weight reading in kilograms.
 */
class Weight : Record(RecordType.Weight) {
    @Expose
    @SerializedName("weight")
    var weight: BigDecimal = BigDecimal.ZERO

    companion object {
        private const val serialVersionUID = 1L
    }
}
