/*
 * Models a restless count as a Gson-mapped JSON object of type, origin, unit and whole-number
 * value, which Java serialization can also carry.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RestlessCount(

    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("value")
    val value: Int

) : Serializable {

    /**
     * Java serialization checks this ID when reading, so a stream written under a different ID
     * fails with InvalidClassException.
     */
    companion object {

        // Stops JVM from auto generating a new serialVersionUID
        private const val serialVersionUID = 123L

    }

    enum class Type(val value: String) {

        @SerializedName("restless_count")
        RestlessCount("restless_count")

    }

    enum class Unit(val value: String) {

        @SerializedName("count")
        Count("count")

    }

}
