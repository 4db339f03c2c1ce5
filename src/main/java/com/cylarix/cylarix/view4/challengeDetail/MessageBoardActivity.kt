/*
 * Hosts a challenge message board. The activity reads the challenge id, program name and program
 * sub type from its intent, then composes a bottom-sheet layout: its content is the board and its
 * sheet is the photo picker. MessageBoardViewModel holds the shared uiState (messages, profile
 * image, picker result, chooser flag), and the composables read it and call back into it to load,
 * post, delete and attach. Picked files reach the activity as CameraFilePickerResult events over
 * EventBus, are size-checked, then stored in the view model for the sheet and composer to read.
 * Messages appear newest at the bottom of a reversed lazy list, revealed a page of 25 at a time,
 * with a heading at the start of each day.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerDialog
import com.cylarix.cylarix.view4.filePicker.FilePickerConfig
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.ui.text.font.FontFamily
import coil.compose.AsyncImage
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.ui.text.font.FontWeight
import com.cylarix.cylarix.network2.Message
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.util4.FileHelperV4
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.SpinningProgressBar2
import java.io.File
import java.time.LocalDateTime
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshotFlow
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.collectLatest
import androidx.compose.foundation.layout.sizeIn
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import com.cylarix.cylarix.view4.you.ProfileImage
import androidx.compose.foundation.layout.Spacer
import android.view.ViewTreeObserver
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.cylarix.cylarix.network1.v3Challenges.V3Program.TypeEnum
import com.cylarix.cylarix.view4.ComposeBrandHelper

/**
 * Activity entry point: owns the view model, the EventBus subscription for picker results and the
 * dialog that rejects files that are too large.
 */
class MessageBoardActivity : AppCompatActivity() {

