package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A user defined tag of a record.
 */
data class Tag(
    @SerializedName("name") val name: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
