/*
 * Maps nutrition category wire values to enum constants; toString and encode give the value
 * string, and decode reads it back ignoring case.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

@Suppress("IMPLICIT_CAST_TO_ANY")
enum class NutritionCategory(val value: String) {
    @SerializedName("food")
    Food("food"),

    @SerializedName("meal")
    Meal("meal"),

    @SerializedName("other")
    Other("other");

    override fun toString(): String = value

    companion object {
       fun encode(data: Any?): String? = if (data is NutritionCategory) { data.toString() } else { null }
       /**
        * Matches either the constant itself or its lowercased value, so "MEAL" gives Meal; null or
        * unknown input gives null.
        */
       fun decode(data: Any?): NutritionCategory? =  data?.let {
        val s = it.toString().lowercase()
        return values().firstOrNull { data == it || s == it.toString().lowercase() }
    }

    }
}
