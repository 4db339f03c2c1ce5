/*
 * A named list of metrics that Summary holds in segments; both fields are required, having no
 * defaults.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SummarySegment(
    @SerializedName("name")
    val name: String,
    @SerializedName("metrics")
    val metrics: List<Metric>
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
