package com.cylarix.cylarix

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import com.cylarix.cylarix.isolation.firebaseMessaging.MyFirebaseMessagingService
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking
import com.cylarix.cylarix.view1.reminders.RemindersActivityV3
import com.cylarix.cylarix.view4.challengeDetail.onClickReminders
import com.cylarix.cylarix.view5.login.LoginViewModel
import org.koin.core.context.GlobalContext
import com.google.firebase.messaging.RemoteMessage
import com.meritain.CylaRix.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.io.File

/**
 * The old login registers the device's push token with the server; a test reminder sent from the reminders screen
 * comes back to the device as a push and a notification. (Firebase keeps its token store for the process, so this
 * class holds one test.)
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    private val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * The device's state once Play services has issued the app its push token: Firebase keeps it in its store (it
     * hands it back from getToken without asking Play services again), and its no-backup marker says the store is
     * this install's own.
     */
    private fun deviceHasPushToken(token: String) {
        File(app.noBackupFilesDir, "com.google.android.gms.appid-no-backup").apply { parentFile!!.mkdirs(); createNewFile() }
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*",
                JSONObject(mapOf("token" to token, "appVersion" to version, "timestamp" to System.currentTimeMillis())).toString())
            .commit()
    }

    @Test
    fun oldLoginRegistersThePushTokenAndATestReminderComesBack() {
        deviceHasPushToken("fcm-device-1")
        // the login screen's view model signs in (the screen's spinner would keep the looper from idling later)
        GlobalContext.get().get<LoginViewModel>().login("omar@demo.example", "Password1!")
        TestHost.await { StubServer.userValue("omar@demo.example", "FirebaseTokenId") == "fcm-device-1" }

        // the challenge detail's reminders button opens the reminders screen with the program
        val program = FakeDaggerNetworking.getCylaRixService().getChallengeDetail("Activity-Id-steps", "entity-1").execute().body()!!.program
        val from = Robolectric.buildActivity(Activity::class.java).create().get()
        onClickReminders(program, from)
        val screen = Robolectric.buildActivity(RemindersActivityV3::class.java, shadowOf(from).nextStartedActivity).setup().get()
        TestHost.await { screen.findViewById<TextView>(R.id.txtTimeZone1).text.isNotEmpty() }
        // the test button is shown only in god mode, which nothing sets in a release build; its listener is set for all
        assertFalse(screen.findViewById<View>(R.id.btnTestNotification).isShown)
        screen.findViewById<View>(R.id.btnTestNotification).performClick()
        var sent: Map<String, String>? = null
        TestHost.await { sent = StubServer.lastPush("fcm-device-1"); sent != null }
        assertEquals("Steps: Don't forget to track", sent!!["ChallengeTitle"])

        // the push the server sent becomes a notification on the device
        val data = Bundle().apply { sent!!.forEach { (k, v) -> putString(k, v) } }
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        val n = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Don't forget: Steps", n.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(50, n.extras.getInt(NotificationCompat.EXTRA_PROGRESS))
        assertEquals("Activity-Id-steps", shadowOf(n.contentIntent).savedIntent.getStringExtra("ChallengeId"))
    }
}
