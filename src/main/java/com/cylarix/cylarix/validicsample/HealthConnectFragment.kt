/*
 * Builds a demo screen that checks Health Connect availability, then adds buttons for permissions,
 * subscriptions, seven-day reads and disconnect through BelnovelHealthConnect, or a Play Store
 * prompt when the provider needs installing or updating. Results, errors, subscription changes and
 * session upload callbacks all go into one TextView log through addLog. Permission flow is
 * chained: the activity-recognition request must be granted before the Health Connect steps
 * request is launched. The fragment registers with SessionV2 while attached and reports each
 * uploaded InformRecord, pulling out the step total from a Summary or the body weight from a
 * Measurement.
 */
package com.cylarix.cylarix.validicsample

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.meritain.CylaRix.R
import com.belnovel.mobile.SessionV2
import com.belnovel.mobile.User
import com.belnovel.mobile.aggregator.connect.BelnovelHealthConnect
import com.belnovel.mobile.inform.models.BodyWeight
import com.belnovel.mobile.inform.models.InformRecord
import com.belnovel.mobile.inform.models.InformRecordType
import com.belnovel.mobile.inform.models.Measurement
import com.belnovel.mobile.inform.models.Steps
import com.belnovel.mobile.inform.models.Summary
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Screen that drives Health Connect through BelnovelHealthConnect and logs each reading the session
 * reports as uploaded.
 */
class HealthConnectFragment : Fragment(R.layout.fragment_main), SessionV2.Listener {

