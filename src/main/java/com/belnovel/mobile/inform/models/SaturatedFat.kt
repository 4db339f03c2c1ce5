/*
 * Models a saturated fat amount in grams as a Gson-mapped JSON object of type, origin, unit and
 * decimal value, which Java serialization can also carry.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * The BigDecimal value keeps gram figures such as 0.1 exact rather than as binary approximations.
 */
data class SaturatedFat(

    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("value")
    val value: BigDecimal

) : Serializable {

    companion object {

        // Stops JVM from auto generating a new serialVersionUID
        private const val serialVersionUID = 123L

    }

    enum class Type(val value: String) {

        @SerializedName("saturated_fat")
        SaturatedFat("saturated_fat")

    }

    enum class Unit(val value: String) {

        @SerializedName("g")
        G("g")

    }

}
