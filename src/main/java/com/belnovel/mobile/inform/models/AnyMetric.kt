/*
 * Holds a metric record whose type and unit are plain strings rather than enums, so Gson accepts
 * any metric kind and unit label as given.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class AnyMetric(

    @SerializedName("type")
    val type: String,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: String,

    @SerializedName("value")
    val value: BigDecimal

): Serializable {

    companion object {
        private const val serialVersionUID: Long = 123
    }
}
