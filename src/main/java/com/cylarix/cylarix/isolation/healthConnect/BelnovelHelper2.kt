package com.cylarix.cylarix.isolation.healthConnect

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import com.belnovel.mobile.NotificationParams
import com.belnovel.mobile.SessionV2
import com.belnovel.mobile.User
import com.belnovel.mobile.BelnovelMobile
import com.belnovel.mobile.aggregator.connect.HealthConnectRefreshConfiguration
import com.belnovel.mobile.aggregator.connect.BelnovelHealthConnect
import com.belnovel.mobile.inform.models.InformRecordType
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.isolation.belnovel.BelnovelLoggingHelper
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.reflect.KClass
import timber.log.Timber

object BelnovelHelper2 {
    /**
     * This getter builds a new set on every access. Adding a type here widens both the permission
     * check in canReadHealthData and any caller that subscribes with this set.
     */
    val neededPermissions: Set<KClass<out Record>>
        get() = setOf(
            StepsRecord::class,
            SleepSessionRecord::class,
            ExerciseSessionRecord::class,
            DistanceRecord::class,
        )

    fun getHealthConnectPlatformStatusEnum(context: Context): HealthConnectPlatformStatus {
        // getPlatformStatus returns an int. Only 1 and 2 are treated as unavailable, so any other
        // value, including ones not listed here, is reported as Good.
        return when (BelnovelHealthConnect.getPlatformStatus(context)) {
            HealthConnectClient.SDK_UNAVAILABLE -> HealthConnectPlatformStatus.SDK_UNAVAILABLE
            HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> HealthConnectPlatformStatus.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED
            else -> {
                HealthConnectPlatformStatus.Good
            }
        }
    }

    fun initBelnovel(context: Context) {
        try {
            LoggingHelper.addEvent(Event(type = LoggingEventType.Belnovel_Helper, time = LocalDateTime.now(), title = "BelnovelHelper.initBelnovel", detail = ""))


            // initialize must run before the logging setup below. Any failure from either step is
            // logged, not rethrown.
            BelnovelMobile.getInstance().initialize(context)

            // Belnovel logging is turned on only in this mode. In other modes, only initialize
            // runs.
            if (AppModeUtil.isGodMode()) {
                LoggingHelper.addEvent(
                    Event(
                        type = LoggingEventType.Belnovel_Helper,
                        time = LocalDateTime.now(),
                        title = "BelnovelHelper.initBelnovel: Call initializeBelnovelLogging()",
                        detail = ""
                    )
                )

                BelnovelLoggingHelper.initializeBelnovelLogging()
            }
        } catch (exc : Exception) {
            Timber.d("************************************************")
            Timber.d("******   BelnovelMobile Exception      **********")
            Timber.d(exc.localizedMessage)
            Timber.d("************************************************")
            LoggingHelper.addEvent(
                Event(
                    type = LoggingEventType.Belnovel_Helper,
                    time = LocalDateTime.now(),
                    title = "BelnovelHelper.initBelnovel error",
                    detail = exc.localizedMessage
                )
            )
            // The same failure is recorded twice, once under Belnovel_Helper and once under Error,
            // so it appears in both event views.
            LoggingHelper.addEvent(
                Event(
                    type = LoggingEventType.Error,
                    time = LocalDateTime.now(),
                    title = "BelnovelHelper.initBelnovel error",
                    detail = exc.localizedMessage
                )
            )
        }
    }

    /**
     * This logs in unconditionally, even when the same user already has a session.
     * handleLoginWithBelnovelUser is the variant that checks the current user first.
     */
    fun handleNewBelnovelUser(UserId: String, OrganizationId: String, AccessToken: String) {

        Timber.d("BELNOVEL** - handleNewBelnovelUser() for $UserId - Start")
        LoggingHelper.addEvent(Event(type = LoggingEventType.Belnovel_Helper, time = LocalDateTime.now(), title = "BelnovelHelper.handleNewBelnovelUser2", detail = ""))
        try {
            val user = User( OrganizationId, UserId, AccessToken)
            // The !! is inside the try. A null applicationContext is therefore caught and logged
            // like any other failure.
            CylaRixApplication.applicationContext!!.let { SessionV2.getInstance(it).authManager.login(user) }
            // This is reached only when login returned without throwing.
            LoggingHelper.addEvent(Event(type = LoggingEventType.Belnovel_Helper, time = LocalDateTime.now(), title = "BelnovelHelper.handleNewBelnovelUser.startSessionWithUser(${user.belnovelUserID})",  detail = ""))
        } catch (e: Exception) {
            Timber.d("BelnovelHelper.handleNewBelnovelUser2 error: ${e.localizedMessage}")
            LoggingHelper.addEvent(
                Event(
                    type = LoggingEventType.Belnovel_Helper,
                    time = LocalDateTime.now(),
                    title = "BelnovelHelper.handleNewBelnovelUser error",
                    detail = e.localizedMessage
                )
            )
            LoggingHelper.addEvent(
                Event(
                    type = LoggingEventType.Error,
                    time = LocalDateTime.now(),
                    title = "BelnovelHelper.handleNewBelnovelUser error",
                    detail = e.localizedMessage
                )
            )
        }
        Timber.d("BELNOVEL** - handleNewBelnovelUser() for $UserId - End")
    }

