/*
 * Delete request body whose only field, Source, defaults to "UserEntry".
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class DeleteTrackerBody(
    @SerializedName("Source") val source: String = "UserEntry",
)