    companion object {
        /**
         * Number of messages revealed per page; getMoreMessages slices with the same count of 25.
         */
        const val MESSAGE_SIZE_PER_PAGE: Int = 25
        /**
         * Intent extra key whose string value getTypeEnum maps to a V3Program.TypeEnum in
         * onCreate.
         */
        const val EXTRA_Program_Sub_Type = "EXTRA_Program_Sub_Type"
        /**
         * Maps the sub-type extra to a TypeEnum: "YesNo" gives Challenge_YesNo, while null or any
         * string not listed gives Undefined. Matching is exact and case-sensitive, so "yesno" also
         * yields Undefined. The composables here use the result to choose which Pendo events the
         * delete, attach and send taps record.
         */
        fun getTypeEnum(programSubType: String?): V3Program.TypeEnum {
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

    /**
     * Modal alert for a picked file over the 4 MB limit. The OK button only records a Pendo event;
     * the dialog then closes, as AlertDialog buttons do by default.
     */
    fun showFileSizeDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.self_report_file_too_large_title))
            .setMessage(resources.getString(R.string.self_report_file_max_size_message))
            .setPositiveButton(resources.getString(R.string.general_ok)) { _, _ ->
                PendoHelper.trackEvent(PendoEvent.CancelorConfirm_Button_FileTooLarge_Dialog_BottomSheet_Message_Board_YesNoChallenge)
            }
        builder.create().show()
    }
    /**
     * Resolved lazily through Koin's viewModel delegate, so it follows Android ViewModel scoping
     * and keeps uiState across configuration changes; it is first touched during composition or in
     * onMessageEvent.
     */
    val viewModel: MessageBoardViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras may be null. A null challenge id leaves the screen empty because nothing is
        // composed below, while a null program name is shown as an empty title.
        val challengeId = intent.getStringExtra(ChallengeDetailActivity.EXTRA_CHALLENGE_ID)
        val programName = intent.getStringExtra(ChallengeDetailActivity.EXTRA_PROGRAM_NAME)
        // Parsed once per activity creation, before composition, so recompositions reuse the same
        // enum.
        val programSubType = getTypeEnum(intent.getStringExtra(EXTRA_Program_Sub_Type))
        // Registered before content is set, so picker results posted while the sheet is open reach
        // onMessageEvent. onDestroy unregisters so EventBus stops holding this activity.
        EventBus.getDefault().register(this);

        setContent {
            WRPreRedesignMaterialTheme {
                if (challengeId != null) {
                    // The sheet starts hidden. Because confirmValueChange always returns true,
                    // every requested state change is accepted, including ones from gestures.
                    val modalBottomSheetState =
                        rememberModalBottomSheetState(
                            initialValue = ModalBottomSheetValue.Hidden,
                            confirmValueChange = { true })
                    val coroutineScope = rememberCoroutineScope()
                    // Shared toggle handed to both the sheet and the screen. show and hide are
                    // suspend functions, so they run in the composition's coroutine scope, and the
                    // visibility check picks the opposite state.
                    val onSheetClick: () -> Unit = {
                        coroutineScope.launch {
                            if (!modalBottomSheetState.isVisible) {
                                modalBottomSheetState.show()
                            } else {
                                modalBottomSheetState.hide()
                            }
                        }
                    }
                    // This runs during composition, so the initialized flag is what keeps the load
                    // from being requested again on every recomposition.
                    if (!viewModel.uiState.initialized) {
                        viewModel.getInitialData(challengeId)
                    }

                    // The sheet content gets the current picker result and chooser flag from
                    // uiState, plus view model callbacks. The main content is the board itself,
                    // which receives the same onSheetClick toggle.
                    ModalBottomSheetLayout(modifier = Modifier.pendoStateModifier(modalBottomSheetState), sheetContent = {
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

    /**
     * Unregisters before the base teardown, mirroring the registration in onCreate.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so dialogs and view model updates can run here directly.
     * Results tagged with any scenario other than MessageBoard are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(aCameraFilePickerResult: CameraFilePickerResult) {
        if (aCameraFilePickerResult.scenario == Scenario.MessageBoard) {

            try {

                // The chooser is hidden first, so it closes even when the file is then rejected.
                viewModel.hideAttachmentChooser()
                // Size in MB; files above 4 MB are rejected
                val fileSize: Float = aCameraFilePickerResult.fileSize.toFloat() / (1024 * 1024)
                // Example: 5,000,000 bytes is about 4.77 MB and shows the dialog. Exactly
                // 4,194,304 bytes is 4.0 MB and passes, because the check is strictly greater.
                if(fileSize > 4){
                    showFileSizeDialog()
                    // Returning here leaves the previous picker result in uiState unchanged.
                    return
                }
                // Stores the accepted result; the sheet and composer read it back from uiState.
                viewModel.updateCameraFilePickerResult(aCameraFilePickerResult)

            } catch (e: Exception) {
                // An exception from the size check or the update is logged at debug level and
                // swallowed, leaving the event unhandled.
                Timber.d("Exception in CameraImage: " + e.message)
            }
        }
    }
}

/**
 * Sheet content for picking a photo. While isAttachmentChooserVisible is true it also composes
 * CameraFilePickerDialog, configured with Scenario.MessageBoard, the scenario onMessageEvent
 * filters on. Below a title it shows either the dashed add box or the chosen file's card, then the
 * attach button.
 */
@Composable
fun AddPhotoModal(
    cameraFilePickerResult: CameraFilePickerResult?,
    removeAttachment: () -> Unit,
    isAttachmentChooserVisible: Boolean,
    showAttachmentChooser: () -> Unit,
    hideAttachmentChooser: () -> Unit,
    onSheetClick: () -> Unit,
    onFileAttached: () -> Unit
) {
    // Visibility flag handed to the picker dialog; starts shown
    var isPickerDialogVisible by remember {
        mutableStateOf(true)
    }

    // The chooser flag lives in uiState, so showAttachmentChooser and hideAttachmentChooser move
    // this dialog in and out of composition.
    if (isAttachmentChooserVisible) {
        CameraFilePickerDialog(
            hideAttachmentChooser,
            FilePickerConfig(
                Scenario.MessageBoard
            ),
            isPickerDialogVisible
        )
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.message_board_add_photo),
            modifier = Modifier.padding(
                start = 30.dp,
                top = 30.dp,
                bottom = 40.dp
            ),
            style = TextStyle(
                color = colorResource(id = R.color.primary_text_color),
                fontSize = 16.sp
            )
        )

        // A null result means nothing is chosen yet, so the dashed box invites a pick; otherwise
        // the card with the file name and a remove button is shown.
        if (cameraFilePickerResult == null) {
            PhotoAddAttachment(showAttachmentChooser)
        } else {
            PhotoAdded(cameraFilePickerResult, removeAttachment)
        }

        // The first argument tells the button whether a file has been picked.
        PhotoAttachButton(cameraFilePickerResult != null, onSheetClick, onFileAttached)
    }
}

// Dashed attachment box; a tap is tracked in Pendo before onAttachmentClicked is called.
@Composable
fun PhotoAddAttachment(onAttachmentClicked: () -> Unit) {
    // Dashes and gaps are 10 px each with no phase offset, giving an evenly dashed outline.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)

    // Draw the dashed border using Canvas
    val stroke = Stroke(width = 2f, pathEffect = pathEffect)

    // Padding comes before clickable, so the 30 dp side margins are outside the tap target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, end = 30.dp)
            .clickable {
                // Records the same event for every program type, then calls back so the chooser is
                // shown.
                PendoHelper.trackEvent(PendoEvent.Attachment_Selection_BottomSheet_Message_Board_YesNoChallenge)
                onAttachmentClicked()
            },
        contentAlignment = Alignment.Center // Aligns content inside the Box
    ) {
        // Icon and Text Row
        Row(
            modifier = Modifier.align(Alignment.Center), // Centers the Row inside the Box
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painterResource(R.drawable.svg_plus_grey),
                contentDescription = "image",
                modifier = Modifier
                    .padding(2.dp)
            )
            Text(
                text = stringResource(R.string.self_report_attachment),
                fontSize = 16.sp,
            )

        }
            // Declared after the Row, so the canvas is drawn on top of it. Its fixed 70 dp height
            // sets the box height, and the centered row sits inside the outline.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(70.dp)
            ) {
                // With no size or offset given, the rectangle covers the whole canvas. No corner
                // radius is passed, so the corners stay square; the stroke is 2 px and dashed.
                drawRoundRect(
                    color = Color.Black,
                    style = stroke
                )
        }



    }
}

