/*
 * Hosts the Compose bookmarks screen and reacts to EventBus events. It registers in onCreate and
 * unregisters in onDestroy, so its subscribers receive events throughout that span, even while the
 * screen is in the background. When BookmarksRefreshHelper.isRefreshNeeded is set, each resume
 * clears the view model's data, and a quick-track dismissal schedules a delayed reload. Program
 * events either go to activitiesClickHandlerForBookmarks or open a fitness or multi-fitness
 * quick-track bottom sheet directly. Every handler catches its own exceptions and logs them with
 * Timber, so one bad event does not crash the screen.
 */
package com.cylarix.cylarix.view4.bookmarks

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.isolation.firebaseCrashalytics.FirebaseCrashalyticsHelper
import com.cylarix.cylarix.network2.ProgramSubTypeEnum
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.util2.Delay
import com.cylarix.cylarix.util2.delayOnLifeCycle
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.tracking.BaseQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.FitnessQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.MultiFitnessQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view4.activities.activitiesClickHandlerForBookmarks
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BookmarksScreenActivity: AppCompatActivity() {

    /**
     * The same view-model instance goes to BookmarksScreen and to the click handler, so actions
     * from either side work on one shared state.
     */
    val viewModel by viewModel<BookmarksViewModel>()
    private val appDataRepository  by inject<AppDataRepository>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { 
            WRPreRedesignMaterialTheme {
                BookmarksScreen(viewModel)
            }
        }
        // Registering only after setContent means that events arriving on the main thread can
        // already reach the view model the screen uses.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume while the flag stays true, including the first resume
        // after onCreate.
        if(BookmarksRefreshHelper.isRefreshNeeded){
            viewModel.clearData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate. Without it, EventBus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN runs every handler here on the main thread, which showing fragments and
     * touching the window require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        try {
            // Only DismissQuickTrack is acted on; all other event types fall through to the empty
            // branch.
            when (basicEvent.eventType) {
                EventType.DismissQuickTrack -> {

                    if(BookmarksRefreshHelper.isRefreshNeeded){
                        // The reload is scheduled on the window's decor view, which is always present.
                        window.decorView.let {
                            // getInitialData runs through delayOnLifeCycle with
                            // Delay.ThreeSeconds, not straight away.
                            it.delayOnLifeCycle(Delay.ThreeSeconds) {
                                viewModel.getInitialData()
                            }
                        }
                    }

                }
                else -> {}
            }
        } catch (e: Exception) {
            Timber.d("Exception in Home.onMessageEvent: ${e.message}")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BottomNavActivity.ProgramStubEvent) {
        try {
            // Passes the program id to the crash-reporting helper before any navigation that might
            // throw.
            FirebaseCrashalyticsHelper.updateLastChallenge(event.program.id)

            activitiesClickHandlerForBookmarks(
                program = event.program,
                appDataRepository = appDataRepository,
                context = this,
                supportFragmentManager = supportFragmentManager,
                viewModel = viewModel
            )

        } catch (e: Exception) {
            Timber.d("Ex: ${e.message}")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(trackingChallengeData: BottomNavActivity.TrackingChallengeData) {
        try {

            // This is the same object as the event's program, not a copy, so the subtype set below
            // also changes the event's program.
            val mixedProgramStub = trackingChallengeData.program
            // The match is exact and case-sensitive: "Count" maps to Count, while "count" or any
            // unknown string such as "Steps" falls to Other.
            when (trackingChallengeData.trackerType) {
                "Weight" -> mixedProgramStub.programSubType =
                    ProgramSubTypeEnum.Weight
                "Measurement" -> mixedProgramStub.programSubType =
                    ProgramSubTypeEnum.Measurement
                "Count" -> mixedProgramStub.programSubType =
                    ProgramSubTypeEnum.Count
                "YesNo" -> mixedProgramStub.programSubType =
                    ProgramSubTypeEnum.YesNo
                "Fitness" -> mixedProgramStub.programSubType =
                    ProgramSubTypeEnum.Fitness
                else -> mixedProgramStub.programSubType =
                    ProgramSubTypeEnum.Other
            }

            // The global weight tracker is always handled as a weight program
            if (trackingChallengeData.program.trackerIds!!.contains("global-weight-tracker")) {
                // This runs after the when, so it overrides any subtype set there, such as Count.
                // If trackerIds is null, the !! throws, the catch logs it, and the click handler
                // is skipped.
                mixedProgramStub.programSubType =
                    ProgramSubTypeEnum.Weight

            }


            // The click handler receives the program with its subtype already chosen from the
            // tracker type.
            activitiesClickHandlerForBookmarks(
                program = mixedProgramStub,
                appDataRepository = appDataRepository,
                context = this,
                supportFragmentManager = supportFragmentManager,
                viewModel = viewModel
            )


        } catch (e: Exception) {
            Timber.d("Exception in Home.onMessageEvent: ${e.message}")
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(openMultiFromFitness: BottomNavActivity.OpenMultiFromFitness) {
        try {


            // The program reaches the sheet through its arguments bundle, which is set before show
            // so the fragment can read it when it is created.
            val modalBottomSheet = MultiFitnessQuickTrackBottomSheetDialog()
            val b = Bundle()
            b.putParcelable(
                BaseQuickTrackBottomSheetDialog.EXTRA_PROGRAM_STUB,
                openMultiFromFitness.program
            )
            modalBottomSheet.arguments = b
            // Both quick-track sheets in this activity use the same "ModalBottomSheet" tag.
            modalBottomSheet.show(
                this.supportFragmentManager,
                "ModalBottomSheet"
            )


        } catch (e: Exception) {
            Timber.d("Exception in Home.onMessageEvent: ${e.message}")
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(openFitnessFromMulti: BottomNavActivity.OpenFitnessFromMulti) {
        try {

            // The tracker id is saved to the repository and is also put into the sheet's arguments
            // under EXTRA_SAVED_TRACKER_ID.
            appDataRepository.setLastTrackerId(
                openFitnessFromMulti.program.id,
                openFitnessFromMulti.trackerId
            )
            val modalBottomSheet = FitnessQuickTrackBottomSheetDialog()
            val b = Bundle()
            b.putParcelable(
                BaseQuickTrackBottomSheetDialog.EXTRA_PROGRAM_STUB,
                openFitnessFromMulti.program
            )
            b.putString(
                BaseQuickTrackBottomSheetDialog.EXTRA_SAVED_TRACKER_ID,
                openFitnessFromMulti.trackerId
            )
            modalBottomSheet.arguments = b
            val tagName = "ModalBottomSheet"
            modalBottomSheet.show(this.supportFragmentManager, tagName)

        } catch (e: Exception) {
            Timber.d("Exception in Home.onMessageEvent: ${e.message}")
            // Unlike the other handlers, this one also prints the stack trace after logging.
            e.printStackTrace()
        }
    }

}
