/*
 * Maps one JSON days-worn reading to a serializable record whose one-constant Type and Unit enums
 * fix its type and unit, with a whole-number Int value.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DaysWornCount(

    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("value")
    val value: Int

) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }

    /**
     * Type of the data, in ths case days_worn_count
     * Values: DaysWornCount
     */
    enum class Type (val value: String) {
        /**
         * Gson reads and writes the annotated string, not the constant name or its value property.
         */
        @SerializedName("days_worn_count") DaysWornCount("days_worn_count")
    }

    /**
     * Unit type
     * Values: Count
     */
    enum class Unit (val value: String) {
        @SerializedName("count") Count("count")
    }

}
