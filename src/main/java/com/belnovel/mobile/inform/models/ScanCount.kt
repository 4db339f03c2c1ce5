/*
 * Models a scan count as a Gson-mapped JSON object of type, origin, unit and whole-number value,
 * which Java serialization can also carry.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ScanCount(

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

        // Stops JVM from auto generating a new serialVersionUID
        private const val serialVersionUID = 123L

    }

    /**
     * Type and Unit each allow only one constant, which fixes the JSON strings this record
     * carries.
     */
    enum class Type(val value: String) {

        @SerializedName("scan_count")
        ScanCount("scan_count")

    }

    enum class Unit(val value: String) {

        @SerializedName("count")
        Count("count")

    }

}
