/*
 * Enumerates how a reading relates to medication, converting constants to and from their lowercase
 * wire strings.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

enum class RelationshipToMedication(val value: String) {
    /**
     * None applicable.
     */
    @SerializedName("none")
    None("none"),

    /**
     * After a medication.
     */
    @SerializedName("after")
    After("after"),

    /**
     * Before a medication.
     */
    @SerializedName("before")
    Before("before");


    /**
     * Compare in lowercase:
     *   to allow "NONE" to equate to "none"
     */
    companion object {
        /**
         * Returns the constant's wire string, so Before gives "before"; any non-constant input
         * gives null.
         */
        fun encode(data: Any?): String? {
            return if (data is RelationshipToMedication) {
                data.toString()
            } else {
                null
            }
        }

        fun decode(data: Any?): RelationshipToMedication? {
            if (data != null) {
                // Text is lowercased before comparing, so "AFTER" decodes to After; null or
                // unmatched text yields null.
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
     * Yields value, not the constant name, which encode and decode depend on.
     */
    override fun toString(): String {
        return value;
    }
}
