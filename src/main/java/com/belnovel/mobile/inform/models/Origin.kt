/*
 * Maps record origin wire values, such as device or manual, to enum constants, with encode writing
 * the value and decode reading it.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

@Suppress("IMPLICIT_CAST_TO_ANY")
enum class Origin(val value: String) {
    @SerializedName("device")
    Device("device"),

    @SerializedName("manual")
    Manual("manual"),

    @SerializedName("unknown")
    Unknown("unknown");

    override fun toString(): String = value

    companion object {
       /**
        * Any argument that is not an Origin, including null, encodes to null.
        */
       fun encode(data: Any?): String? = if (data is Origin) { data.toString() } else { null }
       fun decode(data: Any?): Origin? =  data?.let {
        val s = it.toString().lowercase()
        return values().firstOrNull { data == it || s == it.toString().lowercase() }
    }

    }
}
