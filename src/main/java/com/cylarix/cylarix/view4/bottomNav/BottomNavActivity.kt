/*
 * Hosts the bottom-navigation screen as a Compose activity and acts as the main-thread EventBus
 * subscriber that turns posted events into dialogs, navigation, snackbars and view-model
 * refreshes. onCreate sets the content, registers with EventBus and starts the in-app update
 * check. onStart applies the chosen language. onResume checks notification permission, schedules
 * delayed refresh checks and resumes the flexible update. onDestroy unregisters. The activity
 * shares pushNotificationPermissionCount with the repository: background events raise it and
 * checkForPermissions reads it. The joinedChallenges map is kept only by the join and quit
 * handlers.
 */
package com.cylarix.cylarix.view4.bottomNav

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.firebaseCrashalytics.FirebaseCrashalyticsHelper
import com.cylarix.cylarix.isolation.inAppUpdate.InAppUpdateHelper
import com.google.android.play.core.install.model.AppUpdateType
import com.cylarix.cylarix.network2.AcheivementLevel
import com.cylarix.cylarix.network2.ProgramSubTypeEnum
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.util2.Delay
import com.cylarix.cylarix.util2.delayOnLifeCycle
import com.cylarix.cylarix.view1.announcements.AnnouncementsPopupActivity
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper
import com.cylarix.cylarix.view1.program.CompletedProgramDialog
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.EventType2
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view3.home.helper.RewardLevelDialog
import com.cylarix.cylarix.view3.tracking.BaseQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.FitnessQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.MultiFitnessQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view4.RedesignCheckHelper
import com.cylarix.cylarix.view4.activities.ActivitiesViewModel
import com.cylarix.cylarix.view4.activities.activitiesClickHandler
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view4.rewards.RewardsRefreshHelper
import com.cylarix.cylarix.view4.rewards.RewardsViewModel
import com.cylarix.cylarix.view4.university.UniversityRefreshHelper
import com.cylarix.cylarix.view4.university.UniversityViewModel
import com.cylarix.cylarix.view4.you.YouRefreshHelper
import com.cylarix.cylarix.view4.you.YouScreenViewModel
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import java.time.LocalDateTime
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import timber.log.Timber

/**
 * Five view models are created through Koin's viewModel() delegate and keep one instance each for
 * this activity. The four passed to MainScreenView are the same objects the event handlers refresh
 * or clear, so those calls reach the visible screens.
 */
class BottomNavActivity : FragmentActivity() {

