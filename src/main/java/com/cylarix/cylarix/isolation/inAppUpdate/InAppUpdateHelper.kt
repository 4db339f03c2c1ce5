/*
 * Wraps the Play in-app update API in one shared object that starts update flows and finishes
 * flexible updates from an activity. initInAppHelper must run first: it creates the
 * AppUpdateManager, stores the update type and, for flexible updates, registers a listener that
 * shows a restart snackbar once the download finishes. The resume and destroy hooks branch on that
 * stored type. checkForUpdates and forceImmediateUpdate ask for update info asynchronously and
 * launch the flow with UPDATE_REQUEST_CODE, and flexible offers are throttled by a timestamp kept
 * in AppDataRepository.
 */
package com.cylarix.cylarix.isolation.inAppUpdate

import android.app.Activity
import android.content.Context
import android.graphics.Color
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.meritain.CylaRix.R
import com.cylarix.cylarix.repositories.appData.AppDataRepository

/**
 * 1000 * 60 is 60,000 ms per minute, and multiplying by the Long 1,440 minutes gives 86,400,000 ms
 * as a Long.
 */
private const val DAY_IN_MILLISECONDS: Long = (1000 * 60) * (60 * 24).toLong()
/**
 * Seven days, which is 604,800,000 ms.
 */
private const val DAYS_FOR_FLEXIBLE_UPDATE: Long = (DAY_IN_MILLISECONDS * 7)
/**
 * Request code passed to each startUpdateFlowForResult call in this object.
 */
const val UPDATE_REQUEST_CODE = 123

object InAppUpdateHelper {

    /**
     * Set by initInAppHelper, and the resume, destroy and check methods branch on it.
     */
    internal var updateType: Int = 0
    /**
     * Because this is lateinit, calling any other method before initInAppHelper throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var appUpdateManager: AppUpdateManager
    private lateinit var installedStateUpdatedListener: InstallStateUpdatedListener

    fun initInAppHelper(context: Context, activity: Activity, updateType: Int) {
        appUpdateManager = AppUpdateManagerFactory.create(context)
        this.updateType = updateType
        if (this.updateType == AppUpdateType.FLEXIBLE) {
            // The listener keeps the activity passed here, so the snackbar appears on that
            // activity.
            installedStateUpdatedListener = InstallStateUpdatedListener { state ->
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackBarForCompleteUpdate(activity)
                }
            }
            appUpdateManager.registerListener(installedStateUpdatedListener)
        }
    }

    fun immediateUpdateOnResume(
        activity: Activity
    ) {
        if (updateType == AppUpdateType.IMMEDIATE) {
            // The check runs when the info task succeeds, and a failed task is silently ignored
            // because no failure listener is attached.
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                // Resume an immediate update that was already started
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(updateType), UPDATE_REQUEST_CODE)

                }
            }
        }
    }

    fun flexibleUpdateOnResume(activity: Activity) {

        if (updateType == AppUpdateType.FLEXIBLE) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackBarForCompleteUpdate(activity)
                }
            }
        }
    }

    fun flexibleUpdateOnDestroy() {
        if (updateType == AppUpdateType.FLEXIBLE) {
            appUpdateManager.unregisterListener(installedStateUpdatedListener)
        }

    }

    fun checkForUpdates(
        appDataRepository: AppDataRepository,
        activity: Activity
    ) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->

            val isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            // Any stored type other than FLEXIBLE or IMMEDIATE makes this false, so no flow ever
            // starts.
            val isUpdateAllowed = when (updateType) {
                AppUpdateType.FLEXIBLE -> appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                AppUpdateType.IMMEDIATE -> appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                else -> false
            }

            // Flexible updates are offered at most once per week
            val lastInAppNotificationDate = appDataRepository.lastInAppNotificationDate
            // If the last offer was at T, a check at T plus 6 days is false and a check at T plus
            // 7 days is true. A stored 0 makes it true at once.
            val isTimeToStartFlexibleUpdate = System.currentTimeMillis() >= lastInAppNotificationDate + DAYS_FOR_FLEXIBLE_UPDATE
            // Immediate updates skip the weekly limit.
            val canStartUpdate = if (updateType == AppUpdateType.FLEXIBLE) isTimeToStartFlexibleUpdate else true

            if (isUpdateAvailable && isUpdateAllowed && canStartUpdate) {
                // The time is recorded before the flow starts, so even a dismissed offer delays
                // the next flexible offer by a week.
                appDataRepository.lastInAppNotificationDate = System.currentTimeMillis()
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo, activity, AppUpdateOptions.defaultOptions(updateType),
                    UPDATE_REQUEST_CODE
                )
            }
        }
    }

    fun forceImmediateUpdate(
        activity: Activity
    ) {
        // This ignores the stored updateType and the weekly limit and always asks for an IMMEDIATE
        // update.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            ) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                            UPDATE_REQUEST_CODE
                    )
                }
            }
        }
    }

    internal fun popupSnackBarForCompleteUpdate(activity: Activity) {
        // LENGTH_INDEFINITE keeps the prompt visible until the user acts on it or it is dismissed.
        val snackbar = Snackbar.make(
            activity.window.decorView.rootView,
            activity.resources.getString(R.string.in_app_update_toast),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(activity.resources.getString(R.string.in_app_update_restart)) {
            // Tells Play to install the downloaded flexible update, which restarts the app.
            appUpdateManager.completeUpdate()
        }
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.show()
    }
}
