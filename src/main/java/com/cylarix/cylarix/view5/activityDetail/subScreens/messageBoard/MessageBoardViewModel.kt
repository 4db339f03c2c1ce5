/*
 * Backs a message board screen for one activity: it loads the board's messages and the signed-in
 * user's name, id and profile image, posts text or file-attached messages, deletes messages, and
 * tracks attachment and dialog flags. Working values live in private fields, and every change
 * reaches Compose only when updateUIState copies them into a fresh MessageBoardUIState on uiScope.
 * Network work runs on ioScope, and each request is preceded by
 * tokenRefreshHelper.refreshTokenIfNeeded(). A message with a file goes through a presigned URL,
 * then the upload, then postMessage with the returned s3Key, and finally _postMessage clears the
 * attachment state.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CreateMessageRequestBody
import com.cylarix.cylarix.network3.MessageBoardResponseData
import com.cylarix.cylarix.network3.PreSignedUrlBody
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.selfReport.FileUploadUtil
import kotlinx.coroutines.launch
import timber.log.Timber

class MessageBoardViewModel(
    application: Application,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val userRepository: UserRepository,
    private val tokenRefreshHelper: TokenRefreshHelper
) : BaseViewModel(application) {

    /**
     * A snapshot state list, passed by reference into uiState, so adds and removes here are
     * observed through the list even between uiState rebuilds.
     */
    private val messages = mutableStateListOf<MessageBoardResponseData>()
    /**
     * These fields are the working copy; changing one without calling updateUIState leaves the
     * screen showing the old value.
     */
    private var profileImageUrl: String = ""
    private var userName: String = ""
    private var userId: String = ""
    private var cameraFilePickerResult: CameraFilePickerResult? = null
    private var showAttachmentChooser = false
    private var isFileAttached = false
    private var isMessagePosting = false
    private var showFileTooLargeDialog = false

    /**
     * Starts with initialized = false, and it becomes true at the first updateUIState or
     * _getInitialData call.
     */
    var uiState by mutableStateOf(
        MessageBoardUIState(
            initialized = false,
            messages = null,
            profileImageUrl = "",
            userName = "",
            userId = "",
            cameraFilePickerResult = null,
            showAttachmentChooser = false,
            isFilePickerResultAttached = false,
            isMessagePosting = false,
            showFileTooLargeDialog = false
        )
    )

    /**
     * The lock covers only the launch; the new state object reads the fields when the launched
     * block runs on uiScope, not when this method is called.
     */
    @Synchronized
    fun updateUIState() {
        uiScope.launch {
            uiState = MessageBoardUIState(
                initialized = true,
                messages = messages,
                profileImageUrl = profileImageUrl,
                userName = userName,
                userId = userId,
                cameraFilePickerResult = cameraFilePickerResult,
                showAttachmentChooser = showAttachmentChooser,
                isFilePickerResultAttached = isFileAttached,
                isMessagePosting = isMessagePosting,
                showFileTooLargeDialog = showFileTooLargeDialog
            )
        }
    }

    fun getInitialData(activityId: String) {
        ioScope.launch {
            _getInitialData(activityId)
        }
    }

    /**
     * Resets the screen to an initialized, empty state and then, inside the same uiScope
     * coroutine, loads the messages and then the user data in that order. Both loaders catch and
     * report their own errors.
     */
    suspend fun _getInitialData(activityId: String) {
        try {
            uiScope.launch {
                uiState = MessageBoardUIState(
                    initialized = true,
                    messages = null,
                    profileImageUrl = "",
                    userName = "",
                    userId = "",
                    cameraFilePickerResult = null,
                    showAttachmentChooser = false,
                    isFilePickerResultAttached = false,
                    isMessagePosting = false,
                    showFileTooLargeDialog = false
                )
                _getMessageBoard(activityId)
                _getUserData()
            }
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    private suspend fun _getMessageBoard(activityId: String) {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            val result = cylaRixNetwork3Service.getMessageBoard(activityId)
            // Clearing first makes a reload replace the list rather than append to it; a null
            // result leaves the list empty.
            messages.clear()
            result?.let { response ->
                response.data.forEach { messageBoardResponse ->
                    messages?.add(messageBoardResponse!!)
                }
            }
            updateUIState()
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    suspend fun _getUserData() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            val result = userRepository.getUser(false)
            profileImageUrl = result.data.profileImage
            // Joined with a single space, so firstName "A" and lastName "B" give "A B".
            userName = result.data.firstName + " " + result.data.lastName
            userId = result.data.id
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting profile image url: ${e.localizedMessage}")
        }
    }

    fun deleteMessage(sourceId: String, messageId: String) {
        ioScope.launch {
            _deleteMessage(sourceId, messageId)
        }
    }

    /**
     * Raises isMessagePosting for the duration so the UI can show a busy state, and drops the
     * local copy only after the server call returns; on failure the flag is cleared and the list
     * is left unchanged.
     */
    suspend fun _deleteMessage(sourceId: String, messageId: String) {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            isMessagePosting = true
            updateUIState()
            cylaRixNetwork3Service.deleteMessageBoardMessage(sourceId, messageId)
            // If no message has this id, find returns null and the remove that follows changes
            // nothing.
            val messageToDelete = messages?.find { it.id == messageId }
            messages?.remove(messageToDelete)
            isMessagePosting = false
            updateUIState()
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            isMessagePosting = false
            updateUIState()
        }
    }

    /**
     * Sets the busy flag at once, then picks a path: the upload flow only when both imagePath and
     * imageName are non-null, otherwise a text-only post with a null image key, so a path without
     * a name is ignored.
     */
    fun submitMessage(
        activityId: String,
        messageText: String,
        imagePath: String?,
        imageName: String?,
        profileName: String,
        profileImage: String?
    ) {
        ioScope.launch {
            isMessagePosting = true
            updateUIState()
            if (imagePath != null && imageName != null) {
                // Get presigned url
                _getPresignedUrl(activityId, messageText, imageName, imagePath, profileName, profileImage)
            } else {
                // Submit the text only message
                postMessage(activityId, messageText, null, profileName, profileImage)
            }
        }
    }

    /**
     * Wraps its arguments in a request body and posts it in a new ioScope coroutine; it is also
     * called from the upload success callback with the s3Key.
     */
    fun postMessage(
        activityId: String,
        text: String,
        imageS3Key: String?,
        name: String,
        profileImage: String?
    ) {
        ioScope.launch {
            val createMessageRequestBody = CreateMessageRequestBody(
                activityId = activityId,
                text = text,
                imageS3Key = imageS3Key,
                name = name,
                profileImage = profileImage
            )
            _postMessage(createMessageRequestBody)
        }
    }

    /**
     * Appends the message the server returns to the end of the list. The attachment is cleared
     * only on success, while on failure only the busy flag is reset and the attachment stays.
     */
    suspend fun _postMessage(requestBody: CreateMessageRequestBody) {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            val result = cylaRixNetwork3Service.createMessageBoardMessage(requestBody)
            messages?.add(result.data)
            cameraFilePickerResult = null
            isFileAttached = false
            isMessagePosting = false
            updateUIState()
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            isMessagePosting = false
            updateUIState()
        }
    }

    private suspend fun _getPresignedUrl(
        activityId: String,
        message: String,
        fileName: String,
        filePath: String,
        name: String,
        profileImageUrl: String?
    ) {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            // Create the pre-signed request body
            val type = fileName.split(".").last().lowercase()
            // Unknown extensions map to an empty content type, and that same value is sent to the
            // presign request and the upload.
            val mimeType = when (type) {
                "png" -> "image/png"
                "jpg" -> "image/jpeg"
                "jpeg" -> "image/jpeg"
                "pdf" -> "application/pdf"
                else -> ""
            }
            val preSignedUrlBody = PreSignedUrlBody(
                type = "MessageBoard",
                fileName = fileName,
                contentType = mimeType,
                activityId = activityId
            )

            val result = cylaRixNetwork3Service.getPreSignedUrl(preSignedUrlBody)

            // Now that we have the url, we can upload the file
            val preSignedUrl = result.data.url
            // The result comes back through callbacks, so isMessagePosting stays true until
            // _postMessage finishes or onError resets it. The s3Key from the presign response is
            // what links the uploaded file to the posted message.
            FileUploadUtil.uploadFileToUrl(
                filePath = filePath,
                preSignedUrl = preSignedUrl,
                mimeType = mimeType,
                onSuccess = {
                    // Submit the message with the s3 key
                    postMessage(
                        activityId, message, result.data.s3Key, name, profileImageUrl
                    )
                },
                onError = {
                    isMessagePosting = false
                    updateUIState()
                }
            )
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            isMessagePosting = false
            updateUIState()
        }
    }

    /**
     * Stores the picked file only; isFileAttached is set separately by onFileAttached.
     */
    fun updateCameraFilePickerResult(result: CameraFilePickerResult) {
        try {
            cameraFilePickerResult = result
            updateUIState()
        } catch (e: Exception) {
            Timber.d("Error updating file picker result: ${e.localizedMessage}")
        }
    }

    /**
     * Clears both the picked result and the attached flag so neither the preview nor the next post
     * carries the file.
     */
    fun removeAttachment() {
        try {
            cameraFilePickerResult = null
            isFileAttached = false
            updateUIState()
        } catch (e: Exception) {
            Timber.d("Error removing attachment: ${e.localizedMessage}")
        }
    }

    /**
     * Toggles the attachment chooser visibility; the UI reads it from
     * uiState.showAttachmentChooser.
     */
    fun showAttachmentChooser() {
        try {
            showAttachmentChooser = true
            updateUIState()
        } catch (e: Exception) {
            Timber.d("Error showing attachment chooser: ${e.localizedMessage}")
        }
    }

    fun hideAttachmentChooser() {
        try {
            showAttachmentChooser = false
            updateUIState()
        } catch (e: Exception) {
            Timber.d("Error hiding attachment chooser: ${e.localizedMessage}")
        }
    }

    /**
     * Marks the picked file as attached; _postMessage and removeAttachment are what reset it.
     */
    fun onFileAttached() {
        try {
            isFileAttached = true
            updateUIState()
        } catch (e: Exception) {
            Timber.d("Error setting file attached: ${e.localizedMessage}")
        }
    }

    /**
     * Sets the flag behind the file-too-large dialog; hideFileTooLargeDialog clears it.
     */
    fun showFileTooLargeDialog() {
        try {
            showFileTooLargeDialog = true
            updateUIState()
        } catch (e: Exception) {
            Timber.d("Error showing file too large dialog: ${e.localizedMessage}")
        }
    }

    fun hideFileTooLargeDialog() {
        try {
            showFileTooLargeDialog = false
            updateUIState()
        } catch (e: Exception) {
            Timber.d("Error hiding file too large dialog: ${e.localizedMessage}")
        }
    }

}
