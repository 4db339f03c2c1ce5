/*
 * Builds the Compose content of a self-report bottom sheet, showing instructions, download links,
 * a comment box, an attachment picker or preview, and a confirmation checkbox, each only when the
 * submission setup asks for it. The sheet state comes in through TrackerBottomSheetState and its
 * SelfReportUIState, and every user action goes back out through a callback, so these composables
 * never change that state themselves. isSubmitButtonEnabled checks the current UI state against
 * the required field names to decide whether Submit is active. A remembered copy of the loading
 * flag lets the content notice when a submission finishes, then close the sheet and show a
 * snackbar.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.selfReport

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.Download
import com.cylarix.cylarix.network3.SelfReportSubmission
import com.cylarix.cylarix.network3.SelfReportSubmissionDto
import com.cylarix.cylarix.network3.SelfReportSubmissionSetupDto
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerDialog
import com.cylarix.cylarix.view4.filePicker.FilePickerConfig
import com.cylarix.cylarix.view4.filePicker.Scenario
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.SelfReportUIState
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerBottomSheetState
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import timber.log.Timber

/**
 * Decides whether Submit is active by checking each required field name in turn against the
 * current UI state. Field names are lowercased first, so "CheckBox" matches "checkbox". Names
 * other than comment, checkbox or attachment are ignored. An empty field list therefore enables
 * the button whenever nothing is loading.
 */
fun isSubmitButtonEnabled(
    submissionFields: ArrayList<String>, selfReportUIState: SelfReportUIState?, showLoadingIndicator: Boolean
): Boolean {

    // A request in progress always disables the button, whatever has been filled in, so a second
    // submission can't start.
    if (showLoadingIndicator) {
        return false
    }

    // Returns false at the first unmet field. A null selfReportUIState fails every known field
    // because each test reads through "?.". For example, with fields ["Attachment", "Comment"],
    // comment "hi", a file name and a null URI, the comment passes but the attachment fails, so
    // the result is false.
    submissionFields.forEach { element ->
        when (element.lowercase()) {
            "comment" -> if (selfReportUIState?.commentText.isNullOrEmpty()) {
                return false
            }
            "checkbox" -> if (selfReportUIState?.checkboxChecked != true) {
                return false
            }
            "attachment" -> if (selfReportUIState?.uploadImageFileName.isNullOrEmpty() || selfReportUIState?.uploadImageLocalUri.isNullOrEmpty()) {
                return false
            }
        }
    }

    // Reached only when no listed field failed.
    return true
}

@Composable
fun SelfReportDownloads(
    downloadDocuments: ArrayList<Download>,
    onDocumentClick: (String, Context) -> Unit
) {

    // One interaction source is shared by every row. With indication set to null, tapping a row
    // shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val context = LocalContext.current

    Column(
        modifier = Modifier.padding(vertical = 20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.general_download),
            modifier = Modifier.padding(bottom = 20.dp),
            color = WRColor.black.displayColor,
            style = WRTheme.wRTypography.titleMedium
        )
        // Each row sends its own download's URL, plus the current Context, to onDocumentClick; the
        // row itself opens nothing.
        downloadDocuments.forEach { download ->
            Row(
                modifier = Modifier
                    .padding(top = 10.dp, end = 50.dp, bottom = 10.dp)
                    .clickable(
                        interactionSource = interactionSource, indication = null
                    ) { onDocumentClick(download.url, context) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = download.label,
                    modifier = Modifier.padding(end = 30.dp),
                    color = WRColor.black.displayColor,
                    style = WRTheme.wRTypography.bodyLarge,
                )
                FAIconRegular(
                    icon = FA_ICON_REGULAR.ArrowDownToBracket,
                    color = WRColor.primary.displayColor,
                    fontSize = 24.sp
                )
            }
        }
    }
}

