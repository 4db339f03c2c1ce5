/*
 * Wraps the network service's Belnovel device calls. The enable and disable methods register the
 * healthconnect integration as linked or unlinked. getDevices fetches the device list, drops the
 * Google Fit and Apple Health entries, and maps the rest to SimpleBelnovelDevice sorted by name.
 */
package com.cylarix.cylarix.isolation.healthConnect

import com.cylarix.cylarix.network3.RegisterBelnovelDevice2
import com.cylarix.cylarix.network3.CylaRixNetwork3Service

import timber.log.Timber

object DevicesApiHelper {

    suspend fun enableHealthConnect(cylaRixNetwork3Service: CylaRixNetwork3Service) {
        val registerBelnovelDevice2 =
            RegisterBelnovelDevice2("Android", "healthconnect", true)
        cylaRixNetwork3Service.registerBelnovelDevice(registerBelnovelDevice2)
    }

    suspend fun disableHealthConnect(cylaRixNetwork3Service: CylaRixNetwork3Service) {
        val registerBelnovelDevice2 =
            RegisterBelnovelDevice2("Android", "healthconnect", false)
        cylaRixNetwork3Service.registerBelnovelDevice(registerBelnovelDevice2)
    }

    suspend fun getDevices(
        cylaRixNetwork3Service: CylaRixNetwork3Service,
        forceHealthConnectValue: Boolean? = null
    ): ArrayList<SimpleBelnovelDevice> {
        val belnovelDevices = cylaRixNetwork3Service.getBelnovelDevices()

        val simpleBelnovelDevices = ArrayList<SimpleBelnovelDevice>()

        // A null response gives an empty list rather than an error.
        if (belnovelDevices != null) {
            for (device in belnovelDevices.data) {
                if (device.name == "Google Fit") {
                    Timber.d("Hide Google Fit")
                } else if (device.type == "applehealth") {
                    Timber.d("Hide Apple Health")
                } else {
                    // A non-null forceHealthConnectValue overrides the server flag for the
                    // healthconnect entry only. For example, passing true shows it linked even
                    // when the fetched data says false. Null keeps the server value.
                    val linkedToUser =
                        if (forceHealthConnectValue != null && device.type == "healthconnect") forceHealthConnectValue else device.isDeviceLinkedToUser
                    simpleBelnovelDevices.add(
                        SimpleBelnovelDevice(
                            device.name,
                            device.type,
                            device.logoUrl,
                            linkedToUser,
                            device.connectUrl,
                            device.disconnectUrl
                        )
                    )
                }
            }

            // The sort ignores case, so "beta" comes before "Gamma".
            if (simpleBelnovelDevices.size>1) {
                simpleBelnovelDevices.sortBy { it.name.lowercase() }
            }
        }

        return simpleBelnovelDevices
    }

}
