/*
 * Device entry built by getDevices; only linkedToUser can change after creation.
 */
package com.cylarix.cylarix.isolation.healthConnect

data class SimpleBelnovelDevice(
    val name: String,
    val type: String,
    val logoUrl: String?,
    var linkedToUser: Boolean,
    val connectUrl: String?,
    val disConnectUrl: String?
)
