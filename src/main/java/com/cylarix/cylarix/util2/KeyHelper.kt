/*
 * Groups compile-time key strings under one object, so they are read without any instance.
 */
package com.cylarix.cylarix.util2

object KeyHelper {
    const val LOGGLY_TOKEN = "YOUR_LOGGLY_TOKEN"
    const val pendoAppKey = "YOUR_PENDO_APP_KEY"
    const val newRelicToken = "YOUR_NEW_RELIC_TOKEN"
}
