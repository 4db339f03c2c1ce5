/*
 * Three states describing Health Connect SDK availability on the device.
 */
package com.cylarix.cylarix.isolation.healthConnect

enum class HealthConnectPlatformStatus {

    SDK_UNAVAILABLE,
    SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED,
    Good,

}
