/*
 * Takes the tracking-reminder push path end to end. push() hands a data bundle to the messaging
 * service, which posts a notification; the intents behind its reply, Yes/No and tap actions are
 * read from shadows and fed directly to the broadcast receiver or the landing screen. Recorded
 * entries are then polled from the service returned by FakeDaggerNetworking. Other tests cover the
 * pushes the service ignores or posts without actions, answers the receiver refuses, where a tap
 * leads with and without a token, and the notification-permission prompt on the bottom navigation
 * shell.
 */
package com.cylarix.cylarix

import android.Manifest
import android.app.NotificationManager
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.view5.bottomNavigation.BottomNavigationActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import com.cylarix.cylarix.isolation.firebaseMessaging.MyFirebaseMessagingService
import com.cylarix.cylarix.isolation.firebaseMessaging.NotificationBroadcastReceiver
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking
import com.cylarix.cylarix.view1.reminders.NotificationLandingActivity
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.view5.login.LoginActivity
import com.google.firebase.messaging.RemoteMessage
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Hands the service a push the way Firebase's host would. */
internal fun push(vararg data: Pair<String, String>) {
    // Each pair becomes a string extra. A key given twice keeps its last value, which lets a test
    // override one reminder field by appending a pair after the spread reminder.
    val bundle = Bundle()
    data.forEach { (k, v) -> bundle.putString(k, v) }
    // A new service instance is created for each push, and onMessageReceived runs on the test
    // thread.
    Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
}

