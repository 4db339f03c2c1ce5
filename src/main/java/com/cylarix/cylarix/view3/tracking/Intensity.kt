/*
 * Holds an intensity as a value string with a separate display string.
 */
package com.cylarix.cylarix.view3.tracking

data class Intensity(
    val value: String,
    val display: String
)
