package com.cylarix.cylarix

import stubs.keystore.AndroidKeyStoreStandIn
import stubs.server.StubServer

/**
 * What the host gives the app before it starts: the device key store stand-in, and the stand-in backend on this
 * machine with the setting that points the app at it.
 */
object TestHost {
    fun start() {
        AndroidKeyStoreStandIn.install()
        if (System.getProperty("cylarix.server") == null) {
            System.setProperty("cylarix.server", "http://127.0.0.1:${StubServer.start(0)}")
        }
    }
}
