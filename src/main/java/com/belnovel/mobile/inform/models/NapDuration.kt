/*
 * Carries one nap duration in seconds for Gson and Java serialization; unlike the other reading
 * classes, every field here is optional.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Since every parameter defaults to null, Kotlin also emits a no-argument constructor, so callers
 * must null-check each field.
 */
data class NapDuration(
        @SerializedName("type") val type: Type? = null,
        @SerializedName("origin") val origin: Origin? = null,
        @SerializedName("unit") val unit: Unit? = null,
        @SerializedName("value") val value: BigDecimal? = null
): Serializable {

    enum class Type(val value: String) {
        @SerializedName("nap_duration") NapDuration("nap_duration")
    }

    enum class Unit(val value: String) {
        @SerializedName("s") S("s")
    }

    companion object {
        private const val serialVersionUID = 123L
    }
}