//  ///////////////////////////////////////////////////////////////////////////
//  GUI DISPLAY OF PHOTOS TO ADD TO MESSAGE SHEET
//  ///////////////////////////////////////////////////////////////////////////
// Create a UI "card" that will display the file name of an attached photo
@Composable
fun PhotoAdded(cameraFilePickerResult: CameraFilePickerResult,
               removeAttachment:() -> Unit) {
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Padding comes before background, so the grey fill is inset 30 dp from each side instead
        // of spanning the full width. SpaceBetween pushes the thumbnail, name and close icon
        // apart.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(75.dp)
            .padding(horizontal = 30.dp)
            .background(colorResource(R.color.device_data_missing_background_grey)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            // Loads the thumbnail from the local copy's URI with Coil.
            AsyncImage(
                model = cameraFilePickerResult.localCopyUri,
                contentDescription = "Attached Image",
                modifier = Modifier.padding(
                    start = 10.dp, top = 10.dp, end = 0.dp, bottom = 10.dp
                ))
            Text(text = cameraFilePickerResult.displayFileName,
                style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily.SansSerif)

            )
            // Padding follows size, so the 35 dp box includes the 10 dp end padding and the glyph
            // is drawn in the remaining space. A tap hands removal to the caller.
            Icon(imageVector = Icons.Outlined.Close,
                contentDescription = "Close button",
                modifier = Modifier
                    .size(35.dp)
                    .padding(end = 10.dp)
                    .clickable {
                        removeAttachment()
                    },
                tint = colorResource(R.color.tracker_button_disabled))
        }
        // Green underline with the same 30 dp insets as the card above.
        Divider(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
            color = colorResource(R.color.green),
            thickness = 2.dp,
            startIndent = 0.dp)
    }
}

