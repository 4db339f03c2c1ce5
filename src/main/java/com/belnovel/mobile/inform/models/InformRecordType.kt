package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

/**
 Captures the data object type
 
 _Expected Value:_
 One of the following:
 - Intraday
 - Measurement
 - Sleep
 - Summary
 - Workout
 - Nutrition
 */
enum class InformRecordType(val value: String){
    /**
     * These annotation strings equal each value, so Gson's JSON text matches what encode returns.
     */
    @SerializedName("intraday")
    Intraday("intraday"),
    @SerializedName("measurement")
    Measurement("measurement"),
    @SerializedName("sleep")
    Sleep("sleep"),
    @SerializedName("summary")
    Summary("summary"),
    @SerializedName("workout")
    Workout("workout"),
    @SerializedName("nutrition")
    Nutrition("nutrition");

    /**
     * Returns the wire string: Sleep gives "sleep".
     */
    override fun toString(): String {
        return this.value
    }

    companion object {

        public fun encode(data: Any?): String? {
            return (data as? InformRecordType)?.toString()
        }

        // Matches either the same constant or a case-insensitive match of its string value
        public fun decode(data: Any?): InformRecordType? {
            data?.let {
                // Lowercasing both sides makes "SLEEP" and "sleep" both decode to Sleep.
                val compareTo = it.toString().lowercase()
                values().forEach { enum ->
                    if(it == enum){
                        return@decode enum }
                    val current = enum.toString().lowercase()
                    if(compareTo == current){
                        return@decode enum}
                }
            }
            // Null or unmatched input gives null rather than an exception.
            return null
        }
    }
}
