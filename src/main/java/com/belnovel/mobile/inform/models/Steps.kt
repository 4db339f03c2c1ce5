/*
 * Holds a step count as a Gson-mapped, Java-serializable record; the value is a whole Int, and
 * type and unit enums each match exactly one JSON string.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Steps(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: Int
) : Serializable {
    enum class Type(val value: String){
        @SerializedName("steps") Steps("steps");
    }

    enum class Unit(val value: String) {
        /**
         * Count is the only unit, so steps carry no distance or duration.
         */
        @SerializedName("count") Count("count");

    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