@Composable
private fun SelfReportComment(
    comment: String?, updateComment: (String) -> Unit
) {
    // Logs the comment text on every recomposition, so each keystroke writes a debug line.
    Timber.d("Draw Comment: $comment")
    var oldPos: Offset? = null
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier.padding(bottom = 20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // A null comment is shown as an empty field. Each edit goes straight to updateComment, so
        // the field only shows new text after the caller stores it and recomposes. The height is
        // fixed at 120dp because height() comes after heightIn().
        OutlinedTextField(
            value = comment ?: "",
            onValueChange = updateComment,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 120.dp)
                .height(120.dp)
                .onGloballyPositioned { coordinates ->
                    oldPos = coordinates.positionInRoot()
                }
                .onFocusChanged { },
            label = { Text(text = "Comment") },
            placeholder = { Text(text = "Add a comment") },
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = Color.Black,
                cursorColor = Color.Black,
                focusedBorderColor = WRColor.outline.displayColor,
                unfocusedBorderColor = WRColor.outline.displayColor,
                focusedLabelColor = Color.Black,
            )
        )
    }
}

@Composable
fun SelfReportAttachment(
    showAttachmentPicker: () -> Unit
) {

    val interactionSource = remember { MutableInteractionSource() }

    // The dashed border is drawn in the draw phase with float pixel values: a 5px stroke, 30px
    // dashes with 30px gaps, and a 10px corner radius. These sizes do not scale with density. A
    // tap anywhere in the box calls showAttachmentPicker.
    Box(

        modifier = Modifier
            .padding(4.dp)
            .drawBehind {
                // Dashed outline around the upload area
                drawRoundRect(
                    color = Color.Gray, style = Stroke(
                        width = (5f), pathEffect = PathEffect.dashPathEffect(floatArrayOf(30f, 30f), 0f)
                    ), cornerRadius = CornerRadius(10f, 10f)
                )
            }
            .fillMaxWidth()
            .heightIn(min = 130.dp)
            .clickable(
                interactionSource = interactionSource, indication = null, onClick = showAttachmentPicker
            ),
        contentAlignment = Alignment.Center

    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                FAIconRegular(
                    icon = FA_ICON_REGULAR.Plus,
                    color = WRColor.primary.displayColor,
                    fontSize = 12.sp
                )
                Text(
                    text = stringResource(id = R.string.upload_attachment_title),
                    modifier = Modifier.padding(start = 16.dp),
                    color = WRColor.primary.displayColor,
                    style = WRTheme.wRTypography.labelLarge,
                )
            }
            Text(
                text = stringResource(id = R.string.self_report_file_requirements),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp), color = WRTheme.colors.black, style = WRTheme.wRTypography.bodyMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}


@Composable
fun SelfReportImageAttached(
    uploadImageFileName: String,
    uploadImageLocalUri: String,
    removeFilePicked: () -> Unit
) {

    // Generic attachment artwork, used when the URI does not look like an image.
    val imageTypeId = R.drawable.svg_sr_attachment
    val imageType = painterResource(imageTypeId)
    val status = painterResource(R.drawable.svg_gray_x)

    val borderWidth = 1.5.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 130.dp)
            .clip(RoundedCornerShape(5.dp))
            .border(
                BorderStroke(
                    borderWidth, color = colorResource(id = R.color.device_data_missing_background_grey)
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 30.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically

        ) {

            // The thumbnail and the generic icon both take a 130dp square, so the row keeps the
            // same layout for either preview.
            val imageSize = 130.dp
            // Decides the preview kind with a case-sensitive substring check on the whole URI
            // string. A URI containing "jpg", "jpeg" or "png" anywhere is loaded through Coil as a
            // cropped thumbnail; any other URI gets the static icon. Hardware bitmaps are disabled
            // for the loaded image.
            if (!uploadImageLocalUri.contains("jpg") && !uploadImageLocalUri.contains("jpeg") && !uploadImageLocalUri.contains(
                    "png"
                )
            ) {
                Image(
                    painter = imageType,
                    contentDescription = "",
                    modifier = Modifier
                        .size(imageSize)
                        .padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current).data(uploadImageLocalUri).allowHardware(false).build()
                    ), contentDescription = "", modifier = Modifier.size(imageSize), contentScale = ContentScale.Crop
                )
            }

            // Names over 30 characters are shortened to their first 13 characters, "...", and
            // their last 16. For example, a 40-character name becomes 13 + 3 + 16 = 32 characters.
            // Names of exactly 30 characters or fewer are shown unchanged.
            val maxLength = 30
            var file = uploadImageFileName
            if (uploadImageFileName.length > maxLength) {
                file = file.substring(0..12) + "..." + file.substring(uploadImageFileName.length - 16..uploadImageFileName.length - 1)
            }
            Text(
                text = file,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.CenterVertically),
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif, fontSize = 12.0.sp
                )
            )
            // Tapping the gray X calls removeFilePicked. Once the caller clears the file name and
            // URI, the content falls back to the upload box.
            Image(
                painter = status,
                contentDescription = "Status Icon",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 20.dp)
                    .requiredSize(30.dp)
                    .clickable {
                        removeFilePicked()
                    }
            )
        }

        // A 4dp green bar along the bottom edge of the attached-file card.
        Divider(
            color = Color.Green, thickness = 4.dp
        )
    }
}

