package com.cylarix.cylarix.view4.challengeDetail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view4.filePicker.Scenario
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import sdk.pendo.io.pendoStateModifier
import timber.log.Timber

class MessageBoardActivity : AppCompatActivity() {

    companion object {
        const val MESSAGE_SIZE_PER_PAGE: Int = 25
        const val EXTRA_Program_Sub_Type = "EXTRA_Program_Sub_Type"
        fun getTypeEnum(programSubType: String?): V3Program.TypeEnum {
            // A null sub type and any unrecognised string both map to Undefined, so callers never
            // get null. The match is exact and case-sensitive.
            programSubType ?: return V3Program.TypeEnum.Undefined
            return when (programSubType) {
                "University" -> V3Program.TypeEnum.Challenge_University
                "Biometric" -> V3Program.TypeEnum.Event_Biometric
                "Meeting" -> V3Program.TypeEnum.Event_Meeting
                "Count" -> V3Program.TypeEnum.Challenge_Count
                "YesNo" -> V3Program.TypeEnum.Challenge_YesNo
                "Outcomes" -> V3Program.TypeEnum.Challenge_Outcomes
                "Personal" -> V3Program.TypeEnum.Challenge_Personal
                "WeightLoss" -> V3Program.TypeEnum.Challenge_WeightLoss
                "Multiple" -> V3Program.TypeEnum.Event_Multiple
                "SelfReport" -> V3Program.TypeEnum.Challenge_SelfReport
                "Fitness" -> V3Program.TypeEnum.Challenge_Fitness
                "HealthScreening" -> V3Program.TypeEnum.Challenge_HealthScreening
                "Tracking" -> V3Program.TypeEnum.Challenge_Tracking
                "HealthRiskAssessment" -> V3Program.TypeEnum.Challenge_HealthRiskAssessment
                "Scheduled" -> V3Program.TypeEnum.Event_Scheduled
                else -> V3Program.TypeEnum.Undefined
            }
        }
    }

    fun showFileSizeDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.self_report_file_too_large_title))
            .setMessage(resources.getString(R.string.self_report_file_max_size_message))
            .setPositiveButton(resources.getString(R.string.general_ok)) { _, _ ->
                PendoHelper.trackEvent(PendoEvent.CancelorConfirm_Button_FileTooLarge_Dialog_BottomSheet_Message_Board_YesNoChallenge)
            }
        builder.create().show()
    }
    val viewModel: MessageBoardViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val challengeId = intent.getStringExtra(ChallengeDetailActivity.EXTRA_CHALLENGE_ID)
        val programName = intent.getStringExtra(ChallengeDetailActivity.EXTRA_PROGRAM_NAME)
        val programSubType = getTypeEnum(intent.getStringExtra(EXTRA_Program_Sub_Type))
        // Registration must be paired with the unregister in onDestroy. Registering the same
        // instance twice makes EventBus throw, and a missing unregister keeps this activity
        // reachable from the bus after it is destroyed.
        EventBus.getDefault().register(this);

        setContent {
            WRPreRedesignMaterialTheme {
                // Without a challenge id nothing is composed, so the screen stays blank.
                if (challengeId != null) {
                    val modalBottomSheetState =
                        rememberModalBottomSheetState(
                            initialValue = ModalBottomSheetValue.Hidden,
                            confirmValueChange = { true })
                    val coroutineScope = rememberCoroutineScope()
                    // show() and hide() are suspend functions, so the toggle runs in the
                    // composition's coroutine scope.
                    val onSheetClick: () -> Unit = {
                        coroutineScope.launch {
                            if (!modalBottomSheetState.isVisible) {
                                modalBottomSheetState.show()
                            } else {
                                modalBottomSheetState.hide()
                            }
                        }
                    }
                    // Recomposition reruns this block, so the initialized flag stops the initial
                    // data from being requested on every recomposition.
                    if (!viewModel.uiState.initialized) {
                        viewModel.getInitialData(challengeId)
                    }

                    ModalBottomSheetLayout(sheetContent = {
                        Modifier.pendoStateModifier(modalBottomSheetState)
                        AddPhotoModal(viewModel.uiState.cameraFilePickerResult, {viewModel.removeAttachment()}, viewModel.uiState.showAttachmentChooser, {viewModel.showAttachmentChooser()},
                        {viewModel.hideAttachmentChooser()}, onSheetClick, {viewModel.onFileAttached()})},
                        sheetState = modalBottomSheetState,
                        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                        content = {
                        MessageBoardScreen(
                            challengeId = challengeId,
                            programName = programName?:"",
                            viewModel = viewModel, onSheetClick, programSubType
                        )
                    }
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so the dialog and view model updates below can touch the UI
     * directly. Results for other scenarios are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(aCameraFilePickerResult: CameraFilePickerResult) {
        if (aCameraFilePickerResult.scenario == Scenario.MessageBoard) {

            try {

                // The chooser is hidden before the size check, so it closes whether the file is
                // accepted or rejected.
                viewModel.hideAttachmentChooser()
                // Size in MB; files above 4 MB are rejected
                val fileSize: Float = aCameraFilePickerResult.fileSize.toFloat() / (1024 * 1024)
                // For example, 5,242,880 bytes is 5.0 MB and is rejected. Exactly 4,194,304 bytes
                // is 4.0 MB and passes, because the comparison is strict.
                if(fileSize > 4){
                    showFileSizeDialog()
                    // A rejected file never reaches the view model.
                    return
                }
                viewModel.updateCameraFilePickerResult(aCameraFilePickerResult)

            } catch (e: Exception) {
                // Any exception is logged and dropped, so a bad picker result does not propagate
                // out of the subscriber.
                Timber.d("Exception in CameraImage: " + e.message)
            }
        }
    }
}
