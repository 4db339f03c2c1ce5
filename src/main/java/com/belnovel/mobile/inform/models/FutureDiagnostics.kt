package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Data class representing future diagnostics.
 *
 * @param type the type of the data
 * @param unit the unit of the data
 * @param value the value
 */
data class FutureDiagnostics(
  @SerializedName("type") val type: String,
  @SerializedName("unit") val unit: String,
  @SerializedName("value") val value: BigDecimal
) :
  Serializable {

  companion object {

    /**
     * Changing this id makes previously serialized diagnostics fail to deserialize with
     * InvalidClassException.
     */
    private const val serialVersionUID: Long = 123
  }
}
