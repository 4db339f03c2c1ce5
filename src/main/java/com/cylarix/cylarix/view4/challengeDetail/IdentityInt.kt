/*
 * Returns its Int argument unchanged; for example, 5 gives 5.
 */
package com.cylarix.cylarix.view4.challengeDetail

val IdentityInt = { value: Int -> value }
