package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Percent (bone) : Measure of bone in the body
 * @property type body_bone
 * @property origin origin, required
 * @property unit percent, required
 * @property value value, required
 */
data class BodyBone(
    @SerializedName("type")
    val type: Type,

    @SerializedName("origin")
    val origin: Origin,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("value")
    val value: BigDecimal
) : Serializable {

    /**
     * Changing this id makes previously serialized BodyBone objects fail to deserialize with
     * InvalidClassException.
     */
    companion object {
        private const val serialVersionUID = 123L
    }

    enum class Type(val value: String) {
        @SerializedName("body_bone")
        BodyBone("body_bone")
    }

    enum class Unit(val value: String) {
        /**
         * Gson reads and writes "percent" here, not the constant name Percent.
         */
        @SerializedName("percent")
        Percent("percent")
    }

}
