/*
 * Shows the message board for one activity id taken from the launching intent, inside a modal
 * bottom sheet that holds the photo attachment picker. The Compose tree reads its state from the
 * view model's uiState and sends user actions back as view-model calls. One toggle lambda lets
 * both the screen and the sheet open or close the sheet. Picker results arrive separately over
 * EventBus, between registration in onCreate and unregistration in onDestroy, and are filtered by
 * scenario and size before reaching the view model.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view4.filePicker.Scenario
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import sdk.pendo.io.pendoStateModifier
import timber.log.Timber

@OptIn(ExperimentalMaterialApi::class)
class ActivityDetailMessageBoardActivity : AppCompatActivity() {

    /**
     * Obtained through Koin's viewModel delegate, so the instance and its uiState survive
     * configuration changes while the composition is rebuilt.
     */
    val viewModel: MessageBoardViewModel by viewModel()

    companion object {
        const val EXTRA_ACTIVITY_ID = "EXTRA_ACTIVITY_ID"
        const val MESSAGE_SIZE_PER_PAGE = 25
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activityId = intent.getStringExtra(EXTRA_ACTIVITY_ID)

        // Registered before setContent so picker results posted while this screen is up reach
        // onMessageEvent; this must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        setContent {
            WRMaterialTheme {

                // With no activity id in the intent, nothing is composed inside the theme.
                activityId?.let {

                    // confirmValueChange always returns true, so every show, hide or swipe is
                    // allowed.
                    val state = rememberModalBottomSheetState(
                        ModalBottomSheetValue.Hidden,
                        confirmValueChange = { true }
                    )
                    val scope = rememberCoroutineScope()
                    // Launched in a coroutine because show and hide are suspending animations; the
                    // same lambda serves the screen's toggle and the sheet's close action.
                    val onSheetClick: () -> Unit = {
                        scope.launch {
                            if (!state.isVisible) {
                                state.show()
                            } else {
                                state.hide()
                            }
                        }
                    }

                    // This runs during composition, so the initialized check keeps recompositions
                    // from requesting the initial data again.
                    if (!viewModel.uiState.initialized) {
                        viewModel.getInitialData(activityId)
                    }

                    val curve = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

                    ModalBottomSheetLayout(
                        modifier = Modifier.pendoStateModifier(state),
                        sheetContent = {
                            val cameraFile: CameraFilePickerResult? =
                                viewModel.uiState.cameraFilePickerResult

                            val showAttachmentChooser =
                                viewModel.uiState.showAttachmentChooser

                            AddPhotoModal(
                                cameraFile,
                                { viewModel.removeAttachment() },
                                showAttachmentChooser,
                                { viewModel.showAttachmentChooser() },
                                { viewModel.hideAttachmentChooser() },
                                { onSheetClick() },
                                { viewModel.onFileAttached() }
                            )
                        },
                        sheetState = state,
                        sheetShape = curve,
                        content = {
                            MessageBoardScreen(
                                activityId,
                                viewModel,
                                bottomSheetToggle = onSheetClick
                            )
                            if (viewModel.uiState.showFileTooLargeDialog) {
                                // Drawn over the screen while the view model flags an oversized
                                // file; dismissing calls hideFileTooLargeDialog.
                                FileTooLargeDialog(
                                    onDismissDialog = { viewModel.hideFileTooLargeDialog() }
                                )
                            }
                        })
                }
            }
        }
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so view-model state changes happen on the thread where Compose
     * reads them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(aCameraFilePickerResult: CameraFilePickerResult) {
        // Results tagged for any other scenario are ignored.
        if (aCameraFilePickerResult.scenario == Scenario.MessageBoard) {
            try {
                viewModel.hideAttachmentChooser()

                // Bytes are converted to megabytes, so 4,194,304 bytes gives 4.0, which is over
                // 3.5 and rejected, while 2,097,152 bytes gives 2.0 and is kept.
                val mb: Float = aCameraFilePickerResult.fileSize.toFloat() / (1024 * 1024)
                if (mb > 3.5) {
                    viewModel.showFileTooLargeDialog()
                } else {
                    viewModel.updateCameraFilePickerResult(aCameraFilePickerResult)
                }
            } catch (e: Exception) {
                // An exception is only logged, so the chooser may already be hidden with no
                // attachment stored.
                Timber.d("Exception in CameraImage: ${e.message}")
            }
        }
    }
}