// Message board screen: header, title, loading or empty state, the message list and the bottom bar.
@Composable
fun MessageBoardScreen(
        challengeId: String,
        programName: String,
        viewModel: MessageBoardViewModel,
        onSheetClick: () -> Unit,
        programSubTypeEnum: V3Program.TypeEnum
) {
  // Builds the outgoing Message on the caller's thread. The posted time is now, in DateUtil2's
  // format with ".0" appended; apart from the challenge id and the message text, the string fields
  // are left empty. When an attachment is flagged, the file name and the file's base64 content are
  // copied onto the message before it goes to viewModel.postMessage.
  val postMessage = { messageText: String ->

    val now = LocalDateTime.now()
    val postedDate = DateUtil2.nonHraStandardDateTimeFormat.format(now) + ".0"
    val message =
            Message(
                    challengeId,
                    "",
                    "",
                    postedDate,
                    "",
                    "",
                    messageText,
                    "",
                    "",
                    "",
                    true
            )
    if (viewModel.uiState.isFilePickerResultAttached) {
      message.uploadImageName = viewModel.uiState.cameraFilePickerResult?.displayFileName ?: ""
      // A missing URI or path falls back to an empty path, and a null encoding result is stored as
      // an empty string, so message.image is never null.
      val file = File(viewModel.uiState.cameraFilePickerResult?.localCopyUri?.path ?: "")
      message.image = FileHelperV4.base64EncodeOther(file) ?: ""
    }

    viewModel.postMessage(message)
  }
  // Forwards the message's source id and message id to the view model; MessageBoardMessage calls
  // it only after the user confirms.
  val deleteMessage = { sourceId: String, msgId: String -> viewModel.deleteMessage(sourceId, msgId) }

  Box(modifier = Modifier) {
    Column(modifier = Modifier.fillMaxSize()) {
      GenericHeader(stringResource(id = R.string.message_board_title))
      MessageBoardTitle(programName)
      // Null and empty are separate states: null shows a spinner, an empty list shows the
      // placeholder text with the composer, and anything else shows the paged list.
      if (viewModel.uiState.messages == null) {
        SpinningProgressBar2()
      } else {
        val messages = viewModel.uiState.messages!!
        if (messages.size == 0) {
          // Fills the rest of the column so the composer can be pinned to its bottom edge with
          // align(BottomCenter).
          Box(
                  modifier =
                          Modifier.fillMaxWidth().fillMaxHeight()
          ) {
            Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 50.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
            ) {
              Text(
                      stringResource(id = R.string.message_board_empty),
                      style =
                              TextStyle(
                                      Color.Black,
                                      fontSize = 15.sp,
                                      fontWeight = FontWeight.Medium,
                                      fontFamily = FontFamily.SansSerif
                              )
              )
            }
            // With no list there is nothing to scroll, so scrollToBottomOfList is a no-op here.
            Surface(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    content = {
                      MessageBoardBottom(
                              profileImageUrl = viewModel.uiState.profileImageUrl,
                              postMessage = postMessage,
                              onSheetClick = onSheetClick,
                              cameraFilePickerResult = viewModel.uiState.cameraFilePickerResult,
                              removeAttachment = { viewModel.removeAttachment() },
                              isFilePickerResultAttached = viewModel.uiState.isFilePickerResultAttached,
                              scrollToBottomOfList = { },
                              programSubTypeEnum = programSubTypeEnum
                      )
                    },
            )
          }
        } else {

          // The weighted Box lets the message list scroll within the Column.
          // scrollToBottomOfList is handed to MessageBoardBottom so the list can be
          // scrolled back to its first entry, the newest message.
          val scrollableState = androidx.compose.foundation.lazy.rememberLazyListState()
          val coroutineScope = rememberCoroutineScope()
          val scrollToBottomOfList: () -> Unit = {
            coroutineScope.launch { scrollToBottomOfListItems(scrollableState) }
          }
          // Weight 1 gives the list all the height left after the header, title and composer, so
          // the composer stays visible and only the list scrolls.
          Box(modifier = Modifier.weight(1f)) {
            // Sorted descending by date, so index 0 is the newest post; in the reversed layout
            // that index sits at the bottom, next to the composer. The sort runs again on each
            // recomposition of this screen.
            MessageBoardScreenMessages(
                    messages = messages.sortedByDescending { message -> message.date },
                    deleteMessage = deleteMessage,
                    listState = scrollableState,
                    programSubTypeEnum = programSubTypeEnum
            )
          }
          MessageBoardBottom(
                  profileImageUrl = viewModel.uiState.profileImageUrl,
                  postMessage = postMessage,
                  onSheetClick = onSheetClick,
                  cameraFilePickerResult = viewModel.uiState.cameraFilePickerResult,
                  removeAttachment = { viewModel.removeAttachment() },
                  isFilePickerResultAttached = viewModel.uiState.isFilePickerResultAttached,
                  scrollToBottomOfList = scrollToBottomOfList,
                  programSubTypeEnum = programSubTypeEnum
          )
        }
      }
    }
  }
}
/**
 * Index 0 is the newest message and, with reverseLayout, the bottom of the list, so this reveals
 * the most recent post. scrollToItem jumps there without animation.
 */
private suspend fun scrollToBottomOfListItems(listState: LazyListState) {
  listState.scrollToItem(0)
}

