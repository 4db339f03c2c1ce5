package com.cylarix.cylarix.isolation.belnovel

import android.content.Context
import com.belnovel.mobile.Session
import com.belnovel.mobile.User
import com.belnovel.mobile.BelnovelMobile
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import java.time.LocalDateTime
import timber.log.Timber

/**
 * Keeps the Belnovel SDK session in line with the user from the CylaRix login response.
 */
object BelnovelHelper {

    fun initBelnovel(context: Context) {

        /******* Belnovel Configuration Start  *************/
        try {
            LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Helper, LocalDateTime.now(),"BelnovelHelper.initBelnovel", "" ))
            // Any exception here is caught and logged below, so the app keeps running without
            // Belnovel.
            BelnovelMobile.getInstance().initialize(context)


            // SDK logging and the session listener are installed only in god mode, and only after
            // the SDK has been initialized.
            if (AppModeUtil.isGodMode()) {
                //   Belnovel Logging
                LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Helper, LocalDateTime.now(),"BelnovelHelper.initBelnovel: Call initializeBelnovelLogging()", "" ))
                BelnovelLoggingHelper.initializeBelnovelLogging()
            }
        } catch (e: Exception) {
            Timber.d("************************************************")
            Timber.d("******   BelnovelMobile Exception      **********")
            Timber.d(e.localizedMessage)
            Timber.d("************************************************")
            LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Helper, LocalDateTime.now(),"BelnovelHelper.initBelnovel error", e.localizedMessage ))
            LoggingHelper.addEvent(Event(LoggingEventType.Error, LocalDateTime.now(),"BelnovelHelper.initBelnovel error", e.localizedMessage ))

        }
        /******* Belnovel Configuration End  *************/
    }

    /**
     * Cases: no session and an ID starts one; no session and no ID does nothing; a session and no
     * ID ends it; a different ID ends the old session and starts a new one. A matching ID leaves
     * the session untouched.
     */
    fun handleLogin(auth: AuthenticateV3Result) {
        try {
            LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Helper, LocalDateTime.now(),"BelnovelHelper.handleLogin", "" ))
            val currentSessionBelnovelUserID = Session.getInstance().user?.belnovelUserID
            // A present belnovelUser with a null or empty _id gives null, so both count as "no
            // Belnovel account".
            val cylarixBelnovelID = auth.data.user?.belnovelUser?.let { if (auth.data.user?.belnovelUser?._id.isNullOrEmpty()) null else auth.data.user?.belnovelUser?._id }

            if(currentSessionBelnovelUserID.isNullOrEmpty()) {
                if (!cylarixBelnovelID.isNullOrEmpty()) {
                    /* new user logging in for the first time */
                    // call session.startSession with WR BelnovelID
                    LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Helper, LocalDateTime.now(),"BelnovelHelper.handleLogin: startSessionWithUser()", "" ))
                    if (auth.data.user == null || auth.data.user?.belnovelUser == null) {
                        LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Helper, LocalDateTime.now(),"BelnovelHelper.handleLogin: missing user data!!", "" ))
                        LoggingHelper.addEvent(Event(LoggingEventType.Error, LocalDateTime.now(),"BelnovelHelper.handleLogin: missing user data!!", "" ))
                        return
                    }
                    // A null organizer_id or access_token throws here; the catch below logs it and
                    // no session is started.
                    val user = User(
                        auth.data.user?.belnovelUser!!.organizer_id!! ,
                        auth.data.user?.belnovelUser!!._id!! ,
                        auth.data.user?.belnovelUser?.access_token!!
                    )
                    Session.getInstance().startSessionWithUser(user)
                }
            } else if (cylarixBelnovelID.isNullOrEmpty()) {
                // end current session
                LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Helper, LocalDateTime.now(),"BelnovelHelper.handleLogin: endSession()", "" ))
                Session.getInstance().endSession()

            } else if(currentSessionBelnovelUserID != cylarixBelnovelID) {
                // Belnovel says user A is logged in, webapp says user B is logged in
                // first, end current session
                LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Helper, LocalDateTime.now(),"BelnovelHelper.handleLogin: endSession()", "" ))
                // The old session is ended before the data check, so if that check returns, no
                // Belnovel session remains.
                Session.getInstance().endSession()

                // then, start new sessio with User B by calling Session.getInstance().startSessionWithUser(user)
                LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Helper, LocalDateTime.now(),"BelnovelHelper.handleLogin: startSessionWithUser()", "" ))
                if (auth.data.user == null || auth.data.user?.belnovelUser == null) {
                    LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Helper, LocalDateTime.now(),"BelnovelHelper.handleLogin: missing user data!!", "" ))
                    LoggingHelper.addEvent(Event(LoggingEventType.Error, LocalDateTime.now(),"BelnovelHelper.handleLogin: missing user data!!", "" ))
                    return
                }
                val user = User(
                    auth.data.user?.belnovelUser!!.organizer_id!!,
                    auth.data.user?.belnovelUser!!._id!!,
                    auth.data.user?.belnovelUser?.access_token!!
                )
                Session.getInstance().startSessionWithUser(user)
            }

        } catch (e: Exception) {
            Timber.d("BelnovelHelper.handleLogin error: ${e.localizedMessage}")
            LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Helper, LocalDateTime.now(),"BelnovelHelper.handleLogin error", e.localizedMessage ))
            LoggingHelper.addEvent(Event(LoggingEventType.Error, LocalDateTime.now(),"BelnovelHelper.handleLogin error", e.localizedMessage ))

        }
    }

}
