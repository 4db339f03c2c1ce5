/*
 * Models a light sleep measurement that Gson reads or writes as JSON, where the BigDecimal value
 * is in seconds, as the single unit tag states.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class LightSleep(
    @SerializedName("type") val type: Type,

    @SerializedName("origin") val origin: Origin,

    @SerializedName("unit") val unit: Unit,

    @SerializedName("value") val value: BigDecimal
): Serializable {

    /**
     *
     * Values: LightSleep
     */
    enum class Type(val value: kotlin.String) {
        @SerializedName("light_sleep")
        LightSleep("light_sleep");
    }

    /**
     *
     * Values: S
     */
    enum class Unit(val value: kotlin.String) {
        /**
         * Inside this class, Unit names this nested enum and shadows kotlin.Unit, so the unit
         * property takes this type.
         */
        @SerializedName("s")
        S("s");
    }

    companion object {
        private const val serialVersionUID: Long = 123
    }
}
