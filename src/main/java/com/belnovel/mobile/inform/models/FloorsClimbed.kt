package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class representing floors climbed.
 *
 * @param type the type of the data
 * @param origin the source of the data
 * @param unit the unit of the data
 * @param value the value
 */
data class FloorsClimbed(
  @SerializedName("type") val type: Type,
  @SerializedName("origin") val origin: Origin,
  @SerializedName("unit") val unit: Unit,
  @SerializedName("value") val value: Int
) :
  Serializable {

  /**
   * The type of the data.
   */
  enum class Type(val value: String) {
    @SerializedName("floors_climbed")
    FloorsClimbed("floors_climbed")
  }

  /**
   * The unit of the data.
   */
  enum class Unit(val value: String) {
    @SerializedName("count")
    Count("count")
  }

  /**
   * The companion turns the const into the private static field that Java serialization looks up.
   */
  companion object {

    /**
     * Must stay 123 to read previously serialized instances; changing it rejects them.
     */
    private const val serialVersionUID: Long = 123
  }

}
