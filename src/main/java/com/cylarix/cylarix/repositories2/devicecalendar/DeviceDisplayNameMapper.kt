/*
 * Maps a data source id to a display name, ignoring case.
 */
package com.cylarix.cylarix.repositories2.devicecalendar

object DeviceDisplayNameMapper {
    /**
     * Null input and unlisted ids return "Unknown". Several ids share a name: "FITBIT2" lowercases
     * to "fitbit2" and returns "Fitbit". lowercase() uses the root locale, so the result does not
     * depend on the device language.
     */
    fun fromSourceId(sourceId: String?): String = when (sourceId?.lowercase()) {
        "android_health_connect" -> "Health Connect"
        "fitbit"                 -> "Fitbit"
        "garmin"                 -> "Garmin"
        "striiv"                 -> "Striiv"
        "fitbit2"                -> "Fitbit"
        "apple_health"           -> "Apple Health"
        "nokia"                  -> "Withings"
        "polar"                  -> "Polar"
        "underarmour"            -> "Under Armour"
        "apple_health2"          -> "Apple Health"
        "apple_health3"          -> "Apple Health"
        "health_graph"           -> "Runkeeper"
        "movable"                -> "Movable"
        "ihealth"                -> "IHealth"
        else                     -> "Unknown"
    }
}
