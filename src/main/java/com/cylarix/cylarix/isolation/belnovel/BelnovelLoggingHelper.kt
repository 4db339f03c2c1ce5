/*
 * Feeds Belnovel SDK activity into the app's LoggingHelper event log. initializeBelnovelLogging
 * sets up a session listener on the SDK Session singleton, then a logger registered with
 * BelnovelLog, and catches any exception so a setup failure only adds error events. Each SDK
 * callback or kept log line becomes one Event stamped with LocalDateTime.now(). Calling setup
 * again replaces both the stored listener and the stored logger.
 */
package com.cylarix.cylarix.isolation.belnovel

import android.util.Log
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.Session
import com.belnovel.mobile.SessionListener
import com.belnovel.mobile.record.Record
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import java.time.LocalDateTime
import timber.log.Timber

/**
 * Called from BelnovelHelper.initBelnovel when god mode is on.
 */
object BelnovelLoggingHelper {

    //Belnovel Listeners
    var belnovelSessionListener: SessionListener? = null
    /**
     * Holds the lambda built in initializeBelnovelLogger; each call replaces it with a new one.
     */
    private var belnovelLogger: BelnovelLog.Logger? = null


    fun initializeBelnovelLogging() {
        try {

            // The listener goes first, so if its setup throws, the logger is never installed,
            // while a logger failure leaves the listener in place.
            initializeBelnovelSessionListener()
            initializeBelnovelLogger()
        }catch (e: Exception) {
            Timber.d("Error setting up Belnovel Logging")
            // The same error is recorded twice, once under the Belnovel_Helper type and once under
            // the generic Error type, with the exception's localized message as detail.
            LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Helper, LocalDateTime.now(),"BelnovelLoggingHelper.initializeBelnovelLogging error", e.localizedMessage ))
            LoggingHelper.addEvent(Event(LoggingEventType.Error, LocalDateTime.now(),"BelnovelLoggingHelper.initializeBelnovelLogging error", e.localizedMessage ))
        }

    }

    /************  Belnovel Logging Start   ****************/
    private fun initializeBelnovelLogger() {
        Timber.d("initializeBelnovelLogger - Start")
        LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Logger, LocalDateTime.now(),"BelnovelLoggingHelper.initializeBelnovelLogger", "" ))
        // Every SDK log line becomes a Belnovel_Logger event except "Filtered record with zero
        // steps" messages, which are dropped.
        belnovelLogger = BelnovelLog.Logger { level, tag, message ->

            // ignore all messages that contain filtered record with zero steps
            if (!message.contains("Filtered record with zero steps")) {
                // The signature repeats the full message, so each kept line's text appears in both
                // fields of the event.
                val signature = "BelnovelLoggingHelper.belnovelLogger.log(): ${level} - ${tag} : ${message}"
                val logMessage = "${level} - ${tag} : ${message}"
                LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_Logger, LocalDateTime.now(),signature, logMessage ))
            }

        }

        BelnovelLog.globalLoggingEnabled(true)

        BelnovelLog.setLogLevel(Log.DEBUG)

        BelnovelLog.setLogger(belnovelLogger)

        Timber.d("initializeBelnovelLogger - End")
    }
    /************  Belnovel Logging End   ****************/

    /************  Belnovel Session Listener Start   ****************/
    private fun initializeBelnovelSessionListener() {

        LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_SessionListener, LocalDateTime.now(),"BelnovelLoggingHelper.initializeBelnovelSessionListener", "" ))
        // The listener is kept in the public field and then set on the Session; neither callback
        // logs the record's contents, only a fixed message, plus the error's localized message on
        // failure.
        belnovelSessionListener = object: SessionListener {
            override fun didSubmitRecord(record: Record) {
                val message = "BelnovelLoggingHelper.SessionListener.didSubmitRecord(): Submitted Belnovel Entry"
                LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_SessionListener, LocalDateTime.now(),message, "" ))

            }
            override fun didFailToSubmitRecord(record: Record, error: Error) {
                val message = "BelnovelLoggingHelper.SessionListener.didFailToSubmitRecord(): Error with Belnovel - ${error.localizedMessage}"
                LoggingHelper.addEvent(Event(LoggingEventType.Belnovel_SessionListener, LocalDateTime.now(),message, "" ))

            }
        }

        //Belnovel - Belnovel Listener
        Session.getInstance().sessionListener = belnovelSessionListener
    }
    /************  Belnovel Session Listener End   ****************/
}
