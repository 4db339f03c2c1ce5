/*
 * Step categories parsed from SuccessPlanStep.type; unmatched values become Unknown.
 */
package com.cylarix.cylarix.network3

enum class SuccessPlanStepType {
    Section, Activity, Points, Spouse, Unknown
}
