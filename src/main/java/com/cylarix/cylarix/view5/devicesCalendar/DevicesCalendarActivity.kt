/*
 * Hosts a Compose screen that combines device management with a calendar, and runs a chained
 * permission flow before Health Connect data is enabled. The flow starts in
 * requestStepPermissions1_Start, which checks ACTIVITY_RECOGNITION. If it is missing, step 2 asks
 * for it, and a grant leads to step 3, which asks Health Connect for read access to steps, sleep,
 * exercise and distance. Any grant ends in step 4, which hands the result map to the devices view
 * model; refusals end in step 5 with an error. Both launchers must be registered in onCreate
 * before the flow can run, and allowPermissionsRetry is the only state the callbacks share. As a
 * SessionV2 listener, the activity also logs each record the session reports.
 */
package com.cylarix.cylarix.view5.devicesCalendar

import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belnovel.mobile.SessionV2
import com.belnovel.mobile.User
import com.belnovel.mobile.aggregator.connect.BelnovelHealthConnect
import com.belnovel.mobile.inform.models.BodyWeight
import com.belnovel.mobile.inform.models.InformRecord
import com.belnovel.mobile.inform.models.Measurement
import com.belnovel.mobile.inform.models.Steps
import com.belnovel.mobile.inform.models.Summary
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view5.devicesCalendar.calendar.CalendarViewModel
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesViewModel
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.time.LocalDateTime
import kotlin.reflect.KClass
import timber.log.Timber

class DevicesCalendarActivity : AppCompatActivity(), SessionV2.Listener {

    /**
     * Both view models are obtained lazily through Koin and scoped to this activity. The devices
     * view model is the one that receives the permission results and errors from the flow below.
     */
    val devicesViewModel: DevicesViewModel by viewModel()
    val calendarViewModel: CalendarViewModel by viewModel()
    /**
     * Both launchers stay null until the setup methods register them. The request steps launch
     * them through safe calls, so if registration failed, tapping the start action silently does
     * nothing.
     */
    var activityPermissionLauncher: ActivityResultLauncher<String>? = null
    var healthPermissionLauncher:
            ActivityResultLauncher<Set<@JvmSuppressWildcards KClass<out Record>>>? = null
    /**
     * One-shot guard for the case where Health Connect returns with nothing granted. The first
     * time, the whole flow restarts from step 1 and this is cleared. Nothing in this class sets it
     * back, so a second all-denied result goes to step 5 instead of looping.
     */
    var allowPermissionsRetry: Boolean = true

