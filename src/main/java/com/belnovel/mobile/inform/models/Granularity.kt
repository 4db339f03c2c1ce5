/*
 * Describes a time step as a whole-number interval in one of four units, read from JSON by Gson
 * and able to go through Java serialization.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Granularity(
    @SerializedName("interval") val interval: Int,
    @SerializedName("unit") val unit: Unit
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }

    /**
     * For example, interval 15 with Min means a fifteen-minute step, while interval 15 with Ms
     * means fifteen milliseconds.
     */
    enum class Unit(val value: String) {
        @SerializedName("ms")
        Ms("ms"),

        @SerializedName("min")
        Min("min"),

        @SerializedName("s")
        S("s"),

        @SerializedName("h")
        H("h")
    }
}
