/*
 * Pairs a pass or fail flag with the message for that outcome.
 */
package com.cylarix.cylarix.network2

data class ValidationResultClean (var valid: Boolean, var validationMessage:String)
