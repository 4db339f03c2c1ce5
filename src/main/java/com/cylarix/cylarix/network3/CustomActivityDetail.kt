/*
 * Describes a custom activity through Gson-mapped fields; yesNoDetail and countDetail are
 * nullable, so either may be absent from the JSON.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class CustomActivityDetail(
    @SerializedName("Name") val name: String,
    @SerializedName("ShortDescription") val shortDescription: String,
    @SerializedName("SubType") val subType: String,
    @SerializedName("YesNoDetail") val yesNoDetail: YesNoDetail?,
    @SerializedName("CountDetail") val countDetail: CountDetail?,
)
