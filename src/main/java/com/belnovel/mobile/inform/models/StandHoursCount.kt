/*
 * Holds a stand-hours count as a Gson-mapped, Java-serializable record; type and unit enums each
 * accept one JSON string, and value is an Int for whole counts.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StandHoursCount(
    @SerializedName("type") val type: Type,
    @SerializedName("origin") val origin: Origin,
    @SerializedName("unit") val unit: Unit,
    @SerializedName("value") val value: Int
) : Serializable {
    enum class Type(val value: String){
        /**
         * The annotation, not the constant name, decides which JSON string matches, so renaming
         * the constant leaves the wire format unchanged.
         */
        @SerializedName("stand_hours_count") StandHoursCount("stand_hours_count");
    }

    enum class Unit(val value: String) {
        @SerializedName("count") Count("count");

    }
    companion object {
        private const val serialVersionUID = 123L
    }
}
