/*
 * Maps an Int to itself, so -3 comes back as -3.
 */
package com.cylarix.cylarix.view4.challengeDetail

val IdentityIntAlt = { value: Int -> value }
