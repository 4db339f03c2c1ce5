/*
 * Holds one named part of a nutrition entry with its required metrics and optional food items,
 * mapped by Gson and Java-serializable.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Suppress("MemberVisibilityCanBePrivate")
data class NutritionSegment(
    @SerializedName("name") val name: String,
    @SerializedName("metrics") val metrics: List<Metric>,
    @SerializedName("food") val food: List<FoodItemsSchema>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
