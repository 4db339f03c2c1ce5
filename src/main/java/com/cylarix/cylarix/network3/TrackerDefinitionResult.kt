package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Wraps the list of tracker definitions under the data key.
 */
data class TrackerDefinitionResult(
        @SerializedName("Data") val data: ArrayList<TrackerDefinition>
)
