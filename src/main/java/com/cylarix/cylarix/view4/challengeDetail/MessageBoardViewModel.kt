/*
 * Keeps a challenge's message board state in private fields and publishes it to the UI as one
 * MessageBoardUIState object, rebuilt by updateUIState after each change. Network work (fetching
 * messages and the profile image URL, deleting and posting messages) runs in suspend helpers
 * launched on ioScope. Each helper catches its own exceptions and passes them to
 * ViewModelErrorHelper and Timber. The attachment methods only change fields and republish. The UI
 * state holds the same SnapshotStateList reference as the messages field, so edits to that list
 * reach the UI state object already published.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.Message
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import kotlinx.coroutines.launch
import timber.log.Timber

class MessageBoardViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val rewardSystemRepository: RewardSystemRepository
) :
    BaseViewModel(application){

    private var messages: SnapshotStateList<Message>? = SnapshotStateList()
    private var profileImageUrl: String = ""
    private var cameraFilePickerResult: CameraFilePickerResult? = null
    private var showAttachmentChooser: Boolean = false
    private var isFileAttached: Boolean = false

    /**
     * initialized stays false until a load starts, so the UI can tell that no data has been
     * requested yet.
     */
    var uiState by mutableStateOf(MessageBoardUIState(initialized = false, null, "", null, false, false))

    @Synchronized
    fun updateUIState() {
        // The state is built inside the launched block, so it reads the fields when the block runs
        // on uiScope, not when updateUIState is called.
        uiScope.launch {
            uiState = MessageBoardUIState(
                initialized = true,
                messages = messages,
                profileImageUrl = profileImageUrl,
                cameraFilePickerResult = cameraFilePickerResult,
                showAttachmentChooser = showAttachmentChooser,
                isFilePickerResultAttached = isFileAttached

            )

        }
    }

    // Function to get the initial data

    fun getInitialData(challengeId: String) {
        ioScope.launch {
            _getInitialData(challengeId)
        }
    }

    suspend fun _getInitialData(challengeId: String) {
        try {
            // The fetches run inside a coroutine on uiScope, so this try/catch only covers
            // launching it. Failures inside the two helpers are caught by the helpers themselves.
            // Messages are fetched before the profile image URL, one after the other.
            uiScope.launch {
                // Marks the screen as initialized with no messages and an empty profile URL before
                // either fetch returns.
                uiState = MessageBoardUIState(true, null, "", null, false, false)
                _getMessageBoard(challengeId)
                _getProfileImageUrl()
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting bookmarks initial data: ${e.message}")
        }
    }

    private suspend fun _getMessageBoard(challengeId: String) {
        try {
            val result = cylaRixServiceKotlin.getMessages(challengeId)
            // Fetched messages replace what is already in the list; a null result leaves it empty.
            messages?.clear()
            // A null element makes !! throw, and the catch below handles it. Messages added before
            // that element stay in the list, and updateUIState is skipped.
            result.data?.forEach { message ->
                messages?.add(message!!)
            }
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error getting message board: ${e.localizedMessage}")
        }
    }

    suspend fun _getProfileImageUrl() {
        try {
            profileImageUrl = cylaRixServiceKotlin.getProfileImageUrl()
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

    suspend fun _deleteMessage(sourceId: String, messageId: String) {
        try {
            cylaRixServiceKotlin.deleteMessage(sourceId, messageId)
            // The local copy changes only after the server call returns. If that call throws, the
            // list stays as it was. Only the first message with a matching messageId is removed.
            val messageToDelete = messages?.firstOrNull { it.messageId == messageId }
            messageToDelete?.let {
                messages?.remove(it)
            }
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error deleting message: ${e.localizedMessage}")
        }
    }

    fun postMessage(message: Message) {
        ioScope.launch {
            _postMessage(message)
        }
    }

    suspend fun _postMessage(message: Message) {
        try {
            val result = cylaRixServiceKotlin.sendMessage(message)

            // Appends the message the server returns, not the one passed in. It then clears the
            // attachment state so the composer starts empty.
            messages?.add(result.data)
            cameraFilePickerResult = null
            isFileAttached = false
            updateUIState()
        }
        catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error posting message: ${e.localizedMessage}")
        }
    }

    /**
     * Stores the picked result but leaves isFileAttached unchanged. onFileAttached sets that flag
     * separately.
     */
    fun updateCameraFilePickerResult(result: CameraFilePickerResult) {
        try {
            cameraFilePickerResult = result
            updateUIState()
        }
        catch (e: Exception) {
            Timber.d("Error updating file picker result: ${e.localizedMessage}")
        }
    }

    fun removeAttachment() {
        try {
            // The tracking event is sent before the attachment is cleared. If tracking throws, the
            // attachment stays.
            PendoHelper.trackEvent(PendoEvent.Remove_Attachment_Button_BottomSheet_Message_Board_YesNoChallenge)
            cameraFilePickerResult = null
            isFileAttached = false
            updateUIState()
        } catch (e: Exception) {
            Timber.d("Error removing attachment: ${e.localizedMessage}")
        }
    }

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

    fun onFileAttached() {
        try {
            isFileAttached = true
            updateUIState()
        } catch (e: Exception) {
            Timber.d("Error setting file attached: ${e.localizedMessage}")
        }
    }

}
