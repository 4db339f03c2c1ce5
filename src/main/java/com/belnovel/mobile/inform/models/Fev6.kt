package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Data class representing forced expiratory volume in six seconds.
 *
 * @param type the type of the data
 * @param origin the source of the data
 * @param unit the unit of the data
 * @param value the value
 */
data class Fev6(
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
     * Gson maps "fev6" to this constant through the annotation, so the value string must stay
     * identical.
     */
    @SerializedName("fev6")
    Fev6("fev6")
  }

  /**
   * The unit of the data.
   */
  enum class Unit(val value: String) {
    /**
     * An unknown unit string makes Gson yield null for this field.
     */
    @SerializedName("L")
    L("L")
  }

  companion object {

    private const val serialVersionUID: Long = 123
  }
}
