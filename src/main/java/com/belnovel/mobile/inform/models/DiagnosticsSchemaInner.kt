/*
 * Holds one diagnostics entry as three strings that Gson binds by key, with no enum limits on type
 * or unit.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiagnosticsSchemaInner(

    @SerializedName("type")
    val type: String,

    @SerializedName("unit")
    val unit: String,

    @SerializedName("value")
    val value: String

) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }

}