    /**
     * Each map entry pairs a requested record type with its grant result, and the key is turned
     * into its read-permission string before being logged.
     */
    private val healthPermissionLauncher =
        registerForActivityResult(BelnovelHealthConnect.createPermissionContract()) { permissions ->
            permissions.forEach {
                addLog("Permission: ${HealthPermission.getReadPermission(it.key)} - ${it.value}")
            }
        }
    /**
     * Runs after the activity-recognition dialog closes, and only a grant goes on to request
     * Health Connect read access for StepsRecord alone; any exception, such as requireContext
     * throwing when detached, is swallowed with only a debug line.
     */
    private val activityPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            try {
                // Platform status: 1 = unavailable, 2 = provider update required, 3 = available
                when (BelnovelHealthConnect.getPlatformStatus(requireContext())) {
                    // The when has no else branch, so any other status value logs nothing here.
                    HealthConnectClient.SDK_AVAILABLE -> Timber.d("Status: SDK_AVAILABLE")
                    HealthConnectClient.SDK_UNAVAILABLE -> Timber.d("Status: SDK_UNAVAILABLE")
                    HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> Timber.d(
                        "Status: SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED",
                    )
                }
                // Logs the raw integer status a second time, whichever branch matched above.
                Timber.d("Status: ${BelnovelHealthConnect.getPlatformStatus(requireContext())}")
                addLog("Activity Tracking granted: $granted")
                if (granted) {
                    healthPermissionLauncher.launch(
                        setOf(
                            StepsRecord::class,
                        ),
                    )
                }
            } catch (e: Exception) {
                Timber.d("Caught the exception")
            }
        }

    /**
     * requireView throws, so each use must come while the view exists.
     */
    private val logView get() = requireView().findViewById<TextView>(R.id.logs)!!
    /**
     * addButton appends every new button here, so buttons appear in the order of the addButton
     * calls.
     */
    private val listLayout get() = requireView().findViewById<LinearLayout>(R.id.buttonList)!!

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle: the block starts once the view reaches CREATED and is
        // cancelled when the view is destroyed, which stops the flow collectors below.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each collector gets its own child coroutine because collect suspends until its
                // flow completes, so a single coroutine would never reach the button setup.
                launch {
                    BelnovelHealthConnect.getInstance(requireContext()).currentSubscriptions.collect {
                        val permissions = it.map { HealthPermission.getReadPermission(it) }
                        // Shortens names such as android.permission.health.READ_STEPS to
                        // READ_STEPS, one per line.
                        addLog("Current Subscriptions:\n${permissions.joinToString("\n") { it.replace("android.permission.health.", "") }}")
                    }
                }

                launch {
                    BelnovelHealthConnect.getInstance(requireContext()).errors.collect {
                        // The fallback text mentions steps whatever the source of the error.
                        addLog(it.message ?: "Error Retrieving Steps")
                    }
                }

                launch {
                    // Exactly one branch builds the screen, so buttons exist only when the SDK is
                    // available.
                    when (BelnovelHealthConnect.getPlatformStatus(requireContext())) {
                        /**
                         * Health Connect is available on the device
                         */
                        HealthConnectClient.SDK_AVAILABLE -> {
                            addButton("Request Permissions") {
                                activityPermissionLauncher.launch("android.permission.ACTIVITY_RECOGNITION")
                            }
                            addButton("Subscribe to Daily steps") {
                                // Click work uses the fragment's lifecycleScope, not the view's,
                                // so it can outlive the view; later addLog calls then return
                                // quietly.
                                lifecycleScope.launch {
                                    addLog("Subscribing to daily steps")
                                    try {
                                        BelnovelHealthConnect.getInstance(
                                            requireContext(),
                                        ).subscribe(setOf(StepsRecord::class))
                                        addLog("Subscribed to daily steps")
                                    } catch (e: Exception) {
                                        addLog(e.message ?: "Error Subscribing to Summary")
                                    }
                                }
                            }
                            addButton("Fetch 7 Days of Step Data") {
                                lifecycleScope.launch {
                                    try {
                                        addLog("Fetching Summary data for the last week")

                                        val today = LocalDate.now()
                                        // Six days back plus today covers seven calendar days
                                        // inclusive, e.g. day 10 gives a start of day 4, counting
                                        // days 4 through 10.
                                        val start = today.minusDays(6)
                                        // The result is a count per InformRecordType, and an
                                        // absent Summary key is shown as 0.
                                        val counts = BelnovelHealthConnect.getInstance(requireContext()).readDailySummary(start)
                                        addLog(
                                            "Retrieved ${counts[InformRecordType.Summary] ?: 0} Summary readings for the last week",
                                        )
                                    } catch (e: Exception) {
                                        addLog(e.message ?: "Error Fetching Summary")
                                    }
                                }
                            }

                            addButton("Subscribe to Weight") {
                                lifecycleScope.launch {
                                    try {
                                        addLog("Subscribing to Weight")
                                        // Passes a single class rather than the set used for
                                        // steps.
                                        BelnovelHealthConnect.getInstance(requireContext()).subscribe(WeightRecord::class)
                                        addLog("Subscribed to Weight")
                                    } catch (e: Exception) {
                                        addLog(e.message ?: "Error Subscribing to Weight")
                                    }
                                }
                            }
                            addButton("Fetch 7 Days of Weight Data") {
                                lifecycleScope.launch {
                                    try {
                                        addLog("Fetching Weight data for the last week")
                                        val today = LocalDateTime.now()
                                        // Unlike the date-based summary read, this start keeps the
                                        // current time of day, six days earlier.
                                        val start = today.minusDays(6)
                                        // The count is read from the Measurement key, with 0 when
                                        // the key is absent.
                                        val counts = BelnovelHealthConnect.getInstance(requireContext()).readMeasurements(WeightRecord::class, start)
                                        addLog(
                                            "Retrieved ${counts[InformRecordType.Measurement] ?: 0} Weight readings for the last week",
                                        )
                                    } catch (e: Exception) {
                                        addLog(e.message ?: "Error Fetching Weight")
                                    }
                                }
                            }
                            addButton("Disconnect") {
                                lifecycleScope.launch {
                                    addLog("Disconnecting from Health Connect")
                                    // An exception from disconnect skips the rest of this block,
                                    // including finish, and is logged instead.
                                    try {
                                        BelnovelHealthConnect.getInstance(requireContext()).disconnect()
                                        addLog("Disconnected from Health Connect")
                                        activity?.finish()
                                    } catch (e: Exception) {
                                        addLog(e.message ?: "Error Disconnecting")
                                    }
                                }
                            }
                            // clearLog reaches the view through logView, which throws without a
                            // view, but a click can only come while the button's view exists.
                            addButton("Clear Log") {
                                clearLog()
                            }
                        }

                        /**
                         * The Health Connect application needs to be installed or updated
                         */
                        HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> {
                            addLog("Please Download or Update Health Connect from the Play Store")
                            // After the store listing opens, the host activity is finished so this
                            // screen is not left behind it.
                            addButton("Download from Play Store") {
                                val intent =
                                    Intent(Intent.ACTION_VIEW).apply {
                                        data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.healthdata")
                                    }
                                startActivity(intent)
                                activity?.finish()
                            }
                        }

                        /**
                         * Health Connect is unavailable on the device
                         */
                        HealthConnectClient.SDK_UNAVAILABLE -> {
                            // No buttons are added, leaving only this message.
                            addLog("Health Connect is unavailable on this device")
                        }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The same instance is removed in onDetach, so session callbacks stop once the fragment
        // leaves its host.
        SessionV2.getInstance(context).addResourceListener(this)
    }

    override fun onDetach() {
        // Removal runs before super.onDetach and pairs with the add in onAttach.
        SessionV2.getInstance(requireContext()).removeResourceListener(this)
        super.onDetach()
    }

    override fun onResourceResponse(
        record: InformRecord,
        error: Exception?,
    ) {
        if (error != null) {
            // Uses the error's message, then its cause's message, then fixed text; the submission
            // line and record details below are logged whether or not an error came in.
            addLog(error.message ?: error.cause?.message ?: "Failed to Submit Reading")
        }
        addLog("Submitted Reading logID: ${record.logId} serverID: ${record.id}")
        // Record types other than Summary and Measurement get only the submission line.
        when (record) {
            is Summary -> {
                // Takes the first metric whose type matches the steps value; null metrics or no
                // match log nothing more.
                record.metrics?.firstOrNull { it.type == Steps.Type.Steps.value }?.let {
                    addLog("Received Step count")
                    addLog("Local Date: ${record.startTime?.toLocalDate()}")
                    addLog("Total Steps: ${it.value}")
                }
            }

            is Measurement -> {
                // Same lookup for the body-weight metric, logging its value together with its
                // unit.
                val weight = record.metrics?.firstOrNull { it.type == BodyWeight.Type.BodyWeight.value }
                if (weight != null) {
                    addLog("Received Weight")
                    addLog("Timestamp: ${record.startTime}")
                    addLog("Weight: ${weight.value} ${weight.unit}")
                }
            }
        }
    }

    private fun addLog(msg: String) {
        // Returns silently when there is no view, so session callbacks and coroutines finishing
        // after the view is gone do not throw.
        val logView = view?.findViewById<TextView>(R.id.logs) ?: return
        // Posting to the view's queue applies the text on the main thread whatever thread addLog
        // was called from.
        logView.post {
            // Rebuilds the whole string on each call, and the log always begins with a newline
            // because the first message is appended to empty text.
            logView.text = logView.text.toString() + "\n" + msg
        }
    }

    private fun clearLog() {
        // Unlike addLog, this goes through requireView and throws when called without a view.
        logView.post {
            logView.text = null
        }
    }

    private fun addButton(
        txt: String,
        listener: View.OnClickListener,
    ) {
        // Each call creates a fresh button, so repeating a setup path would add duplicates.
        val button = Button(context)
        button.text = txt
        button.setOnClickListener(listener)
        listLayout.addView(button)
    }
    override fun onUserSessionEnded(
        user: User,
        resources: List<InformRecord>?,
    ) {
        // requireContext would throw once detached, but the listener is removed in onDetach before
        // that can happen.
        Toast.makeText(requireContext(), "Belnovel User Logged Out", Toast.LENGTH_LONG).show()
    }
    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to build its state.
         */
        fun newInstance() = HealthConnectFragment()
    }
}
