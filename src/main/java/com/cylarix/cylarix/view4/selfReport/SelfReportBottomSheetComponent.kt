/*
 * Builds the self-report bottom sheet in Jetpack Compose. The sheet holds instructions and
 * optional comment, attachment and confirmation checkbox parts, and ends in a submit button that
 * is enabled only once every part the report's details ask for is filled in. SelfReportBottomSheet
 * is the entry point: it gets a Koin-provided SelfReportViewModel, forwards new camera or file
 * picker results to it, and picks what to draw from the view model's UI mode. The SR* composables
 * mostly read values passed down and report user actions through callbacks, so comment text,
 * checkbox state and the picked file live in the view model's uiState. Taps on the comment box,
 * checkbox and attachment area also send Pendo tracking events.
 */
package com.cylarix.cylarix.view4.selfReport

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.documentfile.provider.DocumentFile
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.SelfReportBody
import com.cylarix.cylarix.view4.WideBrandingColorButton
import com.cylarix.cylarix.view4.WideBrandingColorButtonDisabled
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerDialog
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view4.filePicker.FilePickerConfig
import com.cylarix.cylarix.view4.filePicker.Scenario
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

@Composable
fun SelfReportBottomSheet(data: SelfReportDataModel, cameraFilePickerResult: CameraFilePickerResult?, cameraVisible: Boolean, onSheetClick: () -> Unit) {
    // Remembers the last local copy URI already handed to the view model, so the same picker
    // result is not processed again on every recomposition.
    var localCopyUri by remember { mutableStateOf<Uri?>(null) }

    val context = LocalContext.current
    val viewModel = koinViewModel<SelfReportViewModel>()

    // The picker result arrives as a parameter and is seen again on each recomposition. It reaches
    // viewModel.filePicked only when its localCopyUri is non-null and differs from the one
    // remembered above. For example, a result with URI A is forwarded once; later recompositions
    // that still carry A do nothing, and a new result with URI B is forwarded again.
    cameraFilePickerResult?.also {
        if (it.localCopyUri != null && it.localCopyUri!! != localCopyUri) {
            localCopyUri = it.localCopyUri
            viewModel.filePicked(it, context)
        }
    }

    // Once the view model reports the submission as complete, the sheet draws nothing at all,
    // whatever the UI mode.
    if (viewModel.uiState.submissionComplete) return

    when (viewModel.uiState.uIMode) {
        // Both modes draw the same form. In attachment-picker mode the picker dialog is composed
        // first, and its dismiss callback sends the view model back by calling
        // hideAttachmentPicker.
        UIMode.showSelfReport, UIMode.showAttachmentPicker -> {
            if (viewModel.uiState.uIMode == UIMode.showAttachmentPicker) {
                CameraFilePickerDialog(
                    { viewModel.hideAttachmentPicker() },
                    FilePickerConfig(Scenario.SelfReport),
                    cameraVisible
                )
            }

            // Picked files reach the view model through the cameraFilePickerResult path above, not
            // through this view's filePicked callback. Every value shown here comes from
            // viewModel.uiState, so a change in the view model recomposes the form.
            SelfReportView(
                data = data,
                checkBoxChecked = viewModel.uiState.checkBoxChecked,
                toggleCheckbox = viewModel::toggleCheckbox,
                comment = viewModel.uiState.commentText,
                updateComment = viewModel::updateComment,
                submitReport = viewModel::submitReport,
                filePicked = { _, _ -> },
                removeFilePicked = { viewModel.removeFilePicked() },
                localUploadUri = viewModel.uiState.uploadImageLocalUri,
                localUploadFileName = viewModel.uiState.uploadImageLocalFileName,
                errorMessage = viewModel.errorMessage,
                showAttachmentPicker = { viewModel.showAttachmentPicker() },
                onSheetClick = onSheetClick
            )

        }
        // The camera-permission mode shows only a fixed placeholder text. Any other mode draws
        // nothing.
        UIMode.askCameraPermissions -> askCameraPermissionsPlaceHolderView()
        else -> {}
    }
}

///////////////////////////////////
//////// placeholder view /////////
///////////////////////////////////
@Composable
private fun askCameraPermissionsPlaceHolderView() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Hard-coded text, not a string resource, so it is not translated.
        val text = "askCameraPermissions PlaceHolder"
        Text(
            text = text,
            fontSize = 16.sp
        )
    }
}

