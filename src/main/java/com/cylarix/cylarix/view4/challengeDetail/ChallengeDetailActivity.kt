/*
 * Hosts a challenge detail screen in Compose, built from the StubProgram carried in the launching
 * intent, and turns EventBus events into view model calls, snackbars and dialogs. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, and every subscriber runs on
 * the main thread. Camera picker results arrive as events. They are checked for size and then
 * stored in Compose state that the screen reads together with cameraVisible. Fitness entry
 * changes, tracker refreshes, self-report outcomes and team selection are each routed to the view
 * model or shown as a message.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network2.NewTrackerEntriesResponse
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.view1.program.CompletedProgramDialog
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.SnackBarHelper
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view4.filePicker.Scenario
import com.cylarix.cylarix.view4.rewards.RewardsRefreshHelper
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import timber.log.Timber

class ChallengeDetailActivity : AppCompatActivity() {
    val viewModel by viewModel<ChallengeDetailViewModel>()
    private val appDataRepository by inject<AppDataRepository>()
    /**
     * Holds the last accepted self-report file. Because it is read inside setContent, assigning a
     * new result recomposes the screen with it.
     */
    val cameraFilePickerResult = mutableStateOf<CameraFilePickerResult?>(null)
    val cameraVisible = mutableStateOf(true)
    /**
     * Handed to the screen so composables can hide the camera. Nothing in this class sets
     * cameraVisible back to true.
     */
    val setCameraVisibleFalse: () -> Unit = {
        cameraVisible.value = false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This registration pairs with the unregister in onDestroy. Between the two calls, each
        // @Subscribe method below receives matching events.
        EventBus.getDefault().register(this)

        val program: StubProgram = Parcels.unwrap(intent.getParcelableExtra("EXTRA_STUB_PROGRAM"))

        val closeActivity: () -> Unit = {
            finish()
        }

        setContent {
            WRPreRedesignMaterialTheme {
                // Both state values are read here, so a change to either one recomposes the screen
                // with the new arguments.
                ChallengeDetailScreenWithModal(
                    viewModel,
                    program,
                    cameraFilePickerResult.value,
                    cameraVisible.value,
                    closeActivity,
                    setCameraVisibleFalse
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A resume before the view model reports initialized does nothing here. Only later resumes
        // trigger refreshData.
        if (viewModel.uiState.initialized) {
            viewModel.refreshData()
        }
    }

    companion object {
        val EXTRA_CHALLENGE_ID: String = "EXTRA_CHALLENGE_ID"
        val EXTRA_PROGRAM_NAME: String = "EXTRA_PROGRAM_NAME"
        val EXTRA_REWARDS_SCREEN_DATA: String = "EXTRA_REWARDS_SCREEN_DATA"
        val EXTRA_FAQS_SCREEN_DATA: String = "EXTRA_FAQS_SCREEN_DATA"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(quickTrackCompletedProgram: BottomNavActivity.QuickTrackCompletedProgramFromDetail) {
        // After a quick-track completion, this shows the completion popup and flags the home and
        // rewards helpers as dirty. If any step throws, the exception is only logged.
        try {
            CompletedProgramDialog().showPopUp(this, quickTrackCompletedProgram.programName)
            HomeRefreshHelper.setIsDirty()
            RewardsRefreshHelper.setIsDirty()
        }
        catch (ex: Exception) {
            Timber.d("Exception in ChallengeDetailScreen.onMessageEvent: " + ex.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(changedFitnessEntry: ChallengeDetailActivity.ChangedFitnessEntry) {

        try {
            // New and updated entries pass the whole event, including its response, to the view
            // model. A delete passes only trackerEntryId.
            when (changedFitnessEntry.changedFitnessType) {
                ChangedFitnessType.NewFitnessEntry -> viewModel.addNewFitnessEntryToList(changedFitnessEntry)
                ChangedFitnessType.UpdateFitnessEntry -> viewModel.updateFitnessEntryList(changedFitnessEntry)
                ChangedFitnessType.DeleteFitnessEntry -> viewModel.deleteFitnessEntryList(changedFitnessEntry.trackerEntryId)
            }
        }
        catch (ex: Exception) {
            Timber.d("Exception in ChallengeDetailScreen.ChangedFitnessEntry.onMessageEvent: " + ex.message)
        }
    }

    /**
     * The delete path reads only trackerEntryId, so response is not used there.
     */
    data class ChangedFitnessEntry(val response: NewTrackerEntriesResponse?, val changedFitnessType: ChallengeDetailActivity.ChangedFitnessType, val trackerEntryId: String)
    enum class ChangedFitnessType {
        NewFitnessEntry,
        UpdateFitnessEntry,
        DeleteFitnessEntry
    }


    override fun onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        try {

            // Event types not listed fall into the empty else branch and are ignored.
            when (basicEvent.eventType) {
                EventType.EVENT_V3_REFRESH_TRACKERS -> viewModel.refreshTrackers()
                EventType.SelfReportCompleted_NoApproval -> {
                    val view = window.decorView

                    val text = getString(R.string.self_report_submission_no_approval)
                    SnackBarHelper.showLongSnackBarWithDelay(view, text, false)
                    viewModel.refreshData()
                }
                EventType.SelfReportCompleted_RequiresApproval -> {
                    val view = window.decorView

                    val text = getString(R.string.self_report_submission_with_approval)
                    SnackBarHelper.showLongSnackBarWithDelay(view, text, false)
                    viewModel.refreshData()
                }
                EventType.SelfReportShowLoadingIndicator -> {
                    viewModel.setLoadingIndicator(true)

                }
                EventType.SelfReportHideLoadingIndicator -> {
                    viewModel.setLoadingIndicator(false)
                }
                EventType.SelfReportSubmissionSuccessful -> {

                    // The snackbar text depends on requiresApproval, matching the two explicit
                    // completion events above. If selfReportDataModel is null, nothing is shown
                    // and no refresh happens.
                    viewModel.uiState.selfReportDataModel?.let {
                        if (it.details.requiresApproval) {
                            val view = window.decorView

                            val text = getString(R.string.self_report_submission_with_approval)
                            SnackBarHelper.showLongSnackBarWithDelay(view, text, false)
                            viewModel.refreshData()
                        } else {
                            val view = window.decorView

                            val text = getString(R.string.self_report_submission_no_approval)
                            SnackBarHelper.showLongSnackBarWithDelay(view, text, false)

                            viewModel.refreshData()
                        }
                    }

                }
                EventType.Team_Change -> {
                    // This only sets a trigger in the view model. The screen decides how to show
                    // the change-group modal.
                    viewModel.setShowChangeGroupModalTrigger()
                }
                else -> {}
            }
        } catch (ex: Exception) {
            Timber.d("Exception in Home.onMessageEvent: " + ex.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(result: CameraFilePickerResult) {
        // Results for any scenario other than SelfReport are dropped without changing state.
        if(result.scenario == Scenario.SelfReport) {
            try {
                // Converts bytes to megabytes by dividing by 1,048,576. For example, 5,242,880
                // bytes gives 5.0, which is above the limit, so the dialog appears and the result
                // is not stored. Exactly 4,194,304 bytes gives 4.0, which is accepted.
                val sizeInMB: Float = result.fileSize.toFloat()/(1024 * 1024)
                val largestAllowableFileSizeFloat: Float = 4.0F
                if (sizeInMB > largestAllowableFileSizeFloat) {
                    showFileSizeDialog()
                    return
                }

                cameraFilePickerResult.value = result
            } catch (ex: Exception) {
                Timber.d("Exception in CameraImage: " + ex.message)
            }
        }
    }

    fun showFileSizeDialog(){
        // The OK button has an empty listener. The dialog closes through the standard button
        // dismissal, and no other action follows.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.self_report_file_too_large_title))
            .setMessage(resources.getString(R.string.self_report_file_max_size_message))
            .setPositiveButton(resources.getString(R.string.general_ok)) { dialog, _ ->
            }
        builder.create().show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(closeSelfReportModal: CloseSelfReportModal) {
        try {
            // The event carries its own close callback, and it runs here on the main thread.
            closeSelfReportModal.closeModal()
        } catch (ex: Exception) {
            Timber.d("Exception in Home.onMessageEvent: " + ex.message)
        }
    }

    /**
     * Finds the first user whose coordinator flag is exactly true. The result is true only when
     * that user's id equals the id from AuthTokenHelper. Null details, no coordinator, or any
     * exception all give false.
     */
    fun isCoordinator(group: ProgramGroup): Boolean
    {
        try {
            val userId =  AuthTokenHelper.getUserId()

            group.details?.let { details ->
                val coordinator = details.users.firstOrNull { it.isCoordinator == true}
                if(coordinator != null && coordinator.userId == userId)
                    return true
            }
        }
        catch(ex: Exception){
            //don't worry about it.
        }

        return false
    }

    // Team Creation/Selection
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(group: ProgramGroup) {
        try {
            var text = ""
            // A coordinator sees the team-created message and anyone else sees the joined message.
            // Both are formatted with the group name.
            if(isCoordinator(group))
                text = getString(R.string.team_created, group.name)
            else
                text = getString(R.string.team_you_have_joined, group.name)

            val view = window.decorView
            SnackBarHelper.showLongSnackBarWithDelay(view, text, false)
        }
        catch (ex: Exception)
        {
            Timber.d("Exception in Home.onMessageEvent: " + ex.message)
        }
    }
}
