/*
 * Holds the devices screen state and publishes it as DevicesUiState snapshots through
 * updateUIState. Public entry points launch suspend helpers on ioScope and return at once. Each
 * helper refreshes the token before calling the network service, reloads the device list, and
 * republishes a snapshot. Those coroutines and the snapshot block on uiScope share the plain
 * fields devices, isLoading, errorMessage, isBelnovelUser and forceHealthConnectValue. The Health
 * Connect toggles set forceHealthConnectValue before each refetch so that
 * DevicesApiHelper.getDevices receives it.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

import android.app.Application
import androidx.collection.ArraySet
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.Record
import com.belnovel.mobile.aggregator.connect.BelnovelHealthConnect
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.isolation.healthConnect.DevicesApiHelper
import com.cylarix.cylarix.isolation.healthConnect.HealthConnectPlatformStatus
import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice
import com.cylarix.cylarix.isolation.healthConnect.BelnovelHelper2
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network3.DeviceAuditBody
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view4.you.YouRefreshHelper
import java.time.LocalDateTime
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import timber.log.Timber

class DevicesViewModel(
    application: Application,
    private val cylaRixNetwork2Service: CylaRixServiceKotlinImpl,
    internal val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val tokenRefreshHelper: TokenRefreshHelper,
    private val authenticateV3Repository: AuthenticateV3Repository
) : BaseViewModel(application) {

    /**
     * Set only by _authorizeBelnovel. It is passed positionally as the second DevicesUiState
     * argument in every snapshot.
     */
    private var isLoading = false
    /**
     * Compose state that is replaced with a new DevicesUiState rather than mutated. This class
     * replaces it only inside updateUIState's uiScope block.
     */
    var uiState by mutableStateOf(DevicesUiState())
    /**
     * Replaced wholesale by updateDevices. Snapshots take a copy so that they never hold this list
     * object.
     */
    var devices: ArrayList<SimpleBelnovelDevice> = arrayListOf()
    var errorMessage: String? = null
    /**
     * Null until a Health Connect toggle runs. Enabling sets it to true and disabling sets it to
     * false, and every later getDevices call receives the value.
     */
    var forceHealthConnectValue: Boolean? = null
    private var isBelnovelUser = false

    //Public
    fun setError(message: String?) {
        // The message is shown only through the next snapshot, which this call publishes at once.
        errorMessage = message
        updateUIState()
    }

    @Synchronized
    fun updateUIState() {
        Timber.d("Update UI Status")

        // This flag is only logged below. The snapshot does not carry it.
        var healthConnectEnabled = false
        if (this.devices.isNotEmpty()) {
            this.devices.forEach { device ->
                if (device.type == "healthconnect" && device.linkedToUser) {
                    healthConnectEnabled = true
                }
            }
        }
        Timber.d("healthConnectEnabled = " + healthConnectEnabled)

        // The launched block reads devices, isLoading, errorMessage and isBelnovelUser when it runs
        // on uiScope, not when this method is called, so the lock does not cover those reads.
        uiScope.launch {
            // initialized is true in every snapshot. canReadHealthData is queried again each time
            // rather than cached.
            this@DevicesViewModel.uiState = DevicesUiState(
                initialized = true, isLoading,
                devices = ArrayList(devices),
                canReadHealthData = BelnovelHelper2.canReadHealthData(),
                errorMessage = this@DevicesViewModel.errorMessage,
                isBelnovelUser = this@DevicesViewModel.isBelnovelUser
            )
        }
    }

    /**
     * Sets isBelnovelUser from the server's Belnovel user lookup. Failures from the token refresh
     * or the call propagate to the caller.
     */
    private suspend fun updateBelnovelStatus() {
        tokenRefreshHelper.refreshTokenIfNeeded()
        val output = cylaRixNetwork3Service.getBelnovelUser()
        // Any non-null data counts as a Belnovel user.
        isBelnovelUser = output.data != null
    }

    private suspend fun updateDevices() {
        tokenRefreshHelper.refreshTokenIfNeeded()
        // Throws ClassCastException unless getDevices returns an ArrayList. Only _authorizeBelnovel
        // and _getInitialData catch it.
        devices =
            DevicesApiHelper.getDevices(cylaRixNetwork3Service, forceHealthConnectValue) as ArrayList<SimpleBelnovelDevice>
    }

    fun authorizeBelnovel() {
        // Returns before the work runs. Errors are handled inside _authorizeBelnovel.
        ioScope.launch {
            _authorizeBelnovel()
        }
    }

    /**
     * Registers the user, reads the Belnovel user back, sets up local state, then reloads devices.
     * The finally block clears isLoading and republishes even after a failure. On success, two
     * snapshots are published: one at the end of the try and one from the finally.
     */
    private suspend fun _authorizeBelnovel() {
        try{
            isLoading = true
            tokenRefreshHelper.refreshTokenIfNeeded()
            Timber.d("_enableBelnovel")

            //Register
            cylaRixNetwork3Service.registerBelnovelUser()

            //Get and store user
            val output = cylaRixNetwork3Service.getBelnovelUser()
            val data = output.data
            // Local Belnovel setup runs only off the "Redesign" platform. isBelnovelUser below is
            // still updated on every platform.
            if (PreferencesUtil.getPlatform() != "Redesign" && data != null) {
                // The refresh flag is marked before the new user's id, organization and token are
                // handed to BelnovelHelper2 and the V3 repository.
                YouRefreshHelper.setIsDirty()
                BelnovelHelper2.handleNewBelnovelUser(
                    data.id,
                    data.organizationId,
                    data.mobileToken
                )
                //Enable Belnovel in the V3 repository
                authenticateV3Repository.enableBelnovel(data.organizationId, data.id, data.mobileToken)
            }

            // A null data field leaves isBelnovelUser false even though registration succeeded.
            isBelnovelUser = (output.data != null)
            updateDevices()
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error enabling belnovel: %s", e.localizedMessage)
        } finally {
            isLoading = false
            updateUIState()
        }
    }

    /**
     * The token refresh and the Pendo event run synchronously on the caller's thread. The "End"
     * log is written before the launched work has finished.
     */
    fun healthConnectEnabledWithPermissions(permissions:  Map<KClass<out Record>, Boolean>) {
        tokenRefreshHelper.refreshTokenIfNeeded()
        Timber.d("BELNOVEL** - healthConnectEnabledWithPermissions: Start")
        PendoHelper.trackEvent(PendoEvent.HealthConnect_Enabled)
        ioScope.launch {
            try {
            //Update UI
            forceHealthConnectValue = true
            updateDevices()
            updateUIState()
            //Audit
            cylaRixNetwork3Service.deviceActionAudit(
                DeviceAuditBody("healthconnect", "connected")
            )
            //Subscribe
            Timber.d("BELNOVEL** - healthConnectEnabledWithPermissions: subscribeForRecordTypes")
            // Only record types whose permission was granted are subscribed.
            BelnovelHelper2.subscribeForRecordTypes(getRecordTypes(permissions))
            //Update API
            Timber.d("BELNOVEL** - healthConnectEnabledWithPermissions: enableHealthConnect")
            // A failure here is handled below and skips the refresh and the historical fetch.
            DevicesApiHelper.enableHealthConnect(cylaRixNetwork3Service)
            updateDevices()
            updateUIState()
            //Start historical fetch
            Timber.d("BELNOVEL** - healthConnectEnabledWithPermissions: startHealthConnectHistoricalFetch")
            // Reached only after the API enable and the device refresh have succeeded.
            BelnovelHelper2.startHealthConnectHistoricalFetch()
            } catch (e: Exception) {
                ViewModelErrorHelper.handleError(e)
            }
        }
        Timber.d("BELNOVEL** - healthConnectEnabledWithPermissions: End")
    }

    //Returns the record types whose permission was granted
    fun getRecordTypes(permissions:  Map<KClass<out Record>, Boolean>): Set<KClass<out Record>> {
        val allowedPermissions = ArraySet<KClass<out Record>>()
        permissions.forEach{ permission ->
            if (permission.value) {
                allowedPermissions.add(permission.key)
            }
        }
        return allowedPermissions
    }

    /**
     * Only sends the audit call. It neither reloads devices nor publishes a snapshot, and nothing
     * here catches a failing audit.
     */
    fun disableDevice(type:String) {
        tokenRefreshHelper.refreshTokenIfNeeded()
        Timber.d("disableDevice($type): Start")
        ioScope.launch{
            //Update API
            cylaRixNetwork3Service.deviceActionAudit(
                DeviceAuditBody(type, "disconnected")
            )
        }
        Timber.d("disableDevice($type): End")
    }

    /**
     * Mirrors disableDevice with the "connected" action and the same lack of refresh or error
     * handling.
     */
    fun enableDevice(type:String) {
        tokenRefreshHelper.refreshTokenIfNeeded()
        Timber.d("enableDevice($type): Start")
        ioScope.launch {
            //Update API
            cylaRixNetwork3Service.deviceActionAudit(
                DeviceAuditBody(type, "connected")
            )
        }
        Timber.d("enableDevice($type): End")
    }

    /**
     * Runs the steps in order: force false, refetch, audit, SDK disconnect, API disable, refetch.
     * A failure at any step is passed to ViewModelErrorHelper and skips the remaining steps.
     */
    fun disableHealthConnect() {
        tokenRefreshHelper.refreshTokenIfNeeded()
        Timber.d("disableHealthConnect: Start")
        PendoHelper.trackEvent(PendoEvent.HealthConnect_TOGGLE_OFF)
        ioScope.launch {
            try {
            //Update UI
            forceHealthConnectValue = false
            updateDevices()
            updateUIState()
            //Update API
            cylaRixNetwork3Service.deviceActionAudit(
                DeviceAuditBody("healthconnect", "disconnected")
            )
            //Do the disconnect
            BelnovelHealthConnect.getInstance(CylaRixApplication.applicationContext!!).disconnect()
            //Update
            DevicesApiHelper.disableHealthConnect(cylaRixNetwork3Service)
            updateDevices()
            updateUIState()
            } catch (e: Exception) {
                ViewModelErrorHelper.handleError(e)
            }
        }
        Timber.d("disableHealthConnect: End")
    }

    /**
     * Returns immediately. Errors are handled inside _getInitialData.
     */
    fun getInitialData() {
        ioScope.launch {
            _getInitialData()
        }
    }

    /**
     * Belnovel status is loaded before devices. If the status call throws, the device load and the
     * snapshot are skipped.
     */
    suspend fun _getInitialData() {
        try {
            updateBelnovelStatus()
            updateDevices()
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun checkStatus() {
        ioScope.launch {
            _checkStatus()
        }
    }

    /**
     * Logs the current Health Connect subscriptions. It returns without logging when the SDK is
     * unavailable or its provider needs an update.
     */
    suspend fun _checkStatus() {
        Timber.d("_checkStatus")
        tokenRefreshHelper.refreshTokenIfNeeded()
        when (BelnovelHelper2.getHealthConnectPlatformStatusEnum(CylaRixApplication.applicationContext!!)) {
            HealthConnectPlatformStatus.SDK_UNAVAILABLE, HealthConnectPlatformStatus.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> return
            else -> {
                try {
                    // collect suspends this coroutine until the flow completes or throws. Every
                    // emission writes one log event.
                    BelnovelHealthConnect.getInstance(CylaRixApplication.applicationContext!!).currentSubscriptions
                        .collect { subscriptions ->
                            val time = LocalDateTime.now()
                            val perms = subscriptions.map {
                                HealthPermission.getReadPermission(it)
                            }
                            // For example, subscriptions for steps and heart rate produce "Current
                            // Subscriptions:\nREAD_STEPS\nREAD_HEART_RATE" once the
                            // "android.permission.health." prefix is stripped.
                            val s = "Current Subscriptions:\n" +
                                    perms.joinToString("\n") { p ->
                                        p.replace("android.permission.health.", "")
                                    }
                            // The event time is taken when each emission arrives, not when
                            // _checkStatus started.
                            LoggingHelper.addEvent(
                                Event(
                                    type = LoggingEventType.HealthConnect,
                                    time = time,
                                    title = "DevicesViewModel._checkStatus",
                                    detail = s
                                )
                            )
                        }
                } catch (e: Exception) {
                    ViewModelErrorHelper.handleError(e)
                }
            }
        }
    }
}
