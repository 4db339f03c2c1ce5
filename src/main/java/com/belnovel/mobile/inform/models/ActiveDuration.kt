/*
 * Models an active-duration metric record as a Serializable data class. Its type and unit fields
 * are enums with a single value each, so through SerializedName Gson maps only "active_duration"
 * and "s" onto them.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * @param type active duration (seconds)
 * @param value time (seconds)
 */


data class ActiveDuration(

    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("value")
    val value: BigDecimal

): Serializable {

    /**
     * active duration (seconds)
     *
     * Values: ActiveDuration
     */
    
    enum class Type(val value: String){
        @SerializedName("active_duration")
        ActiveDuration("active_duration")
    }

    /**
     * Values: S
     */
    
    enum class Unit(val value: String){
        @SerializedName("s")
        S("s")
    }

    companion object {
        /**
         * Java serialization compares this number when reading, so changing it makes instances
         * serialized earlier unreadable.
         */
        private const val serialVersionUID: Long = 123
    }
}
