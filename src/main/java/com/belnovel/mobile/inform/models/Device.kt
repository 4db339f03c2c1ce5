package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Information identifying the source of the underlying data
 *
 * @param id Identifier of the source device
 * @param model Model name or number of the source device
 * @param manufacturer Manufacturer of the source device
 */
data class Device(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("model")
    val model: String? = null,

    @SerializedName("manufacturer")
    val manufacturer: String? = null,

    @SerializedName("diagnostics")
    val diagnostics: List<DiagnosticsSchemaInner>? = null

) : Serializable {

    companion object {
        /**
         * Keep this fixed so stored instances stay readable. Every property defaults to null, so
         * any field missing from the JSON stays null.
         */
        private const val serialVersionUID = 123L
    }

}
