/*
 * Attaches user identity, environment and recent activity to Firebase Crashlytics reports.
 * setupFirebaseCrashlytics sets the user and fixed custom keys. The update methods overwrite one
 * last-seen key each. addEventCrashalytics turns logging events into Crashlytics log lines.
 * Setting a key again replaces its earlier value.
 */
package com.cylarix.cylarix.isolation.firebaseCrashalytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper

object FirebaseCrashalyticsHelper {

    fun setupFirebaseCrashlytics(userID: String, entityId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userID)
        FirebaseCrashlytics.getInstance().setCustomKey("User-Id", userID)
        FirebaseCrashlytics.getInstance().setCustomKey("Entity-Id", entityId)
        FirebaseCrashlytics.getInstance().setCustomKey("Platform", PreferencesUtil.getPlatform())
        FirebaseCrashlytics.getInstance().setCustomKey("Env", AppModeUtil.getEnvironment().name)
    }

    fun updateLastChallenge(challengeId: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("lastChallengeId", challengeId)
    }


    fun updateLastUniversityCourse(courseId: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("lastCourseId", courseId)
    }


    fun addEventCrashalytics(event: Event) {
        val title = event.title
        // A null detail becomes empty, so messages never contain the literal text "null".
        val detail = event.detail ?: ""

        // The checks are separate ifs, so one event can write two lines, for example a UI line and
        // then an ERROR line when a keyword matches.
        if (event.type == LoggingEventType.UI) {
            FirebaseCrashlytics.getInstance().log("UI - $title - $detail")
        }
        if (event.type == LoggingEventType.Network) {
            // Network lines leave out the detail; only error lines include it.
            FirebaseCrashlytics.getInstance().log("Network - $title")
        }
        if (LoggingHelper.hasKeyword(event)) {
            FirebaseCrashlytics.getInstance().log("ERROR - ${event.type} - $title - $detail")
        }

    }
}
