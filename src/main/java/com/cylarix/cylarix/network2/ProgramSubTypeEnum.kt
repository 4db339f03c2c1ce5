/*
 * Enumerates nine program subtypes, with Other among them.
 */
package com.cylarix.cylarix.network2

enum class ProgramSubTypeEnum {
    YesNo, Count, Fitness, Weight, Tracking, Measurement,
    AlternativeChallenge, SelfReport, Other
}
