/*
 * Holds one body-fat-mass reading in kilograms, mapped by Gson from JSON and storable through Java
 * serialization.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * BigDecimal keeps the reading's decimal digits exactly, with no binary floating-point rounding.
 */
data class BodyFatMass (
    @SerializedName("type")val type: Type,
    @SerializedName("origin")val origin: Origin,
    @SerializedName("unit")val unit: Unit,
    @SerializedName("value")val value: BigDecimal
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 123
    }
    enum class Type (val value:String){
        @SerializedName("body_fat_mass") BodyFatMass("body_fat_mass")
    }

    enum class Unit (val value: String){
        @SerializedName("kg") Kg("kg")
    }
}
