package com.belnovel.mobile

import android.app.Notification

/**
 * The notification shown while a foreground sync runs, under the given [id].
 */
open class NotificationParams(notificationId: Int, val notification: Notification) {
    val id: Int = notificationId
}