/////////////////////////////////
//////// main sr views  /////////
/////////////////////////////////

@Composable
fun SelfReportView(data: SelfReportDataModel,
                   checkBoxChecked: Boolean,
                   toggleCheckbox: () -> Unit,
                   comment: String,
                   updateComment: (String) -> Unit,
                   submitReport:  (SelfReportBody) -> Unit,
                   filePicked: (Uri, String) -> Unit,
                   removeFilePicked: () -> Unit,
                   localUploadUri: String?,
                   localUploadFileName: String?,
                   errorMessage: String?,
                   showAttachmentPicker: () -> Unit,
                   onSheetClick: () -> Unit) {
    // The list always starts with the instructions and ends with the submit button. The comment,
    // upload and checkbox items appear only when the report details ask for them, and the error
    // text appears only when errorMessage is non-null.
    Surface {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {

            item { SRInstructions(data) }

            if (data.details.hasComment()) {
                item { SRComment(data, comment, updateComment) }
            }

            if (data.details.hasUpload()) {
                item {
                    // The chosen file is shown only when both its URI and its name are set. If
                    // either is null, the dashed "add attachment" area is shown instead.
                    if (localUploadUri != null && localUploadFileName != null) {
                        SRUploadImage(localUploadUri, localUploadFileName, removeFilePicked)
                    } else {
                        SRUploadPlaceHolder(data, filePicked, showAttachmentPicker)
                    }
                }
            }

            if (data.details.hasCheckbox()) {
                item { SRCheckbox(data, checkBoxChecked, toggleCheckbox) }
            }

            errorMessage?.also {
                item { Text(text = it) }
            }

            // The button gets the same comment, checkbox and file name values as the items above.
            // Whether it is enabled is therefore worked out from the state drawn on screen.
            item { SRButton(data, comment, checkBoxChecked, submitReport, localUploadFileName, onSheetClick) }
        }
    }
}


@Composable
internal fun SRInstructions(data: SelfReportDataModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the details have no reporting instructions, the Row stays empty but still takes up
        // its padding.
        data.details.reportingInstructions?.also {
            Text(
                text = it,
                fontSize = 16.sp
            )
        }
    }
}

@Composable
internal fun SRComment(data: SelfReportDataModel,
              comment: String,
              updateComment: (String)->Unit = {}) {

    // Logs the full comment text on every recomposition, which means once per keystroke.
    Timber.d("Draw Comment: $comment")
    // A plain local, not remembered: it is reset to null on each recomposition and filled in again
    // by onGloballyPositioned with the field's position in root coordinates.
    var position: Offset? = null
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field is at least 120dp tall. Intrinsic max height lets it grow with multi-line
        // text.
        val modifier = Modifier.fillMaxWidth()
                               .heightIn(min = 120.dp)
                               .height(IntrinsicSize.Max)
                               .onGloballyPositioned { position = it.positionInRoot() }
                               .onFocusChanged {
                                   // Fires the Pendo event each time the field gains focus, not
                                   // only the first time. Losing focus sends nothing.
                                   if (it.isFocused) {
                                       PendoHelper.trackEvent(PendoEvent.Comment_Box_Self_Report_Modal)
                                       position?.also { }
                                   }
                               }
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
        // The keyboard shows a Done key, and pressing it clears focus from the field. The next tap
        // on the field counts as a new focus gain and is tracked again.
        val keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
        val colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = Color.Black,
            cursorColor = Color.Black,
            focusedBorderColor = Color.Black,
            unfocusedBorderColor = Color.Black,
            focusedLabelColor = Color.Black
        )
        // The field holds no text of its own: it shows the comment passed in and sends each edit
        // to updateComment. What the user sees therefore changes only after the caller's state is
        // updated and this view recomposes.
        OutlinedTextField(value = comment,
                          onValueChange = { updateComment(it) },
                          modifier = modifier,
                          readOnly = false,
                          label = { },
                          placeholder = { },
                          keyboardOptions = keyboardOptions,
                          keyboardActions = keyboardActions,
                          colors = colors)

    }
}