@Composable
fun SelfReportCheckBox(
    checkboxText: String, checkboxChecked: Boolean, toggleCheckbox: () -> Unit
) {
    Row(
        modifier = Modifier.padding(top = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically

    ) {

        // The new checked value from onCheckedChange is ignored; the caller's toggle decides the
        // next state and sends it back through checkboxChecked.
        Checkbox(
            checked = checkboxChecked, onCheckedChange = {
                toggleCheckbox()
            }, modifier = Modifier.padding(0.dp)
        )

        Text(
            text = checkboxText,
            color = WRTheme.colors.surfaceVariant,
            style = WRTheme.wRTypography.bodyLarge,
        )

    }
}

@Composable
fun SelfReportBottomSheetContent(
    selfReportSubmission: SelfReportSubmission,
    trackerBottomSheetUiState: TrackerBottomSheetState,
    hideBottomTrackerSheet: () -> Unit,
    downloadDocuments: ArrayList<Download>?,
    updateComment: (String) -> Unit,
    showAttachmentPicker: () -> Unit,
    hideAttachmentPicker : () -> Unit,
    removeFilePicked: () -> Unit,
    toggleCheckbox: () -> Unit,
    submitSelfReport: () -> Unit,
    displaySnackBarMessage: (String) -> Unit,
    clearSelfReportDataAfterSuccess: () -> Unit,
) {

    // Without a self-report UI state nothing is drawn. The loading effect below is not registered
    // either, so the sheet-closing logic never runs in that case.
    val selfReportUIState = trackerBottomSheetUiState.selfReportUIState ?: return

    val context = LocalContext.current

    val onDocumentClick = { _: String, _: Context -> }

    // The picker dialog appears while showFilePickerDialog is set, and hideAttachmentPicker is
    // given to it as its first argument.
    if (selfReportUIState.showFilePickerDialog) {
        CameraFilePickerDialog(
            hideAttachmentPicker,
            config = FilePickerConfig(Scenario.SelfReport),
            true
        )
    }

    // Remembered without keys, so it survives recompositions. It starts equal to the current
    // loading flag, so the effect's first run sees no change.
    val previousLoadingIndicatorState = remember {
        mutableStateOf(trackerBottomSheetUiState.showLoadingIndicator)
    }

    // Runs on the first composition and again each time the loading flag changes. Only a change
    // from true to false counts as a finished submission: the sheet is hidden and a snackbar is
    // shown. A non-empty error message is displayed as is. Otherwise the string resource
    // self_report_submission_no_approval is shown. The flag copy is updated after the check, so
    // the next change is compared against this one.
    LaunchedEffect(trackerBottomSheetUiState.showLoadingIndicator){

            if (previousLoadingIndicatorState.value != trackerBottomSheetUiState.showLoadingIndicator && !trackerBottomSheetUiState.showLoadingIndicator)
            {
                hideBottomTrackerSheet()
                val errorMessage = selfReportUIState.selfReportErrorMessage
                if(errorMessage != null && errorMessage.isNotEmpty()){
                    displaySnackBarMessage(errorMessage)
                }else {
                    displaySnackBarMessage(context.getString(R.string.self_report_submission_no_approval))
                }
            }
        previousLoadingIndicatorState.value = trackerBottomSheetUiState.showLoadingIndicator
    }

    // The Box layers the spinner drawn last above the scrolling column, centred in the full sheet.
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
    ) {


        Column(
            modifier = Modifier
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {

            // Instructions are optional; a null value skips the text and its 20dp gap.
            if (selfReportSubmission.data.instructions != null) Text(
                text = selfReportSubmission.data.instructions,
                modifier = Modifier.padding(bottom = 20.dp),
                color = WRColor.surfaceVariant.displayColor,
                style = WRTheme.wRTypography.bodyLarge,
            )

            // A null or empty download list hides the whole Download section, including its title.
            if (!downloadDocuments.isNullOrEmpty()) {
                SelfReportDownloads(downloadDocuments, onDocumentClick)
            }

            // Each block below is shown only when the submission setup asks for that field.
            // isSubmitButtonEnabled enforces the same fields separately, from submissionFields.
            if (selfReportSubmission.data.hasComment()) {
                SelfReportComment(selfReportUIState.commentText, updateComment)
            }

            // Which view appears depends on the file name and the URI together.
            if (selfReportSubmission.data.hasAttachment()) {

                val uploadImageFileName = selfReportUIState.uploadImageFileName
                val uploadImageLocalUri = selfReportUIState.uploadImageLocalUri

                // If both are null or empty, the upload box is shown. If both are non-null, the
                // attached-file card is shown, even when one of them is an empty string. When one
                // is null and the other holds text, neither view is drawn.
                if (uploadImageFileName.isNullOrEmpty() && uploadImageLocalUri.isNullOrEmpty()) {
                    SelfReportAttachment(showAttachmentPicker)
                } else if (uploadImageFileName != null && uploadImageLocalUri != null) {
                    SelfReportImageAttached(uploadImageFileName, uploadImageLocalUri, removeFilePicked)
                }
            }

            if (selfReportSubmission.data.hasCheckbox()) {
                // The checkbox appears only when the setup also supplies its label. A null checked
                // state is drawn unchecked.
                selfReportSubmission.data.checkboxText?.let { text ->
                    SelfReportCheckBox(
                        text, selfReportUIState.checkboxChecked ?: false, toggleCheckbox
                    )
                }
            }

            // Recomputed on every recomposition, so the button state follows each edit, toggle and
            // loading change without extra state.
            val enableSubmitButton = isSubmitButtonEnabled(
                selfReportSubmission.data.submissionFields, selfReportUIState, trackerBottomSheetUiState.showLoadingIndicator
            )

            // Submission Button
            Surface(modifier = Modifier.padding(horizontal = 40.dp, vertical = 20.dp)) {
                // The action stays wired while the button is Disabled; WRButtonState decides
                // whether a tap gets through.
                WRButton(
                    label = stringResource(id = R.string.general_submit),
                    color = WRColor.primary,
                    style = WRButtonStyle.Filled,
                    state = if (enableSubmitButton) WRButtonState.Normal else WRButtonState.Disabled,
                    width = WRButtonWidth.FullWidth,
                    action = submitSelfReport
                )
            }
        }

        // Drawn over the form while a submission is in progress. The form stays composed
        // underneath.
        if (trackerBottomSheetUiState.showLoadingIndicator) SpinningProgressBar2()
    }
}

@Preview
@Composable
fun SelfReportBottomSheetContentPreview() {

    // Sample data for the Android Studio preview. The field list "Attachment", "Comment" and
    // "CheckBox" turns on all three optional sections.
    val dto = SelfReportSubmissionDto(
        "", "File-name.png", "", "Approved", "", "", "", ""
    )

    val setupDto = SelfReportSubmissionSetupDto(
        arrayListOf(), arrayListOf("Attachment", "Comment", "CheckBox"), "Small description of what the user is submitting and any instruction that the admin wants to include to help the user make their submission", "Yes, I confirm this is my own", 3, arrayListOf(dto)
    )

    val selfReportSubmission = SelfReportSubmission(setupDto)

    val trackerBottomSheetState = TrackerBottomSheetState()

    val selfReportUIState = SelfReportUIState(
        false, false, null, null, null, null
    )

    // Two downloads, one with a long label, to see how a download row lays out long text next to
    // its icon.
    val list = arrayListOf<Download>()
    list.add(Download("File-name.png", ""))
    list.add(Download("This is a really long name to test the downloads file", ""))

    // Every callback is an empty lambda, so interacting in the preview changes nothing.
    SelfReportBottomSheetContent(
        selfReportSubmission,
        trackerBottomSheetState,
        {},
        list,
        updateComment = {},
        showAttachmentPicker = {},
        hideAttachmentPicker = {},
        removeFilePicked = {},
        toggleCheckbox = {},
    {},
        displaySnackBarMessage = {},
        clearSelfReportDataAfterSuccess = {},
    )
}
