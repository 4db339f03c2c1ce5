package com.cylarix.cylarix.network3

data class BelnovelDevice2(val Type: String,
                          val Name: String,
                          var LogoUrl: String = "",
                          val Status: String = "",
                          val ConnectUrl: String = "",
                          val DisconnectUrl: String = "",
                          val Platform: String = "") {
    /**
     * Only an exact, case-sensitive "connected" counts; the empty default Status reads as not
     * linked.
     */
    val isDeviceLinkedToUser: Boolean
    get() = Status == "connected"
}
