/*
 * Lists three coach image kinds; no behavior is attached here.
 */
package com.cylarix.cylarix.view4.coachScheduling

enum class CoachImageType {
    AnyCoach,
    DefaultImage,
    User,
}
