package com.cylarix.cylarix.isolation.momento

import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.LocalDateTime

/**
 * Listens to the logged-in user's Momento topic, the channel real-time notifications come on. There is no Momento
 * client in the app, so the subscription is only held here: one user at a time, started at login, ended at logout.
 */
object MomentoHelper {

    /** Who asked for the subscription to start or stop. */
    enum class MomentoTopicListener {
        AccountViewModel,
        LoginViewModel
    }

    private val mutex = Mutex()

    /** The user whose topic is listened to; null when nobody is logged in. */
    var subscribedUserId: String? = null
        private set

    suspend fun login(source: MomentoTopicListener, userId: String) {
        mutex.withLock {
            subscribedUserId = userId
        }
        LoggingHelper.addEvent(Event(LoggingEventType.Momento_Helper, LocalDateTime.now(), "Momento login ($source)", userId))
    }

    suspend fun logout(source: MomentoTopicListener) {
        val userId = mutex.withLock {
            subscribedUserId.also { subscribedUserId = null }
        }
        LoggingHelper.addEvent(Event(LoggingEventType.Momento_Helper, LocalDateTime.now(), "Momento logout ($source)", userId))
    }
}
