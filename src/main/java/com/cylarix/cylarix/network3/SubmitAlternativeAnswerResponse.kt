/*
 * Gson-mapped response whose single boolean comes from the JSON "Data" key.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class SubmitAlternativeAnswerResponse(
    @SerializedName("Data") val data: Boolean
)
