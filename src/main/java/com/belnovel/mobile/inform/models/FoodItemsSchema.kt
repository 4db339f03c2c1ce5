package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class representing a food item.
 *
 * @param name the name of the food
 * @param serving the serving size
 * @param metrics a list of metrics
 * @param brand the brand
 */
data class FoodItemsSchema(
  @SerializedName("name") val name: String,
  @SerializedName("brand") val brand: String = "",
  @SerializedName("serving") val serving: ServingSchema? = null,
  @SerializedName("metrics") val metrics: List<Metric>? = null
) :
  Serializable {

  companion object {

    /**
     * Kept fixed so adding optional fields with defaults does not break reading previously
     * serialized food items.
     */
    private const val serialVersionUID: Long = 123
  }
}
