/*
 * Shows the devices screen and runs a chained permission flow that turns on Health Connect
 * reading. The enable action enters step 1, which checks ACTIVITY_RECOGNITION and then goes either
 * to step 2 (runtime request) or to step 3 (Health Connect read request for four record types).
 * The two launchers are registered in onCreate, and their callbacks move the flow to step 3, 4 or
 * 5. Step 4 passes the grant map to the view model, and step 5 logs the error and reports it. As a
 * SessionV2.Listener, the activity only writes log events about the records and sessions it
 * receives.
 */
package com.cylarix.cylarix.view5.devices

import android.Manifest
import android.annotation.SuppressLint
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
import com.belnovel.mobile.SessionV2
import com.belnovel.mobile.User
import com.belnovel.mobile.aggregator.connect.BelnovelHealthConnect
import com.belnovel.mobile.inform.models.BodyWeight
import com.belnovel.mobile.inform.models.InformRecord
import com.belnovel.mobile.inform.models.Measurement
import com.belnovel.mobile.inform.models.Steps
import com.belnovel.mobile.inform.models.Summary
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesViewModel
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import java.time.LocalDateTime
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Each step of the permission flow is a public method numbered in call order, and every step is
 * logged through both Timber and LoggingHelper.
 */
class DevicesActivity : AppCompatActivity(), SessionV2.Listener {
    /**
     * Koin resolves this lazily on first access, so the first use comes from setContent or
     * checkStatus in onCreate.
     */
    val viewModel: DevicesViewModel by viewModel()

    // ACCESSING HEALTH CONNECT STEPS
    var healthPermissionLauncher: ActivityResultLauncher<Set<KClass<out Record>>>? = null
    /**
     * Both launchers stay null if their registration throws. Every launch uses ?., so a missing
     * launcher makes that step do nothing and the flow stops without an error.
     */
    var activityPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Read and cleared only in the Health Connect callback, which limits each activity instance to
     * one automatic restart after an all-denied result.
     */
    var allowPermissionsRetry = true


