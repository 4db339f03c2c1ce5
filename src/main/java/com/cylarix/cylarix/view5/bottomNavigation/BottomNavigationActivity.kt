/*
 * Hosts the bottom navigation screen: it injects a data repository and five view models and
 * renders BottomNavigationBar inside the app theme, finishing itself when the home view model
 * raises its devolve flag. It registers with the default EventBus in onCreate and unregisters in
 * onDestroy, so onMessageEvent can turn bus events into home view model tab switches or a redesign
 * check. Creation also logs a UI event and starts a flexible in-app update check. Each resume
 * refreshes wellness notifications and announcements and may ask once for notification permission,
 * gated by a stored counter.
 */
package com.cylarix.cylarix.view5.bottomNavigation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cylarix.cylarix.isolation.inAppUpdate.InAppUpdateHelper
import com.google.android.play.core.install.model.AppUpdateType
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view4.RedesignCheckHelper
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view5.activities.RedesignActivitiesViewModel
import com.cylarix.cylarix.view5.courses.old.list.CoursesViewModel
import com.cylarix.cylarix.view5.home.HomeViewModel
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import com.cylarix.cylarix.view5.resources.ResourcesViewModel
import com.cylarix.cylarix.view5.rewards.RewardsViewModel2
import java.time.LocalDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BottomNavigationActivity : ComponentActivity() {

    /**
     * Holds the stored notification-permission counter and is passed to the update check.
     */
    private val appDataRepository: AppDataRepository by inject()
    val homeViewModel: HomeViewModel by viewModel<HomeViewModel>()
    val redesignActivitiesViewModel: RedesignActivitiesViewModel by viewModel()
    val rewardsViewModel2: RewardsViewModel2 by viewModel<RewardsViewModel2>()

    val coursesViewModel: CoursesViewModel by viewModel<CoursesViewModel>()

    val resourcesViewModel: ResourcesViewModel by viewModel<ResourcesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with the unregister in onDestroy; the bus keeps a reference to every registered
        // subscriber until it is removed.
        EventBus.getDefault().register(this)

        setContent {
            WRMaterialTheme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize()
                ) {

                    // The flag is read during composition, and clearing it first means the next
                    // recomposition reads false and does not finish again.
                    if (homeViewModel.uiState.devolve) {
                        homeViewModel.clearDevolveFlag()

                        // LocalActivity.current can be null, hence the safe call.
                        val activity = LocalActivity.current
                        activity?.finish() // Exit the app
                    }

                    BottomNavigationBar(homeViewModel,
                        coursesViewModel,
                        rewardsViewModel2,
                        redesignActivitiesViewModel,
                        resourcesViewModel
                    )
                }
            }
        }

        LoggingHelper.addEvent(
            Event(
                type = LoggingEventType.UI,
                time = LocalDateTime.now(),
                title = "BottomNavActivity.Home",
                detail = "Went here"
            )
        )

        // CODE TO UPDATE THE APPLICATION
        InAppUpdateHelper.initInAppHelper(applicationContext, this, AppUpdateType.FLEXIBLE)
        InAppUpdateHelper.checkForUpdates(appDataRepository, this)


    }

    /**
     * MAIN delivery runs this on the UI thread whatever thread posted the event, so the view model
     * calls below happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        // Any exception from the handlers is logged at debug level and not rethrown.
        try {
            // The three checks are independent; an event type that matches none of them is
            // ignored.
            if (basicEvent.eventType == EventType.CreatedPersonalChallenge) {
                homeViewModel.triggerToggleToActivies()
            }

            if (basicEvent.eventType == EventType.AnnouncementGoToRewardsScreen) {
                homeViewModel.triggerToggleToRewards()
            }

            if (basicEvent.eventType == EventType.EVENT_FOREGROUND_APP) {
                checkForSwitchToRedesign()
            }
        } catch (e: java.lang.Exception) {
            Timber.d("EventBus error: ${e.message}")
        }
    }


    fun checkForSwitchToRedesign() {
        // Only asks the home view model to check for the redesign when the helper allows it.
        if (RedesignCheckHelper.shouldCheckForRedesign()) {
            homeViewModel.checkForRedesign()
        }
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.updateWellnessNotifications()
        homeViewModel.updateAnnouncements()

        // Runs on every resume, but the counter check inside keeps it to one prompt.
        checkForPermissions()
    }

    //region PERMISSION REQUEST
    fun checkForPermissions() {
        // this checks to stop in future prompting at each onResume

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // Only an exact count of 2 prompts, and it is bumped first: a count of 2 becomes 3 and
            // the request launches, then on the next resume 3 fails the check; counts of 0 or 1 do
            // nothing here.
            if (appDataRepository.pushNotificationPermissionCount == 2L) {
                appDataRepository.pushNotificationPermissionCount = appDataRepository.pushNotificationPermissionCount + 1L
                when {
                    // When the permission is already granted nothing is launched, but the counter
                    // has still moved past 2.
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) ==
                            PackageManager.PERMISSION_GRANTED -> {

                    }

                    // The rationale branch and the else branch launch the same request; no
                    // rationale UI is shown.
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.POST_NOTIFICATIONS
                    ) -> {
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }

                    else -> {
                        // Directly ask for the permission
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }

    }

    /**
     * Registered as a property initializer, so it is in place before the activity starts, as the
     * activity result API requires; the granted result is ignored.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->

        }
    //endregion
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)


    }
}