    /*
    BELNOVEL**
    Login with user with belnovel userid business rules:

    Scenario   Current User   Parameter   End Result
        1            V U1        U1      Do nothing
        2            V U1        U2      Terminate U1 Session and begin U2 Session
        3           No Data      U2      Begin U2 Session
        4            V U2     No Params  Terminate U2 Session
        5           No Data   No Params  Do nothing
     */
    fun handleLoginWithBelnovelUser(userId: String, organizationId: String, accessToken: String) {
        // Unlike handleNewBelnovelUser, this method has no try/catch. A null applicationContext or
        // a failing login propagates to the caller.
        Timber.d("BELNOVEL** - handleLoginWithBelnovelUser() for $userId - Start")

        // Scenario 1 - Existing session for user - do nothing
        var currentUser = CylaRixApplication.applicationContext!!.let { SessionV2.getInstance(it).authManager.currentUser }
        // Only belnovelUserID is compared. For the same user, a new organizationId or accessToken
        // is ignored and no login happens.
        if (currentUser != null) {
            if (currentUser.belnovelUserID == userId) {
                Timber.d("BELNOVEL** - handleLoginWithBelnovelUser() for $userId - Scenario 1: Existing session for user")
            // Scenario 2 - Need to switch users.  Log in the requested user
            } else {
                // No explicit logout runs before this login. Ending the previous session is left
                // to login being called with a different user.
                Timber.d("BELNOVEL** - handleLoginWithBelnovelUser() for $userId - Scenario 2: Need to switch users")
                val user = User( organizationId, userId, accessToken)
                CylaRixApplication.applicationContext!!.let { SessionV2.getInstance(it).authManager.login(user) }
            }
        // Scenario 3 - Start a new session
        } else {
            Timber.d("BELNOVEL** - handleLoginWithBelnovelUser() for $userId - Scenario 3: Start a new session")
            val user = User( organizationId, userId, accessToken)
            CylaRixApplication.applicationContext!!.let { SessionV2.getInstance(it).authManager.login(user) }
        }
        Timber.d("BELNOVEL** - handleLoginWithBelnovelUser() for $userId - End")
    }

    fun diplayCurrentSessionUser(source: String) {
        Timber.d("BELNOVEL** - diplayCurrentBelnovelSessionUser() for $source")
        val currentUser = CylaRixApplication.applicationContext!!.let { SessionV2.getInstance(it).authManager.currentUser }
        if (currentUser !== null) Timber.d("  * currentBelnovelSessionUser == ${currentUser.belnovelUserID}, organizationID = ${currentUser.organizationID}")
        else Timber.d("  * currentBelnovelSessionUser == null")
        Timber.d("BELNOVEL** - End diplayCurrentBelnovelSessionUser() for $source")
    }

    /*
    Login with user with no parms business rules:

    Scenario   Current User   Parameter   End Result
    1            V U1        U1      Do nothing
    2            V U1        U2      Terminate U1 Session and begin U2 Session
    3           No Data      U2      Begin U2 Session
    4            V U2     No Params  Terminate U2 Session
    5           No Data   No Params  Do nothing
    */
    fun handleLoginWithNoBelnovelUser() {
        Timber.d("BELNOVEL** - handleLoginWithNoBelnovelUser: Start")
        val currentUser = CylaRixApplication.applicationContext!!.let { SessionV2.getInstance(it).authManager.currentUser }
        if (currentUser != null) {
            // Scenario 4 - Terminate Existing Session
            Timber.d("BELNOVEL** - handleLoginWithNoBelnovelUser: Scenario 4: Terminate Existing Session. No new user.")
            // Logout is called only when a session exists. That makes scenario 5 a no-op.
            CylaRixApplication.applicationContext!!.let { SessionV2.getInstance(it).authManager.logout() } // Terminate session
        } else {
            // Scenario 5 - No new params, no existing session, Do nothing
            Timber.d("BELNOVEL** - handleLoginWithNoBelnovelUser: Scenario 5: No new or existing session")
        }
        Timber.d("BELNOVEL** - handleLoginWithNoBelnovelUser: End")
    }

