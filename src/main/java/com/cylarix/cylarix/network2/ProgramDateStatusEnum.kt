/*
 * Enumerates four date states for a program, including Unknown.
 */
package com.cylarix.cylarix.network2

enum class ProgramDateStatusEnum {
    PriorToStart, Started, Ended, Unknown
}