    /**
     * registerForActivityResult has to run before the activity reaches STARTED, which is why
     * onCreate calls this. An exception here is only logged, and the launcher stays null.
     */
    fun setupActivityPermissionLauncher() {
        try {
            this.activityPermissionLauncher =
                this.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                    // it is the Boolean grant result for ACTIVITY_RECOGNITION. Granting continues
                    // to step 3, and denial ends the flow at step 5 with no retry.
                    if (it) {
                        Timber.d("Received Permission: ACTIVITY_RECOGNITION")
                        requestStepPermissions3_HealthPermissions()
                    }
                    else {
                        requestStepPermissions5_Error("Could not obtain ACTIVITY_RECOGNITION permission.")
                    }
                }
        } catch ( e: Exception ) {
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.Error,
                    LocalDateTime.now(),
                    "DevicesActivity Error: setupActivityPermissionLauncher - ${e.message}",
                    ""
                ))
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun setupHealthPermissionLauncher() {
        Timber.d( "setupHealthPermissionLauncher" )
        try {
        this.healthPermissionLauncher =
                this.registerForActivityResult(BelnovelHealthConnect.createPermissionContract()) {
                    // Any single grant counts as success. For example, if Steps is granted and
                    // Sleep, Exercise and Distance are denied, the count is 1, and step 4 gets the
                    // whole map, false entries included.
                    var receivedPermissions = 0
                    for (e in it.entries) {
                        if (e.value) {
                            receivedPermissions += 1
                        }
                        // getReadPermission turns the record class into its read-permission
                        // string, so the log names the same permission that Health Connect shows.
                        Timber.d("Received Permission: ${HealthPermission.getReadPermission(e.key)} - ${e.value}")
                    }

                    if (receivedPermissions > 0) {
                        requestStepPermissions4_Done(it)
                    }
                    // Nothing was granted: start the permission flow again, but only once
                    else if (allowPermissionsRetry) {
                        Timber.d("Funky Failure..... Let's Retry")
                        // The flag is never set back to true here, so each activity instance gets
                        // one retry. A second all-denied result goes to step 5.
                        allowPermissionsRetry = false
                        requestStepPermissions1_Start()
                    }
                    else {
                        requestStepPermissions5_Error("Could not obtain Health Connect permissions.")
                    }
                }
        } catch ( e: Exception ) {
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.Error,
                    LocalDateTime.now(),
                    "DevicesActivity Error: setupHealthPermissionLauncher - ${e.message}",
                    ""
                ))
        }
    }

    // ACCESSING HEALTH CONNECT STEPS - END

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launchers are registered before setContent, so they exist by the time the user can
        // tap enable.
        super.onCreate(savedInstanceState)

        // ACCESSING HEALTH CONNECT STEPS
        setupActivityPermissionLauncher()
        setupHealthPermissionLauncher()
        // ACCESSING HEALTH CONNECT STEPS - END

        setContent {
            WRMaterialTheme {
                // Only enableHealthConnect goes through the activity, because it needs the
                // launchers. The disable and device actions are bound directly to view model
                // methods.
                DevicesScreen(
                    viewModel = viewModel,
                    enableHealthConnect = { requestStepPermissions1_Start() },
                    disableHealthConnect = viewModel::disableHealthConnect,
                    disableDevice = viewModel::disableDevice,
                    enableDevice = viewModel::enableDevice
                )
            }
        }

        // Runs once per creation. getInitialData in onResume runs on every return to the
        // foreground, including after the permission dialogs close.
        viewModel.checkStatus()
    }

    override fun onResume(){
        super.onResume()

        Timber.d("DevicesActivity.onResume")
        try {
            // A failure while loading is written only to Timber, and the screen stays in whatever
            // state it was already in.
            viewModel.getInitialData()
        } catch (e:Exception) {
            Timber.d("DevicesActivity.onResume Exception: ${e.message}")
        }
    }

    // ACCESSING STEPS and HealthConnect
    fun requestStepPermissions1_Start() {
        try {
            Timber.d( "requestStepPermissions1_Start" )
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.HealthConnect,
                    LocalDateTime.now(),
                    "Health Connect Process 1: requestStepPermissions1_Start",
                    null
                )
            )

            // If ACTIVITY_RECOGNITION is already granted, step 2 is skipped and the flow goes
            // straight to the Health Connect request.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACTIVITY_RECOGNITION
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                requestStepPermissions3_HealthPermissions()
            } else {
                requestStepPermissions2_Activity_Recognition()
            }
        } catch ( e: Exception ) {
            // Exceptions in steps 1 to 3 are written only to Timber, not to LoggingHelper, and
            // they do not reach step 5.
            Timber.d( "requestStepPermissions1_Start error: ${e.message}" )
        }
    }

    fun requestStepPermissions2_Activity_Recognition() {
        try
        {
            Timber.d( "requestStepPermissions2_Activity_Recognition" )
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.HealthConnect,
                    LocalDateTime.now(),
                    "Health Connect Process 2: requestStepPermissions2_Activity_Recognition",
                    null
                )
            )
            // The result arrives asynchronously in the callback set up in
            // setupActivityPermissionLauncher, not in this method.
            this.activityPermissionLauncher?.launch(Manifest.permission.ACTIVITY_RECOGNITION)
        } catch ( e: Exception ) {
            Timber.d( "requestStepPermissions2_Activity_Recognition error: ${e.message}" )
        }

    }

    fun requestStepPermissions3_HealthPermissions() {
        try {
            Timber.d( "requestStepPermissions3_HealthPermissions" )
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.HealthConnect,
                    LocalDateTime.now(),
                    "Health Connect Process 3: requestStepPermissions3_HealthPermissions",
                    null
                )
            )

            // These four classes become the keys of the map that the Health Connect callback
            // counts and that step 4 receives.
            val PERMISSIONS = setOf(
                StepsRecord::class,
                SleepSessionRecord::class,
                ExerciseSessionRecord::class,
                DistanceRecord::class
            )
            // The grant result comes back in the callback registered by
            // setupHealthPermissionLauncher. That callback may call step 1 again once.
            this.healthPermissionLauncher?.launch(PERMISSIONS)
        } catch ( e: Exception ) {
            Timber.d( "requestStepPermissions3_HealthPermissions error: ${e.message}" )
        }
    }

    fun requestStepPermissions4_Done(permissions: Map<KClass<out Record>, Boolean>) {
        Timber.d( "requestStepPermissions4_Done" )
        LoggingHelper.addEvent(
            Event(
                LoggingEventType.HealthConnect,
                LocalDateTime.now(),
                "Health Connect Process 4: requestStepPermissions4_Done",
                null
            )
        )

        // Reached whenever at least one of the four record types was granted. The view model gets
        // the full map, so it must handle partial grants itself.
        viewModel.healthConnectEnabledWithPermissions(permissions)
    }

    fun requestStepPermissions5_Error(message: String) {
        Timber.d( "requestStepPermissions5_Error: ${message}" )
        // The same message is logged twice, once as Error and once as HealthConnect, so it shows
        // up under either event type.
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

        // This is the only path that reports a permission failure to the UI state.
        viewModel.setError(message)
    }
    // ACCESSING STEPS and HealthConnect - END


    // SessionV2.Listener
    override fun onResourceResponse(record: InformRecord, error: Exception?) {
        // Only the message of the error's cause is logged, so an error that has no cause is
        // recorded with a null detail.
        error?.let {
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.Error,
                    LocalDateTime.now(),
                    "DevicesActivity.onResourceResponse error",
                    it.cause?.message
                )
            )
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.HealthConnect,
                    LocalDateTime.now(),
                    "DevicesActivity.onResourceResponse error",
                    it.cause?.message
                )
            )
        }

        // Logged whether or not an error was passed, so a failed response still records the
        // record's logId and server id.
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
                // Log the step count contained in the summary
                val steps = record.metrics?.firstOrNull { metric -> metric.type == Steps.Type.Steps.value }
                steps?.let {
                    LoggingHelper.addEvent(
                        Event(
                            LoggingEventType.HealthConnect,
                            LocalDateTime.now(),
                            "DevicesActivity.onResourceResponse Summary",
                            "Received Step count - Local Date: ${record.startTime?.toLocalDate()} ** Total Steps: ${it.value}")
                    )
                }
            }
            is Measurement -> {
                // Log the body weight contained in the measurement
                val previousWeight = record.metrics?.firstOrNull { metric -> metric.type == BodyWeight.Type.BodyWeight.value }
                previousWeight?.let {
                    LoggingHelper.addEvent(
                        Event(
                            LoggingEventType.HealthConnect,
                            LocalDateTime.now(),
                            "DevicesActivity.onResourceResponse Measurement",
                            "Received Weight - Timestamp: ${record.startTime }) ** Weight: ${it.value} ${it.unit}")
                    )
                }
            }
            // Shouldn't ever get here....
            else -> LoggingHelper.addEvent(
                Event(
                    LoggingEventType.HealthConnect,
                    LocalDateTime.now(),
                    "DevicesActivity.onResourceResponse ???",
                    "Something unexpected ${record::class})")
            )
        }
    }

    override fun onUserSessionEnded(
        user: User,
        resources: List<InformRecord>?
    ) {
        // The ended user and the resources list are not used. Only a fixed log event is written.
        LoggingHelper.addEvent(
            Event(
                LoggingEventType.HealthConnect,
                LocalDateTime.now(),
                "DevicesActivity.onUserSessionEnded",
                "Add???"
            )
        )
    }
}