@Composable
internal fun SRCheckbox(data: SelfReportDataModel, checkBoxChecked: Boolean, toggleCheckbox: () -> Unit = {}) {
    val brandingColor = ComposeBrandHelper.composeBrandingColor
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Checked shows a filled check mark on a white circle; unchecked shows an outlined circle
        // on a transparent background. Both are tinted with the brand color.
        val vector = if (checkBoxChecked) Icons.Filled.CheckCircle else Icons.Outlined.Circle
        val checkedBackground = if (checkBoxChecked) Color.White else Color.Transparent
        // Sends the tracking event before toggling, so every tap is tracked whichever way the
        // checkbox flips.
        IconButton(onClick = {
            PendoHelper.trackEvent(PendoEvent.Checkbox_Self_Report_Modal)
            toggleCheckbox()
        } ) {
            Icon(
                imageVector = vector,
                contentDescription = "Checkbox",
                modifier = Modifier.background(checkedBackground, CircleShape).padding(5.dp).size(40.dp),
                tint = ComposeBrandHelper.composeBrandingColor
            )
        }
        // A null checkbox text is shown as an empty string rather than hiding the label.
        Text(
            text = data.details.checkboxText ?: "",
            modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 0.dp),
            style = CommonTextStyles.large
        )
    }
}

@Composable
internal fun SRButton(data: SelfReportDataModel,
             comment: String,
             checkBoxChecked: Boolean,
             submitReport: (SelfReportBody) -> Unit,
             localUploadFileName: String?,
             onSheetClick: () -> Unit) {

    val brandingColor = ComposeBrandHelper.composeBrandingColor

     // Buttons Common
    val commentOk = !data.details.hasComment() || !comment.isNullOrEmpty()

    // Buttons Upload requirements
    var fileName = ""
    // A required upload is satisfied only by a non-empty file name. That name is also what gets
    // passed to SRButtonSubmit. When no upload is required, fileName stays "".
    val uploadOk = if (data.details.hasUpload() ) {
        if (localUploadFileName.isNullOrEmpty()) {
            false
        } else {
            fileName = localUploadFileName
            true
        }
    } else {
        true
    }

    // Buttons Checkbox requirements
    val checkOk = if (data.details.hasCheckbox()) {
        checkBoxChecked
    } else {
        true
    }

    // All three checks must pass for the live button. Otherwise the disabled button is drawn in
    // the same padded Surface, so the layout does not shift between the two states.
    if (commentOk && uploadOk && checkOk) {
        Surface (modifier = Modifier.padding(vertical = 20.dp)){
            // On click, SRButtonSubmit is given the report data, the file name, the comment, the
            // submit callback and the sheet callback.
            WideBrandingColorButton(stringResource(id = R.string.general_submit), true) {
                SRButtonSubmit(data, fileName, comment, submitReport, onSheetClick)
            }
        }
    } else {
        Surface (modifier = Modifier.padding(vertical = 20.dp)){
            SRButtonDisabled()
        }
    }

}


//////////////////////
////////////////////// Attachment
//////////////////////

@Composable
internal fun SRUploadPlaceHolder(data: SelfReportDataModel, filePicked: (Uri, String) -> Unit, showAttachmentPicker: () -> Unit) {

    val context = LocalContext.current

    // Holds the URI from the last result of this launcher. It is kept across recompositions.
    var pickedImageUri by remember { mutableStateOf<Uri?>(null) }
    // When the launched activity returns, this callback needs a result intent that carries a data
    // URI. It reads that document's display name through DocumentFile, keeps the URI in
    // pickedImageUri, and passes the URI and name to filePicked.
    val getFileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      if (it.data != null && it.data!!.data != null) {
          println("selected file URI " + it.data?.data)

          DocumentFile.fromSingleUri(context, it.data?.data!!)?.also { file ->
              val filename = file.name
              println("selected file name =  " + filename)
              pickedImageUri = it.data?.data
              if ( pickedImageUri != null) {
                  filePicked(pickedImageUri!!, filename!!)
              }
          }
      }
    }

    // The dashed border is drawn 2px wide, with 10px dashes and 10px gaps, starting at phase 0.
    // Draw-scope values are in pixels, not dp.
    val dashPathColor = Color.Black
    val dashPathWidth = 2.0f
    val dashPathInterval = 10.0f
    val phase = 0.0f
    val dashPathStyle = Stroke(
        width = dashPathWidth,
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(dashPathInterval, dashPathInterval),
            phase
        )
    )

    // The Row and the Canvas overlap inside this Box. The 70dp Canvas sets the Box height and
    // draws the border, while the Row sits centered on top of it.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 10.dp)
                .clickable {
                    // Tapping anywhere in the area sends the tracking event and then asks the
                    // caller to show the attachment picker.
                    PendoHelper.trackEvent(PendoEvent.Attachment_Self_Report_Modal)
                    showAttachmentPicker()
                           },
        contentAlignment = Alignment.Center
    ) {
        Row (
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.svg_plus_grey),
                contentDescription = "image",
                modifier = Modifier.padding(2.dp)
            )
            Text(
                text = stringResource(id = R.string.self_report_attachment),
                fontSize = 16.sp)
        }

        // canvas for the dashed border
        Canvas( modifier = Modifier
                                .fillMaxWidth()
                                .height(height = 70.dp)   ) {
            // No corner radius is given, so the rectangle is drawn with square corners across the
            // whole canvas.
            drawRoundRect(color = dashPathColor,
                          style = dashPathStyle )
        }
    }
}


