package com.cylarix.cylarix.isolation.pendo

import sdk.pendo.io.Pendo

/**
 * The app's one door to the Pendo SDK: the logged-in user is the Pendo visitor and the user's entity the account.
 */
object PendoHelper {

    fun trackEvent(pendoEvent: PendoEvent) {
        Pendo.track(pendoEvent.name, null)
    }

    fun handleLogin(userId: String, entityId: String) {
        Pendo.startSession(userId, entityId, null, null)
    }
}
