package com.cylarix.cylarix.isolation.healthConnect

import android.content.Context
import android.util.Log
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.SessionV2
import com.belnovel.mobile.User

/**
 * To initialize the Belnovel Application Library
 *
 * @property ORGANIZATION_ID : The Belnovel organization identifier.
 * @property USER_ID : A unique identifier for an individual user.
 * @property USER_ACCESS_TOKEN : The access token used for sending requests and retrieving data to/from the server.
 */

object HealthConnectAppHelper {
    val ORGANIZATION_ID: String = ""
    val USER_ID: String = ""
    val USER_ACCESS_TOKEN: String = ""

    /**
     * Built once, when the object first loads, from the three constants above.
     */
    val belnovelUser = User(
        organizationId = ORGANIZATION_ID,
        userId = USER_ID,
        userAccessToken = USER_ACCESS_TOKEN
    )

    /**
     * Logging is set up first so that it applies to the session lookup and login that follow.
     */
    fun onCreate(context: Context) {

        BelnovelLog.setLogLevel(Log.INFO)
        BelnovelLog.globalLoggingEnabled(true)

        val sessionV2 = SessionV2.getInstance(context)
        val authManager = sessionV2.authManager

        val currentLoggedInUser = authManager.currentUser

        // Log in only when the session doesn't already hold this user
        if (currentLoggedInUser != belnovelUser) {
            authManager.login(belnovelUser)
        }

    }

}
