/*
 * Pairs a changed flag with a validity flag for one checked value.
 */
package com.cylarix.cylarix.network2

data class ValueCheck(val hasChanged: Boolean, val isValid: Boolean)
