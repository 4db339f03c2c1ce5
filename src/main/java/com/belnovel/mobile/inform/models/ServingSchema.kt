package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Gson keeps these defaults for absent keys.
 */
data class ServingSchema(

    @SerializedName("amount")
    val amount: Int = 0,

    @SerializedName("unit_name")
    val unitName: String = ""

) : Serializable {

    companion object {

        // Stops JVM from auto generating a new serialVersionUID
        private const val serialVersionUID = 123L

    }

}