    private val appDataRepository: AppDataRepository by inject()
    val viewModel : BottomNavViewModel by viewModel()
    val activitiesViewModel : ActivitiesViewModel by viewModel()
    val rewardsViewModel : RewardsViewModel by viewModel()
    val universityViewModel : UniversityViewModel by viewModel()
    val youScreenViewModel : YouScreenViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WRPreRedesignMaterialTheme{
                MainScreenView(activitiesViewModel, universityViewModel, rewardsViewModel, youScreenViewModel)
            }
        }


        // Registration happens in onCreate and is undone only in onDestroy, so events are also
        // delivered while the activity is stopped. EventBus throws if the same subscriber is
        // registered twice.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        LoggingHelper.addEvent(Event(LoggingEventType.UI, LocalDateTime.now(),"BottomNavActivity.Home","Went here"))

        // The helper is initialised with the flexible update type before checkForUpdates runs,
        // using the application context and this activity.
        InAppUpdateHelper.initInAppHelper(applicationContext, this, AppUpdateType.FLEXIBLE)
        InAppUpdateHelper.checkForUpdates(appDataRepository, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Unregistering and the update helper cleanup pair with the registration and
        // initialisation done in onCreate.
        InAppUpdateHelper.flexibleUpdateOnDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Running this in onStart re-applies the stored language each time the activity becomes
        // visible, not only on creation.
        setLanguage()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("REF: onResume - Start")
        // The permission check runs first, then the delayed refresh passes are scheduled, then the
        // flexible update helper is resumed.
        checkForPermissions()
        checkIfRefreshNeeded()
        InAppUpdateHelper.flexibleUpdateOnResume(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 123 is handled, and only by logging when the result is not
            // RESULT_OK. Other request codes are ignored.
            123 -> if (resultCode != RESULT_OK) {
                Timber.d("Something went wrong updating")
            }
        }
    }

    /**
     * Builds a language-only Locale, with no country, from the stored language. On API 33 and
     * above the app-wide locale is set through AppCompatDelegate. Below that, the process default
     * locale, this activity's resource configuration and the layout direction are changed in
     * place.
     */
    private fun setLanguage() {
        val lang = MultiLingualHelper.getCurrentLanguage()
        val langCode = MultiLingualHelper.getLanguageCodeAndroid(lang)
        val locale = Locale(langCode)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val lc = LocaleListCompat.create(locale)
            AppCompatDelegate.setApplicationLocales(lc)
        }else {
            val config = resources.configuration
            Locale.setDefault(locale)
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }


    /**
     * MAIN thread mode delivers events on the UI thread, so dialogs and activity starts can run
     * directly. Any exception is caught and only logged, so a failing handler leaves the screen
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        try {
            when (basicEvent.eventType) {
                // Both quit cases show the delayed snackbar and refresh activities. They differ
                // only in which message text is picked.
                EventType.EVENT_V3_CHALLENGE_QUIT -> {
                    Timber.d("EVENT_V3_CHALLENGE_QUIT")
                    showRemoveChallengeSnackBar(isEvent = false)
                    activitiesViewModel.refreshData()
                }
                EventType.EVENT_V3_EVENT_QUIT -> {
                    showRemoveChallengeSnackBar(isEvent = true)
                    activitiesViewModel.refreshData()
                }

                // On return to the foreground, the redesign check may run, and the activities list
                // is always reloaded.
                EventType.EVENT_FOREGROUND_APP -> {
                    checkForSwitchToRedesign()
                    activitiesViewModel.refreshData()
                }
                EventType.EVENT_BACKGROUND_APP -> {
                    // Each background transition raises the counter by one. Worked example:
                    // starting from 0, two backgroundings give 2, and the next onResume on API 33+
                    // makes checkForPermissions prompt.
                    appDataRepository.pushNotificationPermissionCount = appDataRepository.pushNotificationPermissionCount + 1
                }
                EventType.ShowOnetimePopupOnHomepage -> {
                    val popupIntent = Intent(this, AnnouncementsPopupActivity::class.java)
                    startActivity(popupIntent)
                }
                // Dismissing quick track reruns the same delayed refresh checks that onResume
                // uses.
                EventType.DismissQuickTrack -> {
                    checkIfRefreshNeeded()
                }
                EventType.OpenMultiFitnessQuickTrackDialog -> {
                    val dialog = MultiFitnessQuickTrackBottomSheetDialog()
                    dialog.show(supportFragmentManager, "ModalBottomSheet")
                }
                else -> {
                    // Do nothing
                }
            }
        } catch (ex: java.lang.Exception) {
            Timber.d("Exception in Home.onMessageEvent: " + ex.message)
        }
    }

    /**
     * The view model is asked to check for the redesign only when RedesignCheckHelper allows it.
     */
    fun checkForSwitchToRedesign(){
        if (RedesignCheckHelper.shouldCheckForRedesign()){
            viewModel.checkForRedesign()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(openMultiFromFitness: OpenMultiFromFitness) {
        try {
            val dialog = MultiFitnessQuickTrackBottomSheetDialog()
            val args = Bundle()
            args.putParcelable(BaseQuickTrackBottomSheetDialog.EXTRA_PROGRAM_STUB, openMultiFromFitness.program )
            dialog.arguments = args
            dialog.show(supportFragmentManager, "ModalBottomSheet")
        } catch (ex: java.lang.Exception) {
            Timber.d("Exception in Home.onMessageEvent: " + ex.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(openFitnessFromMulti: OpenFitnessFromMulti) {
        try {
            // The chosen tracker id is saved against the program id before the sheet opens, and it
            // is also handed to the sheet as the saved-tracker argument.
            appDataRepository.setLastTrackerId(openFitnessFromMulti.program.id, openFitnessFromMulti.trackerId)

            val dialog = FitnessQuickTrackBottomSheetDialog()
            val args = Bundle()
            args.putParcelable(BaseQuickTrackBottomSheetDialog.EXTRA_PROGRAM_STUB, openFitnessFromMulti.program )
            args.putString(BaseQuickTrackBottomSheetDialog.EXTRA_SAVED_TRACKER_ID, openFitnessFromMulti.trackerId)
            dialog.arguments = args
            dialog.show(supportFragmentManager, "ModalBottomSheet")
        } catch (ex: java.lang.Exception) {
            Timber.d("Exception in Home.onMessageEvent: " + ex.message)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(openChallengeEvent: OpenChallengeEvent) {
        try {
            // Opens challenge detail for the program with the optional toast message. The other
            // optional arguments are null or false.
            ProgramDetailActivity.openChallengeDetail(openChallengeEvent.program, this, null, false, openChallengeEvent.toastMessage, null)
        } catch (ex: java.lang.Exception) {
            Timber.d("Exception in Home.onMessageEvent: " + ex.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ClickLevelEvent) {
        try {
            val dialog = RewardLevelDialog()
            val args = Bundle()

            // The level and currency name are wrapped with Parceler under literal string keys. The
            // dialog is then shown with an empty tag.
            args.putParcelable("EXTRA_REWARD_LEVEL", Parcels.wrap(event.level))
            args.putParcelable("EXTRA_CURRENCY_NAME", Parcels.wrap(event.currencyName))
            dialog.arguments = args

            dialog.show(supportFragmentManager, "")
        } catch (ex: java.lang.Exception) {
            Timber.d("Ex: "+ex.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: QuickTrackCompletedProgram) {
        try {
            // On completion the popup is shown first, then rewards are flagged through
            // RewardsRefreshHelper.setIsDirty, then activities are reloaded.
            val completedProgramDialog = CompletedProgramDialog()
            completedProgramDialog.showPopUp(this, event.programName)

            RewardsRefreshHelper.setIsDirty()
            activitiesViewModel.refreshData()
            // Refreshes once now and again after three seconds, so data that updates late is still
            // picked up. The delayed pass is scheduled on the window's decor view.
            window.decorView.let {
                it.delayOnLifeCycle(Delay.ThreeSeconds) {
                    activitiesViewModel.refreshData()
                }
            }
        } catch (ex: java.lang.Exception) {
            Timber.d("Exception in Home.onMessageEvent: " + ex.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProgramStubEvent) {
        try {
            // Records the program id with the crash-reporting helper before the shared click
            // handler decides what to open.
            FirebaseCrashalyticsHelper.updateLastChallenge(event.program.id)

            val program = event.program
            activitiesClickHandler(program, appDataRepository, this, supportFragmentManager, viewModel)
        } catch (ex: java.lang.Exception) {
            Timber.d("Ex: " + ex.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(trackingChallengeData: TrackingChallengeData) {
        try {
            val program = trackingChallengeData.program

            // Maps the tracker type to a program subtype by exact, case-sensitive match, so a
            // value such as "weight" falls to Other. This changes the StubProgram object carried
            // by the event in place.
            when (trackingChallengeData.trackerType) {
                "Weight" -> program.programSubType =
                    ProgramSubTypeEnum.Weight
                "Measurement" -> program.programSubType =
                    ProgramSubTypeEnum.Measurement
                "Count" -> program.programSubType =
                    ProgramSubTypeEnum.Count
                "YesNo" -> program.programSubType =
                    ProgramSubTypeEnum.YesNo
                "Fitness" -> program.programSubType =
                    ProgramSubTypeEnum.Fitness
                else -> program.programSubType =
                    ProgramSubTypeEnum.Other
            }

            // A null trackerIds list throws here, and the catch below only logs it, so nothing
            // opens. Any program listing the global weight tracker becomes Weight whatever
            // trackerType said. For example, "Count" plus that id ends as Weight.
            val trackerIds = trackingChallengeData.program.trackerIds!!
            if (trackerIds.contains("global-weight-tracker")){
                program.programSubType = ProgramSubTypeEnum.Weight
            }

            activitiesClickHandler(program, appDataRepository, this, supportFragmentManager, viewModel)
        } catch (ex: java.lang.Exception) {
            Timber.d("Exception in Home.onMessageEvent: " + ex.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(quitChallengeEvent: QuitChallengeEvent) {
        try {
            // Removes the first matching program id from the section's list. An unknown section
            // makes this a no-op through the safe call.
            joinedChallenges[quitChallengeEvent.sectionId]?.remove(quitChallengeEvent.programId)
            // The section entry is dropped only once its list has no program ids left.
            if (joinedChallenges[quitChallengeEvent.sectionId]?.isEmpty() == true) {
                joinedChallenges.remove(quitChallengeEvent.sectionId)
            }
        } catch (ex: java.lang.Exception) {
            Timber.d("Exception in Home.onMessageEvent: " + ex.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(joinChallengeEvent: JoinChallengeEvent) {
        try {
            // The original program id is stored, not the new one. Joining the same id twice adds
            // it twice, and one quit then removes only one copy.
            if (joinedChallenges.containsKey(joinChallengeEvent.sectionId)) {
                var list = joinedChallenges[joinChallengeEvent.sectionId] as ArrayList

                list.add(joinChallengeEvent.originalProgramId)

                // Putting the same list back under its key changes nothing, because the list was
                // already updated in place.
                joinedChallenges[joinChallengeEvent.sectionId] = list
            } else {
                val list = ArrayList<String>()
                list.add(joinChallengeEvent.originalProgramId)
                joinedChallenges[joinChallengeEvent.sectionId] = list
            }
        } catch (ex: java.lang.Exception) {
            Timber.d("Exception in Home.onMessageEvent: " + ex.message)
        }
    }

    /**
     * Both passes hang off the currently focused view, so if nothing has focus no refresh is
     * scheduled at all. Every call schedules fresh passes, so quick repeat calls can queue
     * overlapping refreshes.
     */
    fun checkIfRefreshNeeded() {
        Timber.d("REF: checkIfRefreshNeeded - Start")
        try {
            val view: View? = this.currentFocus
            view?.let { currentView ->
                currentView.delayOnLifeCycle(Delay.ThreeSeconds) {
                    try {
                        if (HomeRefreshHelper.isRefreshNeeded()) {
                            activitiesViewModel.refreshData()
                        }
                    } catch (ex: java.lang.Exception) {
                        Timber.d("Ex: "+ex.message)
                    }
                }
                // After half a second, each screen whose helper reports a refresh has its data
                // cleared. The bottom-nav view model reloads its initial state instead of
                // clearing.
                currentView.delayOnLifeCycle(Delay.HalfSecond){
                    try {

                        if (UniversityRefreshHelper.isRefreshNeeded()) {
                            universityViewModel.clearData()
                        }
                        if (RewardsRefreshHelper.isRefreshNeeded()) {
                            rewardsViewModel.clearData()
                        }
                        if (YouRefreshHelper.isRefreshNeeded()) {
                            youScreenViewModel.clearYouData()
                        }
                        if (BottomNavRefreshHelper.isRefreshNeeded()) {
                            viewModel.getInitialState()
                        }
                    } catch (ex: java.lang.Exception) {
                        Timber.d("Ex: "+ex.message)
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            // Failures from setting up the passes are logged here. Failures inside a pass are
            // caught by that pass's own try block.
            Timber.d("REF: onResume Ex - " + ex.message)
            Timber.d("Ex: "+ex.message)
        }
    }

    /**
     * Also needs a focused view, otherwise no snackbar appears. After two seconds it builds a long
     * snackbar on the content root, with white 12pt text on the blue colour resource.
     */
    private fun showRemoveChallengeSnackBar(isEvent: Boolean) {
        val view: View? = this.currentFocus
        view?.let { currentView ->
            currentView.delayOnLifeCycle(Delay.TwoSeconds) {
                // isEvent true picks the quit-event text, and false picks the quit-challenge text.
                val textId = if (isEvent) R.string.home_screen_quit_event else R.string.home_screen_quit_challenge
                val message = getString(textId)

                val snackBar = Snackbar.make(findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_LONG)
                val snackView = snackBar.view
                val textView = snackView.findViewById<View>(R.id.snackbar_text)
                // This cast is outside any try block and runs in the delayed callback, not inside
                // the onMessageEvent catch.
                val tv = textView as TextView
                tv.setTextColor(Color.WHITE)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12f)

                snackBar.view.setBackgroundColor(resources.getColor(R.color.blue))
                snackBar.show()
            }
        }
    }

    /**
     * Event payloads posted through EventBus. The posted object's class decides which
     * onMessageEvent overload receives it.
     */
    data class QuickTrackCompletedProgram(val programName: String)
    data class QuickTrackCompletedProgramFromDetail(val programName: String)
    data class JoinChallengeEvent(val originalProgramId: String, val newProgramId: String, val sectionId: String)
    data class QuitChallengeEvent(val programId: String, val sectionId: String)
    data class ClickLevelEvent(val level: AcheivementLevel, val currencyName: String)
    data class OpenChallengeEvent(val program: StubProgram, val toastMessage: String?)
    /**
     * The eventType field is not read by the ProgramStubEvent handler here. Only the program is
     * used.
     */
    data class ProgramStubEvent(val eventType: EventType2, val program: StubProgram)
    data class TrackingChallengeData(val trackerType: String,val program: StubProgram)
    data class OpenMultiFromFitness(val program: StubProgram)
    data class OpenFitnessFromMulti(val program: StubProgram, val trackerId: String)
    /**
     * Maps a section id to the original program ids joined in it. The map lives only on this
     * activity instance and starts empty whenever the activity is created.
     */
    var joinedChallenges = HashMap<String, ArrayList<String>>()


    // REGISTERING FOR NOTIFICATION PERMISSION
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            // The result is not used
        }

    /**
     * Acts only on API 33 and above, and only when the stored count is exactly 2. The count is
     * raised before the check, so this path prompts once per time the count equals 2. If
     * permission is already granted, nothing else happens.
     */
    fun checkForPermissions(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) // Android 13, Tiramisu
        {
            if (appDataRepository.pushNotificationPermissionCount == 2L){
                appDataRepository.pushNotificationPermissionCount = appDataRepository.pushNotificationPermissionCount + 1
                // Check if Push On/Off is enabled?
                when (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )) {
                    // If they've enabled it, ignore
                    PackageManager.PERMISSION_GRANTED -> {}

                    // If they have NOT enabled it, show the permission prompt.
                    else -> {
                        // Both branches launch the same request. Its result reaches
                        // requestPermissionLauncher's callback, which ignores it.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        } else {
                            // You can directly ask for the permission.
                            // The registered ActivityResultCallback gets the result of this request.
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }
                }
            }
        }
    }
}
