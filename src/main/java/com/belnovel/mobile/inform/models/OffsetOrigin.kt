/*
 * Maps UTC offset origin wire values to enum constants; toString and encode give the value string,
 * and decode reads it back ignoring case.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

@Suppress("IMPLICIT_CAST_TO_ANY")
enum class OffsetOrigin(val value: String) {
    @SerializedName("profile")
    Profile("profile"),

    @SerializedName("source")
    Source("source"),

    @SerializedName("user_defined")
    UserDefined("user_defined");

    override fun toString(): String = value

    companion object {
       fun encode(data: Any?): String? = if (data is OffsetOrigin) { data.toString() } else { null }
       /**
        * Input that is not a constant is matched by its lowercased string, so "USER_DEFINED" gives
        * UserDefined; no match returns null.
        */
       fun decode(data: Any?): OffsetOrigin? =  data?.let {
        val s = it.toString().lowercase()
        return values().firstOrNull { data == it || s == it.toString().lowercase() }
    }

    }
}