/** A tracking-reminder push becomes a notification; an inline answer records the entry; a tap opens the challenge. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    /**
     * A getter, so every use reads the application Robolectric set up for the running test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val nm get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val manager get() = shadowOf(nm)
    /**
     * Fixed when the test instance is made, so the pushed entry date and the queried dates name
     * the same day.
     */
    private val today = LocalDate.now()

    /**
     * The data of a ChallengeTrackingReminder. type is Count or YesNo; an empty token gives a
     * notification without actions. EntryDate uses M/d/yyyy, without zero padding.
     */
    private fun reminder(type: String, token: String) = arrayOf(
        "NotificationType" to "ChallengeTrackingReminder", "ChallengeTitle" to "10,000 steps a day",
        "TrackerDisplayName" to "Steps", "ChallengeId" to "Activity-Id-steps", "OwnerId" to "entity-1",
        "EntryDate" to today.format(DateTimeFormatter.ofPattern("M/d/yyyy")), "ChallengeProgress" to "40",
        "EntryMin" to "0", "EntryMax" to "100000", "EntryToken" to token, "TrackerType" to type,
    )

    @Test
    fun countReminderAnsweredInlineRecordsTheEntry() {
        TestHost.signIn("omar@demo.example")
        push(*reminder("Count", "tok-1"))
        // single() requires the push to have posted exactly one notification.
        val n = manager.allNotifications.single()
        assertEquals("cylarix_channel_01", n.channelId)
        // The progress bar carries the pushed ChallengeProgress of 40.
        assertEquals(40, n.extras.getInt(NotificationCompat.EXTRA_PROGRESS))
        val reply = NotificationCompat.getAction(n, 0)!!
        assertEquals(1, reply.remoteInputs!!.size)

        // savedIntent is the intent the reply's PendingIntent was made from. Copying it lets the
        // reply be added without touching the saved one.
        val intent = Intent(shadowOf(reply.actionIntent).savedIntent)
        // The pushed maximum travels to the receiver as an int extra, and the receiver compares
        // answers against it, as the over-maximum test shows.
        assertEquals(100000, intent.getIntExtra("EntryMax", -1))
        // Stores the typed answer under the remote input's key, as the system does when the member
        // replies.
        RemoteInput.addResultsToIntent(reply.remoteInputs!!, intent, Bundle().apply { putCharSequence("NOTIFICATION_REMOTE_INPUT_VALUE", "4321") })
        // The receiver removes the notification once it accepts the answer; the entry is sent
        // asynchronously, so it is polled for below.
        NotificationBroadcastReceiver().onReceive(app, intent)
        assertTrue(manager.allNotifications.isEmpty())

        val service = FakeDaggerNetworking.getCylaRixService()
        TestHost.await {
            // Reads today's entries of the steps tracker, retried until one of them has the value
            // 4321.
            val entries = service.getTrackerEntriesNew("trk-steps", today.toString(), today.toString()).execute().body()!!.data
            entries.any { e -> e.values.any { it.value == "4321" } }
        }
    }

    @Test
    fun yesNoReminderAnsweredInlineRecordsTheEntry() {
        TestHost.signIn("max@demo.example")
        // The appended pairs replace the steps challenge fields with the water ones.
        push(*reminder("YesNo", "tok-6"), "ChallengeId" to "Activity-Id-water", "ChallengeTitle" to "Hydration habit", "TrackerDisplayName" to "Water")
        val n = manager.allNotifications.single()
        // The Yes/No notification has a No action; firing its saved intent answers without any
        // remote input.
        val no = n.actions.single { it.title.toString() == "No" }
        NotificationBroadcastReceiver().onReceive(app, Intent(shadowOf(no.actionIntent).savedIntent))
        assertTrue(manager.allNotifications.isEmpty())
        val service = FakeDaggerNetworking.getCylaRixService()
        TestHost.await {
            val entries = service.getTrackerEntriesNew("trk-water", today.toString(), today.toString()).execute().body()!!.data
            entries.any { e -> e.values.any { it.value == "No" } }
        }
    }

    @Test
    fun pushTypesAndReplies() {
        // a Yes/No reminder gets two buttons; one without an entry token, or of another type, is a plain notification
        push(*reminder("YesNo", "tok-2"))
        assertEquals(2, manager.allNotifications.single().actions.size)
        // cancelAll empties the shadow's list, so the next single() sees only the following push.
        nm.cancelAll()
        push(*reminder("YesNo", ""))
        // Without an entry token no actions are added; actions is null, not an empty array.
        assertEquals(null, manager.allNotifications.single().actions)
        nm.cancelAll()
        // a progress that is no number shows as 0 of 100
        push(*reminder("YesNo", "tok-7"), "ChallengeProgress" to "forty")
        val bar = manager.allNotifications.single().extras
        assertEquals(100, bar.getInt(NotificationCompat.EXTRA_PROGRESS_MAX))
        assertEquals(0, bar.getInt(NotificationCompat.EXTRA_PROGRESS, -1))
        nm.cancelAll()
        // other notification types are ignored
        push("NotificationType" to "Announcement", "ChallengeId" to "Activity-Id-steps")
        assertTrue(manager.allNotifications.isEmpty())

        // a count answer that is no whole number raises an error notification
        push(*reminder("Count", "tok-3"))
        val reply = NotificationCompat.getAction(manager.allNotifications.single(), 0)!!
        val intent = Intent(shadowOf(reply.actionIntent).savedIntent)
        // 5.5 is no whole number, so the receiver replaces the reminder with an error
        // notification.
        RemoteInput.addResultsToIntent(reply.remoteInputs!!, intent, Bundle().apply { putCharSequence("NOTIFICATION_REMOTE_INPUT_VALUE", "5.5") })
        NotificationBroadcastReceiver().onReceive(app, intent)
        // single() also shows that the reminder itself was removed.
        assertEquals("Error: 5.5 is not a valid entry", manager.allNotifications.single().extras.getString(NotificationCompat.EXTRA_TITLE))
    }

    @Test
    fun countAnswerAboveTheMaximumIsRefused() {
        push(*reminder("Count", "tok-8"))
        val reply = NotificationCompat.getAction(manager.allNotifications.single(), 0)!!
        val intent = Intent(shadowOf(reply.actionIntent).savedIntent)
        // EntryMax is 100000, so 100001 is one above the limit and is refused with the same error
        // title.
        RemoteInput.addResultsToIntent(reply.remoteInputs!!, intent, Bundle().apply { putCharSequence("NOTIFICATION_REMOTE_INPUT_VALUE", "100001") })
        NotificationBroadcastReceiver().onReceive(app, intent)
        assertEquals("Error: 100001 is not a valid entry", manager.allNotifications.single().extras.getString(NotificationCompat.EXTRA_TITLE))
    }

    @Test
    fun tapWhenSignedOutGoesThroughLogin() {
        // With the token cleared, the landing screen finds the member signed out.
        AuthTokenHelper.clearToken(AuthTokenHelper.Source.NotificationLandingActivity)
        push(*reminder("Count", "tok-4"))
        val tap = Intent(shadowOf(manager.allNotifications.single().contentIntent).savedIntent)
        val landing = Robolectric.buildActivity(NotificationLandingActivity::class.java, tap).setup().get()
        // Signed out, the landing screen starts login with the ChallengeId kept as an extra, then
        // finishes itself.
        val next = shadowOf(landing).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals("Activity-Id-steps", next.getStringExtra("ChallengeId"))
        assertTrue(landing.isFinishing)
    }

    @Test
    fun tapWhenSignedInOpensTheChallenge() {
        val email = "omar@demo.example"
        TestHost.signIn(email)
        // Runs the V3 login with the hash of the demo password and blocks until it is done, before
        // the tap is sent.
        runBlocking {
            GlobalContext.get().get<AuthenticateV3Repository>().login(
                AuthenticateV3Body(email, "Android", "", SecurePreferencesKotlin.md5("Password1!"), SecurePreferencesKotlin.getTrustDeviceIds(email))
            )
        }
        push(*reminder("Count", "tok-5"))
        val tap = Intent(shadowOf(manager.allNotifications.single().contentIntent).savedIntent)
        val landing = Robolectric.buildActivity(NotificationLandingActivity::class.java, tap).setup().get()
        var next: Intent? = null
        // The landing screen starts its target asynchronously, so the shadow is polled. Each read
        // consumes an intent, so the one captured is the first started.
        TestHost.await { next = shadowOf(landing).nextStartedActivity; next != null }
        // Only checks that the class name contains Detail; the name is the failure message.
        assertTrue(next!!.component!!.className, next!!.component!!.className.contains("Detail"))
        assertTrue(landing.isFinishing)
    }

    @Test
    fun asksForNotificationPermissionOnce() {
        TestHost.signIn("ana@demo.example")
        val appData = GlobalContext.get().get<AppDataRepository>()
        // Stored as 2 before the shell starts; the assertion below expects the shell to ask and
        // raise it to 3.
        appData.pushNotificationPermissionCount = 2
        val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(shell).lastRequestedPermission!!.requestedPermissions.single())
        // The count is compared as a Long.
        assertEquals(3L, appData.pushNotificationPermissionCount)
        // asked once: the next start of the shell does not ask again
        val again = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // A second shell, started with the stored count now 3, requests no permission.
        assertEquals(null, shadowOf(again).lastRequestedPermission)
    }
}
