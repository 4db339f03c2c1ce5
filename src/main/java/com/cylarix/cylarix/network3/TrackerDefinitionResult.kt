package com.cylarix.cylarix.network3

/**
 * Wraps the list of tracker definitions under the Data key.
 */
data class TrackerDefinitionResult(
        val Data: ArrayList<TrackerDefinition>
)
