/*
 * Hosts the challenge detail screen. onCreate registers this activity with the default EventBus,
 * passes the challenge ID extra to the view model and sets Compose content that wraps
 * ChallengeDetailScreenWithModal in WRMaterialTheme. Camera and file picker results arrive as
 * EventBus events on the main thread. For self-report results, the size is checked: the file then
 * either goes to the tracker bottom sheet view model or is refused with a dialog. The attachment
 * picker is hidden in every self-report case. The registration in onCreate is paired with the
 * unregistration in onDestroy.
 */
package com.cylarix.cylarix.view5.activityDetail

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view4.filePicker.Scenario
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerBottomSheetViewModel
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ActivityDetailActivity : ComponentActivity() {

    companion object {
        /**
         * Key of the intent extra. If the extra is missing, initializeActivityId is never called,
         * but the screen is still built.
         */
        val EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID"
    }

    val viewModel by viewModel<ActivityDetailViewModel>()

    val trackerBottomSheetViewModel by viewModel<TrackerBottomSheetViewModel>()

    /**
     * Passed to the screen as closeActivity, so a close request from the UI finishes this
     * activity.
     */
    val onHardwareBackClick: () -> Unit = {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        // Get challengeId from intent extras
        intent.getStringExtra(EXTRA_CHALLENGE_ID)?.let {
            // Initialize activity for this challenge
            viewModel.initializeActivityId(it)
        }

        setContent {
            WRMaterialTheme {
                ChallengeDetailScreenWithModal(
                    viewModel = viewModel,
                    trackerBottomSheetViewModel = trackerBottomSheetViewModel,
                    closeActivity = onHardwareBackClick
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the initial data is requested again each
        // time the screen returns.
        viewModel.getInitialData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onMessageEvent(aCameraFilePickerResult: CameraFilePickerResult) {
        // Results for other scenarios fall through untouched, and the picker is not hidden for
        // them.
        if (aCameraFilePickerResult.scenario == Scenario.SelfReport) {
            @Suppress("KotlinConstantConditions")
            try {
                // fileSize is divided by 1024 × 1024. For example, 4,194,304 gives 4.0, which is
                // above the limit and shows the dialog, while 3,145,728 gives 3.0 and is passed
                // on.
                val sizeInMb = aCameraFilePickerResult.fileSize.toFloat() / (1024f * 1024f)

                // The check is strictly greater than, so a size of exactly 3.5 is still accepted.
                if (sizeInMb.toDouble() > 3.5) {
                    showFileSizeDialog()
                } else {
                    trackerBottomSheetViewModel.onFilePicked(aCameraFilePickerResult)
                }
            } catch (ex: Exception) {
                // Errors are only logged at debug level. Execution goes on, so the picker is still
                // hidden below.
                Timber.d("Exception in CameraImage: ${ex.message}")
            }

            trackerBottomSheetViewModel.hideAttachmentPicker()
        }
    }

    /**
     * Shows a dialog with a title, a message and an OK button. The button's listener is empty, so
     * clicking it only dismisses the dialog.
     */
    fun showFileSizeDialog() {
        val builder =
            AlertDialog.Builder(this).apply {
                setTitle(
                    this@ActivityDetailActivity.resources.getString(R.string.self_report_file_too_large_title),
                ).setMessage(
                    this@ActivityDetailActivity.resources.getString(R.string.self_report_file_max_size_message),
                )
                    .setPositiveButton(
                        this@ActivityDetailActivity.resources.getString(R.string.general_ok),
                    ) { _, _ ->
                    }
            }

        builder.create().show()
    }
}
