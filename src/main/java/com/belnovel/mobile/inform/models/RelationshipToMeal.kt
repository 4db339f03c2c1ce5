/*
 * Enumerates how a reading relates to a meal, with converters between constants and their
 * lowercase wire strings.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

enum class RelationshipToMeal(val value: String) {
    /**
     * None applicable.
     */
    @SerializedName("none")
    None("none"),

    /**
     * After a meal.
     */
    @SerializedName("after")
    After("after"),

    /**
     * Before a meal.
     */
    @SerializedName("before")
    Before("before"),

    /**
     * Fasting.
     */
    @SerializedName("fasting")
    Fasting("fasting"),

    /**
     * Random in relation to meals.
     */
    @SerializedName("random")
    Random("random");


    /**
     * Compare in lowercase:
     *   to allow "NONE" to equate to "none"
     */
    companion object {
        /**
         * Gives the wire string for a constant, so Fasting gives "fasting"; any other input, null
         * included, gives null.
         */
        fun encode(data: Any?): String? {
            return if (data is RelationshipToMeal) {
                data.toString()
            } else {
                null
            }
        }

        fun decode(data: Any?): RelationshipToMeal? {
            if (data != null) {
                // Input is matched by its text, so "FASTING" or "Fasting" lowercases to "fasting"
                // and finds Fasting; unmatched or null input gives null.
                val dataString = data.toString().lowercase()
                values().forEach {
                    if (data === it || dataString == it.toString().lowercase())
                        return it
                }
            }
            return null
        }
    }
    /**
     * Returning value instead of the constant name is what makes encode and decode work with the
     * wire strings.
     */
    override fun toString(): String {
        return value;
    }
}
