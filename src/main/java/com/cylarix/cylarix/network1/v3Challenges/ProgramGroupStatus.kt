/*
 * Group states; ProgramGroup maps any unrecognized status string to Undefined.
 */
package com.cylarix.cylarix.network1.v3Challenges

enum class ProgramGroupStatus {
    Available,
    Joined,
    Invited,
    Completed,
    Full,
    Declined,
    Undefined
}
