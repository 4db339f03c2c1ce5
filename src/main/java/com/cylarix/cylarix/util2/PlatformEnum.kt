/*
 * Enumerates three platform kinds; declaration order fixes each constant's ordinal and comparison
 * order.
 */
package com.cylarix.cylarix.util2

enum class PlatformEnum {
    Unknown,
    OldSchool,
    Redesign
}