@Composable
fun SRUploadImage(localUploadUri: String, localUploadFileName: String, removeFilePicked: () -> Unit) {
    // Names of up to 30 characters are shown as they are. Longer names always come out 32
    // characters long: 13 + 3 + 16. For example, a 40-character name keeps indices 0–12, then
    // "...", then indices 24–39.
    val tempFileName = localUploadFileName
    val spacer = "..."
    var outputFileName = localUploadFileName
    // long names keep their first 13 and last 16 characters
    if (tempFileName.count() > 30) {
        val startingStuff = tempFileName.substring(0..12)
        val endingStuff = tempFileName.substring(tempFileName.count() - 16..tempFileName.count() - 1)
        outputFileName = startingStuff + spacer + endingStuff
    }

    val uploadImage = painterResource(id = R.drawable.svg_sr_attachment)
    val deleteImage = painterResource(id = R.drawable.svg_gray_x)




    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        // The row is clickable with an empty handler, so taps on it do nothing except the click
        // indication. Only the X image further on removes the file.
        Row(
            modifier = Modifier
                .padding(start = 15.dp, top = 10.dp, end = 15.dp)
                .defaultMinSize(minHeight = 65.dp)
                .clip(RoundedCornerShape(5.dp))
                .border(
                    BorderStroke(
                        1.5.dp,
                        colorResource(id = R.color.device_data_missing_background_grey)
                    )
                )
                .fillMaxWidth()
                .clickable { },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // files that are not jpg or png get a generic attachment icon
            if (!localUploadUri.contains("jpg") && !localUploadUri.contains("png")) {
                // The match is a case-sensitive substring test on the whole URI string. A URI
                // holding only "JPG", for instance, also gets this generic icon.
                Image(
                    painter = uploadImage,
                    contentDescription = "",
                    modifier = Modifier.size(80.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                val context = LocalContext.current
                // Coil loads the local URI into the preview. Hardware bitmaps are turned off for
                // this request.
                val imagePainter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context).data(localUploadUri).allowHardware(false).build()
                )

                Image(
                    painter = imagePainter,
                    contentDescription = "",
                    modifier = Modifier.size(100.dp),
                    contentScale = ContentScale.Crop
                )

            }

            // The name sits between the preview and the delete icon. SpaceBetween pushes these
            // three children apart across the row.
            Text(
                text = outputFileName,
                modifier = Modifier.padding(horizontal = 20.dp).align(Alignment.CenterVertically),
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 12.sp,
                )
            )

            // Tapping the X only calls removeFilePicked. Once the caller clears the URI or name,
            // the parent shows the upload placeholder again.
            Image(painter = deleteImage,
                contentDescription = "Status Icon",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 20.dp)
                    .requiredSize(30.dp)
                    .clickable { removeFilePicked() }
            )
        }

        // A 4dp green bar is drawn under the attachment row, inset to the row's 15dp side padding.
        Divider(   color = Color.Green,
            thickness = 4.dp,
            modifier = Modifier.padding(start = 15.dp, end = 15.dp)
        )
    }

}

// Shown in place of the submit button until every required part is filled in.
@Composable
private fun SRButtonDisabled() {
    // Uses the same submit label as the live button in SRButton, so only the enabled state differs
    // between the two.
    WideBrandingColorButtonDisabled(stringResource(id = R.string.general_submit))
}
