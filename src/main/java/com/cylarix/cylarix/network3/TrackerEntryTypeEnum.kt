/*
 * Tracker kinds derived from TrackerDefinition.trackerType; Undefined covers unmatched values.
 */
package com.cylarix.cylarix.network3

enum class TrackerEntryTypeEnum {
    Fitness, Count, YesNo, Undefined
}