// Shows the message list with date headings and loads the messages page by page.
@Composable
fun MessageBoardScreenMessages(
    messages: List<Message>,
    deleteMessage: (String, String) -> Unit,
    listState: LazyListState,
    programSubTypeEnum: V3Program.TypeEnum
) {
    // Holds only the messages revealed so far; it grows one page at a time and is cleared whenever
    // the message count changes.
    val listToShow = remember {
        mutableStateListOf<Message>()
    }

    // Recomputed on each recomposition from the revealed messages, so headings follow whatever has
    // been loaded.
    val messageWithDates = getMessageWithDates(listToShow)

    // Current page. The value 1 is the loaded state and -1 is a reset marker; the effects below
    // explain how they interact.
    val page = remember {
        mutableStateOf(1)
    }

    // reverseLayout puts item 0 at the bottom, so the newest message is nearest the composer and
    // older pages extend upward as the user scrolls up.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        reverseLayout = true
    ) {
        // date is non-null only for the oldest message of each day, so its heading is drawn above
        // that message, at the top of the day's group.
        items(messageWithDates) { (date, message) ->
            Row {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                ) {

                }

                Column {

                    date?.let {
                        Row(
                            modifier = Modifier.padding(10.dp, 10.dp)
                        ) {
                            Text(
                                text = it,
                                color = ThemeDark.postBodyColor,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                    MessageBoardMessage(message, deleteMessage, programSubTypeEnum)
                }

            }
        }
    }

    // Runs on first composition and whenever the number of messages changes. It empties the
    // revealed list and sets page to -1, which restarts the page effect.
    LaunchedEffect(messages.size) {
        listToShow.clear()
        page.value = -1
    }

    // Keyed on page. The initial key 1 does nothing, so the first page always loads through the -1
    // reset: the effect sees -1, sets page to 1 and appends messages 0 to 24. The body has no
    // suspension point, so it finishes before the key change to 1 restarts it, and that restart
    // does nothing. A later page such as 2 appends its slice directly (messages 25 to 49).
    LaunchedEffect(page.value) {
        if (page.value != 1) {
            if (page.value == -1) {
                page.value = 1
            }
            // Slices come from the full sorted list in page order, so listToShow keeps the same
            // newest-first order.
            listToShow.addAll(
                getMoreMessages(messages, page.value)
            )
        }
    }

    // Keyed on the list state, so one collector lives as long as this state object. snapshotFlow
    // emits whenever the value from MessageBoardScreenLastVisibleIndex changes, and collectLatest
    // cancels an unfinished call when a newer value arrives. updatePageNearEnd gets that value
    // along with the revealed list and the page state.
    LaunchedEffect(listState) {
        snapshotFlow { MessageBoardScreenLastVisibleIndex(listState).invoke() }
            .collectLatest {
                updatePageNearEnd(
                    it,
                    listToShow,
                    page
                )
            }
    }
}

/**
 * Returns the slice for a 1-based page, clamping both ends to the list size. With 60 messages,
 * page 3 gives from 50 and to 60 (ten messages), and page 4 gives from 60 and to 60 (an empty
 * list). Page must be at least 1, since a lower page makes from negative and subList throws.
 */
fun getMoreMessages(
    messages: List<Message>,
    page: Int
): List<Message> {
    val from = if ((page - 1) * 25 < messages.size) ((page - 1) * 25)
    else messages.size

    val to = if (from + 25 < messages.size) from + 25
    else messages.size

    // subList returns a view backed by messages; addAll then copies its elements into listToShow.
    return messages.subList(from, to)
}

/**
 * Pairs each message with a day heading or null. The input is newest first; it is walked oldest
 * first so the heading lands on each day's earliest message, then reversed back. Messages at Tue
 * 08:00, Mon 10:00 and Mon 09:00 give (Tuesday heading, 08:00), (null, 10:00), (Monday heading,
 * 09:00).
 */
fun getMessageWithDates(messages: List<Message>): List<Pair<String?, Message>> {
    val messageWithDates = mutableListOf<Pair<String?, Message>>()
    val messagesReversed = messages.reversed()

    // Weekday name, full month name and day of month; the names follow the default locale.
    val formatter = DateTimeFormatter.ofPattern("EEEE, MMMM d")
    var date = ""

    messagesReversed.forEach {
        val newDate = it.getDate().format(formatter)
        // The comparison is on the formatted text, so a heading is added each time the day string
        // differs from the previous message's.
        if (newDate != date) messageWithDates.add(Pair(newDate, it))
        else messageWithDates.add(Pair(null, it))

        date = newDate
    }

    return messageWithDates.reversed()
}

// One message board entry: the delete and attachment dialogs, then the row with the
// author's avatar, name, text, image and delete action, and the timestamp on the right.
@Composable
fun MessageBoardMessage(
        message: Message,
        deleteMessage: (String, String) -> Unit,
        programSubTypeEnum: V3Program.TypeEnum
) {
    // Per-message dialog flags, remembered so each row keeps its own open or closed state across
    // recompositions.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showMessageAttachmentDialog = remember { mutableStateOf(false) }
    // The dismiss lambdas are remembered, so the dialogs get the same instances on each
    // recomposition.
    val onDismissAttachmentDialog = remember {
        {
            showMessageAttachmentDialog.value = false
        }
    }

    val onDismissDialog = remember {
        {
            showDeleteDialog.value = false
        }
    }
    val dismissButton =
            CommonDialogButton(
                    stringResource(R.string.general_cancel),
                    CommonColors.secondaryGray,
                    onDismissDialog
            )
    // Deletes by the message's source and message ids, then closes the dialog; cancel only closes
    // it.
    val confirmButtonAction = {
        deleteMessage(message.sourceId, message.messageId)
        showDeleteDialog.value = false
    }
    val confirmButton =
            CommonDialogButton(
                    stringResource(R.string.general_confirm),
                    Color(0xFFB10C0C),
                    confirmButtonAction
            )

    // The dialogs are composed ahead of the row whenever their flags are true and do not depend on
    // the row's layout.
    if (showDeleteDialog.value) {
        val deleteConfirmation = stringResource(R.string.message_board_delete_confirmation)
        CommonDialog(deleteConfirmation, null, dismissButton, confirmButton)
    }

    // Passes AttachmentDialog the image URL, built the same way as the thumbnail's below.
    if (showMessageAttachmentDialog.value) {
        AttachmentDialog(
                "https://media.example/${message.image}",
                onDismissAttachmentDialog
        )
    }

    return Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 35.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
    ) {
        // Weight 1 gives the avatar and text the remaining width, so the timestamp box takes only
        // what it needs at the right.
        Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
        ) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                ProfileImage(message.profileImage, 30.dp, false)
                Column(
                        modifier = Modifier.padding(start = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    Text(
                            text = message.name,
                            modifier = Modifier.padding(bottom = 5.dp),
                            style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)
                            )
                    // Text and image are both optional: a message with only an image shows no text
                    // line, and one with neither shows just the name.
                    if (message.text.isNotEmpty()) {
                        Text(text = message.text,  style = TextStyle(fontSize = 12.sp, fontFamily = FontFamily.SansSerif))
                    }

                    if (message.image.isNotEmpty()) {
                        // The image field is appended as a path to a fixed media host, unlike the
                        // composer's preview, which loads a local URI.
                        val url = "https://media.example/${message.image}"
                        // sizeIn caps the image at 200 dp by 200 dp but lets smaller images keep
                        // their size; a tap opens the attachment dialog.
                        AsyncImage(
                                model = url,
                                contentDescription = "Message image",
                                modifier =
                                        Modifier.sizeIn(maxWidth = 200.dp, maxHeight = 200.dp)
                                                .padding(top = 10.dp, bottom = 10.dp)
                                                .clickable {
                                                    showMessageAttachmentDialog.value =  true
                                                }
                        )
                    }
                    // allowDelete comes from the message, so the link appears only on messages the
                    // data marks as deletable.
                    if (message.allowDelete) {
                        // The click handler is remembered with programSubTypeEnum as its key, so
                        // it is rebuilt only when the type changes. It always ends by opening the
                        // confirmation dialog and never deletes directly.
                        Text(
                            text = stringResource(id = R.string.delete_message),
                            modifier =
                                Modifier.padding(top = 10.dp).clickable(
                                    onClick = remember(programSubTypeEnum) {
                                        {
                                            // Track the delete tap per challenge type before asking for confirmation
                                            when (programSubTypeEnum) {
                                                V3Program.TypeEnum.Challenge_YesNo -> {
                                                    PendoHelper.trackEvent(PendoEvent.Delete_Comment_Message_Board_YesNoChallenge)
                                                }

                                                V3Program.TypeEnum.Challenge_SelfReport -> {
                                                    PendoHelper.trackEvent(PendoEvent.Delete_Comment_Message_Board_SelfReportChallenge)
                                                }

                                                V3Program.TypeEnum.Challenge_Fitness -> {
                                                    PendoHelper.trackEvent(PendoEvent.Delete_Comment_Message_Board_FitnessChallenge)
                                                }

                                                V3Program.TypeEnum.Challenge_Count -> {
                                                    PendoHelper.trackEvent(PendoEvent.Delete_Comment_Message_Board_CountChallenge)
                                                }

                                                else -> {}
                                            }
                                            showDeleteDialog.value = true
                                        }
                                    }
                                ),
                            style = TextStyle(
                                color = colorResource(id = R.color.accept_reject_blue),
                                fontSize = 12.sp,
                                fontFamily = FontFamily.SansSerif
                        ))
                    }
                }
            }
        }

        // Example: a message at 14:16 shows "2:16 PM"; the hour has no leading zero.
        Box(contentAlignment = Alignment.TopStart) {
            Text(
                text = "${message.getDate().format(DateTimeFormatter.ofPattern("h:mm a"))}",
                modifier = Modifier.align(alignment = Alignment.TopEnd),
                style = TextStyle(fontSize = 12.sp, fontFamily = FontFamily.SansSerif)
                )
        }
    }
}

