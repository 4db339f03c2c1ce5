/*
 * Models a lap count that Gson maps to and from JSON; the type and unit enums each allow one tag,
 * and the count is a whole number.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Laps(
    @SerializedName("type") val type: Type,

    @SerializedName("origin") val origin: Origin,

    @SerializedName("unit") val unit: Unit,

    @SerializedName("value") val value: Int
): Serializable {

    /**
     *
     * Values: Laps
     */
    enum class Type(val value: kotlin.String) {
        @SerializedName("laps")
        Laps("laps");
    }

    /**
     *
     * Values: Count
     */
    enum class Unit(val value: kotlin.String) {
        @SerializedName("count")
        Count("count");
    }

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after recompiling, as long
     * as the fields stay unchanged.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
