/*
 * Holds the state for the self-report screen and submits the report. Each user action (checkbox,
 * comment, attachment picker, picked or removed file) replaces uiState with a modified copy and
 * clears errorMessage. filePicked also base64-encodes the chosen file into base64EncodedFile.
 * submitReport runs _submitReport on ioScope, which attaches that encoding, calls the service,
 * posts EventBus events to hide the loading indicator and signal success, then resets the state.
 * On failure it sets errorMessage and still hides the indicator.
 */
package com.cylarix.cylarix.view4.selfReport

import android.app.Application
import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.SelfReportBody
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.util4.FileHelperV4
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult

import java.io.File

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class SelfReportViewModel(
    application: Application,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl
) :
    BaseViewModel(application) {
    /**
     * This is Compose mutable state, so the screen recomposes only when this property is
     * reassigned, as every copy() below does, not when a field of the current UIState is changed
     * in place.
     */
    var uiState by mutableStateOf(UIState())
    fun toggleCheckbox() {
        // Toggling also returns the screen to report mode and clears any earlier success flag.
        uiState = uiState.copy(
            uIMode = UIMode.showSelfReport,
            checkBoxChecked = !uiState.checkBoxChecked,
            submissionComplete = false
        )
        errorMessage = ""
    }

    var errorMessage by mutableStateOf("")
    /**
     * Set by filePicked and cleared by removeFilePicked and after a successful submission.
     * _submitReport reads it.
     */
    var base64EncodedFile: String? = null
    /**
     * Set by filePicked from the picker's local copy. _submitReport uses it to schedule removal of
     * that cached copy.
     */
    var localFile: File? = null

    fun showAttachmentPicker() {
        uiState = uiState.copy(uIMode = UIMode.showAttachmentPicker, submissionComplete = false)
        errorMessage = ""
    }

    fun hideAttachmentPicker() {
        uiState = uiState.copy(uIMode = UIMode.showSelfReport, submissionComplete = false)
        errorMessage = ""
    }


    fun updateComment(value: String) {
        uiState = uiState.copy(uIMode = UIMode.showSelfReport, commentText = value, submissionComplete = false)
        errorMessage = ""
    }

    /**
     * If the service call throws, the success steps are skipped: no success event is posted, and
     * the comment and attachment stay as they are so the same report can be sent again.
     */
    private suspend fun _submitReport(selfReportBody: SelfReportBody) {
        try {
            // Only a non-null, non-empty encoding replaces the body's attachment; otherwise the
            // body is sent with whatever attachment the caller gave it.
            base64EncodedFile?.let {
                if (!it.isNullOrEmpty()) {
                    selfReportBody.attachment = it
                }
            }
            cylaRixServiceKotlin.submitSelfReportV3(selfReportBody)

            //Delete local cached copy of attachment if exists
            localFile?.let {
                if (it.exists()) {
                    localFile!!.deleteOnExit()
                }
            }

            uiState = uiState.copy(uIMode = UIMode.showSelfReport, submissionComplete = true)
            errorMessage = ""
            // The hide event is posted on both the success and failure paths. On success it comes
            // before the success event.
            EventBus.getDefault().post(
                BasicEvent(EventType.SelfReportHideLoadingIndicator)
            )
            EventBus.getDefault().post(
                BasicEvent(EventType.SelfReportSubmissionSuccessful)
            )
            // Clears the comment, checkbox and attachment for the next report.
            resetStateAfterCompletedSubmission()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error submitting report: " + e.localizedMessage)
            // The screen shows this until the next user action clears it.
            errorMessage = "Error submitting Self Report: " + e.message
            EventBus.getDefault().post(
                BasicEvent(EventType.SelfReportHideLoadingIndicator)
            )
        }
    }

    /**
     * Returns at once; the outcome is reported through uiState, errorMessage and EventBus events.
     */
    fun submitReport(selfReportBody: SelfReportBody) {
        ioScope.launch {
            _submitReport(selfReportBody)
        }
    }

    /**
     * If the file is missing or encoding throws, uiState and base64EncodedFile keep their earlier
     * values, but localFile already points at the new path.
     */
    fun filePicked(cameraFilePickerResult: CameraFilePickerResult, context: Context) {
        try {
            val path = cameraFilePickerResult.localCopyUri.getPath()
            localFile = File(path)
            if (localFile!!.exists()) {
                base64EncodedFile = FileHelperV4.base64EncodeOther(localFile!!);
                Timber.d("Base64 Encoded Document is " + base64EncodedFile?.length + " bytes");
                uiState = uiState.copy(
                    uIMode = UIMode.showSelfReport,
                    uploadImageLocalFileName = cameraFilePickerResult.displayFileName,
                    uploadImageLocalUri = localFile!!.absolutePath,
                    submissionComplete = false
                )
                errorMessage = ""
            } else {
                Timber.d("File does not exist!!")
            }

        } catch (ex: Exception) {
            Timber.d("Error with SelfReportFilePicker: " + ex.message);
        }
    }

    /**
     * Dropping the encoding means the next submission sends no attachment from this file.
     */
    fun removeFilePicked() {
        uiState = uiState.copy(
            uIMode = UIMode.showSelfReport,
            uploadImageLocalFileName = null,
            uploadImageLocalUri = null,
            submissionComplete = false
        )
        base64EncodedFile = null
        errorMessage = ""
    }

    /**
     * A fresh UIState restores every default, including showSelfReport mode and an empty comment.
     */
    fun resetStateAfterCompletedSubmission() {
        uiState = UIState()
        base64EncodedFile = null
        errorMessage = ""
    }


}
