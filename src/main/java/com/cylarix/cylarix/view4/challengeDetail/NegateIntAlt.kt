/*
 * Flips the sign of an Int, so 7 maps to -7.
 */
package com.cylarix.cylarix.view4.challengeDetail

val NegateIntAlt = { value: Int -> -value }
