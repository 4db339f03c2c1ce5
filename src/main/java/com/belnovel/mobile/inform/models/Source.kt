/*
 * Pairs a free-form source type string with an optional device, mapped by Gson and serializable by
 * Java; device is nullable, so JSON without it still maps.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Source(
    @SerializedName("type") val type: String,
    @SerializedName("device") val device: Device?
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
