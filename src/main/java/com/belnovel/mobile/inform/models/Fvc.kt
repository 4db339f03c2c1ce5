package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Data class representing forced vital capacity.
 *
 * @param type the type of the data
 * @param origin the source of the data
 * @param unit the unit of the data
 * @param value the value
 */
data class Fvc(
  @SerializedName("type") val type: Type,
  @SerializedName("origin") val origin: Origin,
  @SerializedName("unit") val unit: Unit,
  @SerializedName("value") val value: BigDecimal
) :
  Serializable {

  /**
   * The type of the data.
   */
  enum class Type(val value: String) {
    /**
     * The annotation, not the constant name, sets the JSON string, so keep it equal to value.
     */
    @SerializedName("fvc")
    Fvc("fvc")
  }

  /**
   * The unit of the data.
   */
  enum class Unit(val value: String) {
    /**
     * Gson matches "L" case-sensitively, so "l" or any other unit deserializes to null.
     */
    @SerializedName("L")
    L("L")
  }

  companion object {

    private const val serialVersionUID: Long = 123
  }
}