    /**
     * Registers the ACTIVITY_RECOGNITION request: a grant continues to step 3 and a denial ends in
     * step 5. registerForActivityResult throws once the activity is started, which is why this
     * runs from onCreate, and any exception here is only written to the log.
     */
    fun setupActivityPermissionLauncher() {
        try {
            activityPermissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                    if (it) {
                        Timber.d("Received Permission: ACTIVITY_RECOGNITION")
                        requestStepPermissions3_HealthPermissions()
                    } else {
                        requestStepPermissions5_Error("Could not obtain ACTIVITY_RECOGNITION permission.")
                    }
                }
        } catch (e: Exception) {
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.Error,
                    LocalDateTime.now(),
                    "DevicesActivity Error: setupActivityPermissionLauncher - ${e.message}",
                    ""
                )
            )
        }
    }

    /**
     * Registers the Health Connect permission contract. Its callback receives one Boolean per
     * requested record class and routes to step 4, a single retry, or step 5.
     */
    fun setupHealthPermissionLauncher() {
        Timber.d("setupHealthPermissionLauncher")
        try {
            healthPermissionLauncher =
                registerForActivityResult(BelnovelHealthConnect.createPermissionContract()) { permissions ->
                    var permissionsGranted = 0
                    // Counts the granted entries. For example, {Steps=true, Sleep=false,
                    // Exercise=false, Distance=false} gives 1, which is enough to reach step 4, so
                    // a partial grant counts as success and passes along the full map.
                    permissions.forEach { (key, value) ->
                        if (value) permissionsGranted++
                        Timber.d("Received Permission: ${HealthPermission.getReadPermission(key)} - $value")
                    }
                    if (permissionsGranted > 0) {
                        requestStepPermissions4_Done(permissions)
                    } else {
                        // Nothing granted: retry the whole request once
                        if (allowPermissionsRetry) {
                            Timber.d("Funky Failure..... Let's Retry")
                            // The flag is cleared before restarting, so the callback from the
                            // repeated request sees false and takes the error branch.
                            allowPermissionsRetry = false
                            requestStepPermissions1_Start()
                        } else {
                            requestStepPermissions5_Error("Could not obtain Health Connect permissions.")
                        }
                    }
                }


        } catch (e: Exception) {
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.Error,
                    LocalDateTime.now(),
                    "DevicesActivity Error: setupHealthPermissionLauncher - ${e.message}",
                    ""
                )
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launchers are registered before setContent, so they exist before any click on the
        // screen can start the permission flow.
        setupActivityPermissionLauncher()
        setupHealthPermissionLauncher()
        setContent {
            WRMaterialTheme {
                // The devices state is passed as the view model exposes it. The calendar flow is
                // collected with lifecycle awareness, so collection pauses while the activity is
                // below STARTED.
                val devicesUiState = devicesViewModel.uiState
                val calendarUiState = calendarViewModel.uiState.collectAsStateWithLifecycle()
                // The arguments are positional and must stay in the screen's parameter order. The
                // first lambda starts the permission flow at step 1, and the last closes this
                // activity.
                DevicesCalendarScreen(
                    devicesUiState,
                    calendarUiState.value,
                    { requestStepPermissions1_Start() },
                    devicesViewModel::disableHealthConnect,
                    devicesViewModel::disableDevice,
                    devicesViewModel::enableDevice,
                    calendarViewModel::onPreviousMonthClick,
                    calendarViewModel::onNextMonthClick,
                    calendarViewModel::onDateClicked,
                    devicesViewModel::authorizeBelnovel,
                    { finish() }
                )
            }
        }
        // checkStatus runs once per creation, after the content is set. getInitialData, by
        // contrast, runs on every resume.
        devicesViewModel.checkStatus()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("DevicesActivity.onResume")
        try {
            // This also runs when returning from the system permission dialogs, so device data is
            // reloaded after each prompt. A failure here is only logged through Timber.
            devicesViewModel.getInitialData()
        } catch (e: Exception) {
            Timber.d("DevicesActivity.onResume Exception: ${e.message}")
        }
    } // end: onResume()


    /**
     * Step 1. If ACTIVITY_RECOGNITION is already granted, the runtime prompt is skipped and the
     * flow goes straight to step 3. Each step records a HealthConnect event, so the log shows how
     * far the flow got.
     */
    fun requestStepPermissions1_Start() {
        try {
            Timber.d("requestStepPermissions1_Start")
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.HealthConnect,
                    LocalDateTime.now(),
                    "Health Connect Process 1: requestStepPermissions1_Start",
                    null
                )
            )
            if (ContextCompat.checkSelfPermission(
                    this,
                    ACTIVITY_RECOGNITION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                requestStepPermissions3_HealthPermissions()
            } else {
                requestStepPermissions2_Activity_Recognition()
            }
        } catch (e: Exception) {
            Timber.d("requestStepPermissions1_Start error: ${e.message}")
        }
    }

    fun requestStepPermissions2_Activity_Recognition() {
        try {
            Timber.d("requestStepPermissions2_Activity_Recognition")
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.HealthConnect,
                    LocalDateTime.now(),
                    "Health Connect Process 2: requestStepPermissions2_Activity_Recognition",
                    null
                )
            )
            // If the launcher was never registered, this call is skipped and the flow stops here
            // with no error shown.
            activityPermissionLauncher?.launch(ACTIVITY_RECOGNITION)
        } catch (e: Exception) {
            Timber.d("requestStepPermissions2_Activity_Recognition error: ${e.message}")
        }
    }

    fun requestStepPermissions3_HealthPermissions() {
        try {
            Timber.d("requestStepPermissions3_HealthPermissions")
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.HealthConnect,
                    LocalDateTime.now(),
                    "Health Connect Process 3: requestStepPermissions3_HealthPermissions",
                    null
                )
            )
            // These four record classes become the keys of the map the callback receives, and that
            // map is then passed unchanged to step 4.
            healthPermissionLauncher?.launch(
                setOf(
                    StepsRecord::class,
                    SleepSessionRecord::class,
                    ExerciseSessionRecord::class,
                    DistanceRecord::class
                )
            )
        } catch (e: Exception) {
            Timber.d("requestStepPermissions3_HealthPermissions error: ${e.message}")
        }
    }

    /**
     * Step 4 forwards the whole map, including denied entries, so the view model decides what each
     * Boolean means.
     */
    fun requestStepPermissions4_Done(permissions: Map<KClass<out Record>, Boolean>) {
        Timber.d("requestStepPermissions4_Done")
        LoggingHelper.addEvent(
            Event(
                LoggingEventType.HealthConnect,
                LocalDateTime.now(),
                "Health Connect Process 4: requestStepPermissions4_Done",
                null
            )
        )
        devicesViewModel.healthConnectEnabledWithPermissions(permissions)
    }

    /**
     * Step 5 writes the same message under both the Error and HealthConnect event types, so it
     * shows up in either view of the log. It then passes the message to the view model for
     * display.
     */
    fun requestStepPermissions5_Error(message: String) {
        Timber.d("requestStepPermissions5_Error: $message")
        LoggingHelper.addEvent(
            Event(
                LoggingEventType.Error,
                LocalDateTime.now(),
                "Health Connect Process 5: Error",
                message
            )
        )
        LoggingHelper.addEvent(
            Event(
                LoggingEventType.HealthConnect,
                LocalDateTime.now(),
                "Health Connect Process 5: Error",
                message
            )
        )
        devicesViewModel.setError(message)
    }

    /**
     * Logs a received record, and the error cause if one was reported.
     *
     * @param record Record that has been received.
     * @param error Error that occurred, or null if there was none.
     */
    override fun onResourceResponse(
        record: InformRecord,
        error: Exception?
    ) {
        // Only the message of the exception's cause is logged, not the exception's own message. If
        // the exception has no cause, the logged detail is null.
        if (error != null) {
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.Error,
                    LocalDateTime.now(),
                    "DevicesActivity.onResourceResponse error",
                    error.cause?.message
                )
            )
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.HealthConnect,
                    LocalDateTime.now(),
                    "DevicesActivity.onResourceResponse error",
                    error.cause?.message
                )
            )
        }
        // This is logged for every record, even after an error was reported, with both its log id
        // and server id.
        LoggingHelper.addEvent(
            Event(
                LoggingEventType.HealthConnect,
                LocalDateTime.now(),
                "DevicesActivity.onResourceResponse record",
                "Submitted Reading logID: ${record.logId} serverID: ${record.id}"
            )
        )
        when (record) {
            is Summary -> {
                // Takes the first metric whose type matches the steps type value. If metrics is
                // null or nothing matches, no step-count event is written.
                record.metrics?.find { it.type == Steps.Type.Steps.value }?.let { stepCount ->
                    LoggingHelper.addEvent(
                        Event(
                            LoggingEventType.HealthConnect,
                            LocalDateTime.now(),
                            "DevicesActivity.onResourceResponse Summary",
                            "Received Step count - Local Date: ${record.startTime?.toLocalDate()} ** Total Steps: ${stepCount.value}"
                        )
                    )
                }
            }
            is Measurement -> {
                // The same lookup for body weight, logging the value together with its unit.
                record.metrics?.find { it.type == BodyWeight.Type.BodyWeight.value }
                    ?.let { bodyWeight ->
                        LoggingHelper.addEvent(
                            Event(
                                LoggingEventType.HealthConnect,
                                LocalDateTime.now(),
                                "DevicesActivity.onResourceResponse Measurement",
                                "Received Weight - Timestamp: ${record.startTime}) ** Weight: ${bodyWeight.value} ${bodyWeight.unit}",
                            )
                        )
                    }
            }
            else -> {
                // Any other record type is logged with its runtime class name.
                LoggingHelper.addEvent(
                    Event(
                        LoggingEventType.HealthConnect,
                        LocalDateTime.now(),
                        "DevicesActivity.onResourceResponse ???",
                        "Something unexpected ${record::class})",
                    )
                )
            }
        }
    } // end: onResourceResponse()

    /**
     * Records a single HealthConnect event when the user session ends.
     */
    override fun onUserSessionEnded(
        user: User,
        resources: List<InformRecord>?
    ) {
        LoggingHelper.addEvent(
            Event(
                LoggingEventType.HealthConnect,
                LocalDateTime.now(),
                "DevicesActivity.onUserSessionEnded",
                "Add???",
            )
        )
    } // end: onUserSessionEnded()
}