    fun handleLogout(context: Context) {
        Timber.d("BELNOVEL** - handleLogout: Start")
        // Unlike handleLoginWithNoBelnovelUser, this logs out without checking for a current user.
        // The context parameter is not used; applicationContext is used instead.
        CylaRixApplication.applicationContext!!.let { SessionV2.getInstance(it).authManager.logout() } // Terminate session
        Timber.d("BELNOVEL** - handleLogout: End")
    }

    // True when read permission is granted for at least one of the needed record types
    suspend fun canReadHealthData(): Boolean {
        Timber.d("BELNOVEL** - canReadHealthData: Start")
        // Both unavailable statuses return false without touching BelnovelHealthConnect, so
        // getInstance is only reached when the platform status is Good.
        return when (getHealthConnectPlatformStatusEnum(CylaRixApplication.applicationContext!!)) {
            HealthConnectPlatformStatus.SDK_UNAVAILABLE -> false
            HealthConnectPlatformStatus.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> false
            else -> {
                var hasPermission = false
                try {
                    // The result is true if any one type is granted, not all of them. Every type
                    // is still queried after a match.
                    neededPermissions.forEach {clz ->
                        if (BelnovelHealthConnect.getInstance(CylaRixApplication.applicationContext!!).hasReadPermission(clz)) {
                            hasPermission = true
                        }
                    }
                } catch (exc : Exception) {
                    Timber.d("Error determining canReadHealthData")
                }
                hasPermission
            }
        }
    }

    suspend fun subscribeForRecordTypes(types: Set<KClass<out Record>>) {
        Timber.d("BELNOVEL** - subscribeForRecordTypes: Start")
        // Subscription failures are only written to Timber and never reach the caller.
        try {
            val instance = BelnovelHealthConnect.getInstance(CylaRixApplication.applicationContext!!)
            instance.subscribe(types)
        } catch (e: Exception) {
            Timber.d("BELNOVEL** - startHealthConnectHistoricalFetch: Error ${e.localizedMessage}")
        }
        Timber.d("BELNOVEL** - subscribeForRecordTypes: End")
    }


    suspend fun startHealthConnectHistoricalFetch() {
        Timber.d("BELNOVEL** - startHealthConnectHistoricalFetch: Start")
        // Errors are swallowed here, so callers cannot tell a failed fetch from a successful one.
        try {
            val instance = BelnovelHealthConnect.getInstance(CylaRixApplication.applicationContext!!)
            // The window runs from 30 days before today up to today. For example, if today is the
            // 31st, it starts on the 1st.
            val summaries =
                instance.readDailySummary(LocalDate.now().minusDays(30), LocalDate.now())
            Timber.d("Success - Collected ${summaries[InformRecordType.Summary]} records from the last 7 days from Health Connect")
        } catch (e: Exception) {
            Timber.d("BELNOVEL** - startHealthConnectHistoricalFetch: Error ${e.localizedMessage}")
        }
        Timber.d("BELNOVEL** - startHealthConnectHistoricalFetch: End")
    }

    fun setupNotificationChannel(context: Context): String {
        // This id must match the channel passed to NotificationCompat.Builder in
        // configureHealthConnectNotifications, which gets it from this return value.
        val channelId = "CylaRix-HealthConnect"

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(
            channelId,
            "Health Data Sync",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Health data synchronization"
            setShowBadge(false)
        }
        // Creating a channel whose id already exists does not duplicate it, so calling this on
        // every configure is allowed. Importance set here does not change a channel the user has
        // already seen.
        notificationManager.createNotificationChannel(notificationChannel)

        return channelId
    }

    fun configureHealthConnectNotifications(context: Context) {
        val channelId = setupNotificationChannel(context)

        // IMPORTANCE_LOW on the channel and PRIORITY_LOW here keep the sync notification silent on
        // both newer and older Android versions.
        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle("Syncing Health Data")
            .setContentText("Updating your health information")
            .setSmallIcon(android.R.drawable.ic_menu_compass)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
            .build()

        // Add ID and Notification as parameters.
        val healthConnectNotificationParams = NotificationParams(
            notificationId = 123,
            notification = notification
        )

        // 1000 * 60 * 15 = 900,000 ms, which is a 15-minute refresh.
        val refreshConfiguration = HealthConnectRefreshConfiguration(
            notificationParams = healthConnectNotificationParams,
            refreshDuration = Duration.ofMillis(1000 * 60 * 15)
        )
        // This sets the configuration on BelnovelHealthConnect as a whole, not on a particular
        // instance.
        BelnovelHealthConnect.subscriptionConfiguration = refreshConfiguration
    }

}