// Attachment preview row shown above the text field: the file name,
// a close button that removes the attachment, and a divider below it.
@Composable
fun PhotoAttachedAboveTextField(cameraFilePickerResult : CameraFilePickerResult, removeAttachment : () -> Unit) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding comes before background, so the grey strip starts 10 dp in from the left; the
        // divider below uses the same inset.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp)
                .height(45.dp)
                .background(color = colorResource(R.color.device_data_missing_background_grey)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 15.dp),
                text = cameraFilePickerResult.displayFileName,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
            // As in PhotoAdded, the 35 dp size includes the 10 dp end padding.
            Icon(
                imageVector = Icons.Outlined.Close,
                tint = colorResource(R.color.tracker_button_disabled),
                contentDescription = "Close button",
                modifier = Modifier
                    .size(35.dp)
                    .padding(end = 10.dp)
                    .clickable {
                        removeAttachment()
                    }
                ,
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            color = colorResource(R.color.green),
            thickness = 2.dp,
            startIndent = 0.dp
        )
    }

}

// Below: the message board's header with the profile image and attachment preview, followed by the text
// field.
@Composable
fun MessageBoardTextField(
    profileImageUrl: String,
    inputText: String,
    onTextChange: (String) -> Unit,
    result: CameraFilePickerResult?,
    removeAttachment: () -> Unit,
    isFilePickerResultAttached: Boolean,
) {
    // Both conditions are required: a stored result alone does not switch to the stacked layout
    // unless the attached flag is also set.
    if (isFilePickerResultAttached && result != null) {
        Column(
            modifier = Modifier.padding(
                start = 10.dp, top = 20.dp, end = 35.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The 10 dp top padding pushes the avatar down relative to the 45 dp preview
                // strip.
                Box(modifier = Modifier.padding(top = 10.dp), contentAlignment = Alignment.TopStart) {
                    ProfileImage(profileImageUrl, 30.dp, false)
                }
                PhotoAttachedAboveTextField(
                    cameraFilePickerResult = result,
                    removeAttachment = removeAttachment,
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The 40 dp start padding matches the other branch, where the field follows the 30 dp
            // avatar plus 10 dp of padding, so the field's left edge stays put when an attachment
            // appears.
            MessageBoardTextField(
                inputText,
                onTextChange,
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth()
                    .padding(start = 40.dp)
            )
        }
    } else {
        // Without an attachment, the avatar and field sit side by side in one row.
        Row(
            modifier = Modifier.padding(
                start = 10.dp, top = 20.dp, end = 35.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            ProfileImage(profileImageUrl, 30.dp, false)
            MessageBoardTextField(
                inputText,
                onTextChange,
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth()
                    .padding(start = 10.dp)
            )
        }
    }

}

/**
 * Stateless outlined input: the caller holds inputText and receives edits through onTextChange. A
 * global layout listener on the host view checks the keyboard insets. The placeholder is cleared
 * while the soft keyboard is visible, and when it closes the placeholder is restored and focus
 * dropped.
 */
@Composable
fun MessageBoardTextField(
    inputText: String,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val placeholderString = stringResource(id = R.string.message_board_placeholder)
    // Held as state so the layout listener can blank and restore it; it starts from the string
    // resource.
    var placeholderText by remember { mutableStateOf(placeholderString) }
    val focusManager = LocalFocusManager.current
    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver

    // Hide the placeholder while the keyboard is shown; drop focus once it closes.
    DisposableEffect(viewTreeObserver) {
        // Called on every global layout pass. If root insets are not yet available, the keyboard
        // is treated as visible and the placeholder stays hidden.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val isVisible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) ?: true

            if (isVisible) {
                placeholderText = ""
            } else {
                // Clearing focus when the keyboard goes away leaves the field unfocused rather
                // than focused with no keyboard.
                focusManager.clearFocus()
                placeholderText = placeholderString
            }
        }

        viewTreeObserver.addOnGlobalLayoutListener(listener)

        // Removing the listener on dispose stops it from touching this composition's state after
        // the field leaves; the effect re-registers if the observer instance changes.
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    val messageTextStyle = TextStyle(
        color = colorResource(id = R.color.primary_text_color),
        fontSize = 12.sp,
        fontFamily = FontFamily.SansSerif,
    )

    val placeholderTextStyle = TextStyle(
        fontSize = 12.sp,
        fontFamily = FontFamily.SansSerif
    )

    val messageBoardColors =
        TextFieldDefaults.outlinedTextFieldColors(
            textColor = colorResource(id = R.color.primary_text_color),
            cursorColor = colorResource(id = R.color.primary_text_color),
            focusedBorderColor = colorResource(id = R.color.tracker_button_disabled),
            unfocusedBorderColor = colorResource(id = R.color.tracker_button_disabled),
            focusedLabelColor = colorResource(id = R.color.tracker_button_disabled)
        )

    // OutlinedTextField shows the placeholder only while inputText is empty, and when
    // placeholderText is blank nothing appears even then.
    OutlinedTextField(
        value = inputText,
        onValueChange = { onTextChange.invoke(it) },
        modifier = modifier,
        textStyle = messageTextStyle,
        placeholder = { Text(text = placeholderText, style = placeholderTextStyle) },
        colors = messageBoardColors
    )
}

/**
 * Attach icon and Send button at the right edge of the composer. Both record Pendo events for the
 * YesNo, SelfReport, Fitness and Count challenge types and none for other types. Send acts only
 * when there is text or an attachment.
 */
@Composable
fun MessageBoardBottomButtons(
    postMessage: (String) -> Unit,
    inputText: String,
    onSheetClick: () -> Unit,
    isFilePickerResultAttached: Boolean,
    onTextChange: (String) -> Unit,
    scrollToBottomOfList: () -> Unit,
    programSubTypeEnum: TypeEnum,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 20.dp, end = 35.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // After the tracking step, the attach icon calls onSheetClick unconditionally.
        Icon(
            imageVector = Icons.Outlined.AttachFile,
            contentDescription = "Attach File Icon",
            modifier = Modifier
                .size(35.dp)
                .clickable(
                    onClick = {
                        // track in PENDO Analytics
                        when (programSubTypeEnum) {
                            TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.Attachment_Button_Message_Board_YesNoChallenge)
                            TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(PendoEvent.Attachment_Button_Message_Board_SelfReportChallenge)
                            TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Attachment_Button_Message_Board_FitnessChallenge)
                            TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Attachment_Button_Message_Board_CountChallenge)
                            else -> {}
                        }

                        onSheetClick()
                    },
                ),
            tint = colorResource(R.color.accept_reject_blue)
        )

        Spacer(Modifier.width(20.dp))


        val shape = RoundedCornerShape(5.dp)
        // Grey means there is nothing to send; any text or an attached file switches to the brand
        // color from ComposeBrandHelper. The click check below uses the same condition.
        val color = if (inputText == "" && !isFilePickerResultAttached) {
            Color.Gray
        } else {
            ComposeBrandHelper.getComposeBrandingColor()
        }
        Surface(
            modifier = Modifier
                .width(80.dp)
                .height(35.dp)
                .clickable(
                    onClick = {
                        if (inputText.isNotEmpty() || isFilePickerResultAttached) {
                            // track in PENDO Analytics
                            when (programSubTypeEnum) {
                                TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.Send_Button_Message_Board_YesNoChallenge)
                                TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(PendoEvent.Send_Button_Message_Board_SelfReportChallenge)
                                TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Send_Button_Message_Board_FitnessChallenge)
                                TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Send_Button_Message_Board_CountChallenge)
                                else -> {}
                            }
                            // Order matters. The field is cleared first, then inputText (the value
                            // captured when this composable last ran) is posted, so clearing does
                            // not lose the text. scrollToBottomOfList runs last.
                            onTextChange("")
                                postMessage(inputText)
                          scrollToBottomOfList()
                        }
                    }
                ),
            shape,
            color = color,
        ) {
            // fillMaxHeight makes the label span the 35 dp surface. TextAlign.Center centers it
            // horizontally only, so the text sits at the top.
            Text(
                text = "Send",
                color = Color.White,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxHeight(),
                )
        }

    }
}
/**
 * Design-time preview of the title with a sample program name.
 */
@Preview(showBackground = true)
@Composable
fun MessageBoardTitlePreview(){
    MessageBoardTitle(programName = "Deep Fried Challenge")
}

/**
 * Preview of a single message row with a fixed sample message and the YesNo type; the delete
 * callback ignores its arguments.
 */
@Preview(showBackground = true)
@Composable
fun MessageBoardScreenPreview() {
    MessageBoardMessage(
        message =
        Message(
            "",
            "",
            "",
            "2023-08-21T14:16:09.868",
            "Platypus",
            "",
            "Hello. Test message.",
            "",
            "",
            "",
            true,
        ),
        {msg, patId -> },
        TypeEnum.Challenge_YesNo,
    )
}

/**
 * Renders the composer with no profile image, no attachment and no-op callbacks.
 */
@Composable
fun MessageBoardBottomPreview() {
    MessageBoardBottom(
        "",
        { },
        { },
        null,
        { },
        false,
        { },
        V3Program.TypeEnum.Challenge_YesNo
    )
}

/**
 * Renders the sheet content with no picked file and the chooser hidden, so the dashed add box is
 * shown.
 */
@Composable
fun AddAttachmentPreview() {
    AddPhotoModal(
        null,
        { },
        false,
        { },
        { },
        { },
        { }
    )
}
