/*
 * Negates an Int: 4 gives -4, while Int.MIN_VALUE overflows back to itself.
 */
package com.cylarix.cylarix.view4.challengeDetail

val NegateInt = { value: Int -> -value }
