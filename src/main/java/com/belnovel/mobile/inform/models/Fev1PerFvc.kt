package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Data class representing a forced expiratory volume in one second per forced vital capacity.
 *
 * @param type the type of the data
 * @param origin the source of the data
 * @param unit the unit of the data
 * @param value the value
 */
data class Fev1PerFvc(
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
     * Gson reads and writes this JSON name, so keep it equal to the value string.
     */
    @SerializedName("fev1_per_fvc")
    Fev1PerFvc("fev1_per_fvc")
  }

  /**
   * The unit of the data.
   */
  enum class Unit(val value: String) {
    @SerializedName("percent")
    Percent("percent")
  }

  companion object {

    /**
     * Fixed so Java-serialized instances stay readable after edits; changing it rejects older
     * streams.
     */
    private const val serialVersionUID: Long = 123
  }
}
