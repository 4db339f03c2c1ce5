/*
 * Shows a 300 dp wide dialog with up to two attachment sources. The camera row starts
 * CameraActivity and passes the scenario name as a string extra. The gallery row opens the system
 * document picker through an activity-result launcher. The launcher's callback gets the picked
 * content URI, reads the file's display name through DocumentFile, and sends the URI, the name and
 * the scenario to CameraFilePickerResult.onFilePicked as a FileSource.FilePicker pick with
 * rotation 0. Neither row closes the dialog itself; only a dismiss request calls
 * hideAttachmentPicker.
 */
package com.cylarix.cylarix.view4.filePicker

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.documentfile.provider.DocumentFile
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Key under which the scenario's enum name is sent to CameraActivity as a String, so the receiver
 * must read it with this same key and map the name back to a Scenario.
 */
const val EXTRA_FILEPICKER_SCENARIO = "EXTRA_FILEPICKER_SCENARIO"

/**
 * cameraVisible decides whether the camera row is composed at all, and config supplies both the
 * scenario used for tracking and forwarding and the MIME types offered to the document picker.
 */
@Composable
fun CameraFilePickerDialog(
    hideAttachmentPicker: () -> Unit,
    config: FilePickerConfig,
    cameraVisible: Boolean
) {
    val context = LocalContext.current
    // One interaction source is shared by both clickable rows, and because their indication is
    // null, neither row shows a press ripple.
    val source = remember { MutableInteractionSource() }
    // Remembered across recompositions and written only in the launcher callback, so it holds the
    // most recent URI returned by the picker.
    var pickedImageUri by remember { mutableStateOf<Uri?>(null) }

    // The callback does not look at the result code, so only the presence of a returned Intent and
    // its data URI decides whether a pick is handled.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // Both the returned Intent and its data URI must be non-null, and this check is what makes
        // the later non-null assertions hold.
        if (it.data != null && it.data!!.data != null) {
            // Wraps the single content URI so its display name can be read, and a null wrapper
            // skips the pick entirely.
            val file = DocumentFile.fromSingleUri(context, it.data?.data!!)

            if (file != null) {
                // The display name can be null if the provider gives none, and that case is
                // checked below.
                val filename = file.name
                // Stored before the filename check, so the state is updated even when the pick is
                // not forwarded.
                pickedImageUri = it.data?.data

                // Forwards only when both the URI and a display name exist, and rotation is always
                // 0 for picks from this source.
                if (pickedImageUri != null && filename != null) {
                    CameraFilePickerResult.onFilePicked(
                        context,
                        pickedImageUri!!,
                        filename,
                        config.scenario,
                        FileSource.FilePicker,
                        rotation = 0
                    )
                }
            }
        }
    }

    MaterialTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Turning off the platform default width lets the Surface's fixed 300 dp width apply
            // instead of the platform's dialog width.
            Dialog(onDismissRequest = hideAttachmentPicker, properties = DialogProperties(usePlatformDefaultWidth = false)) {
                Surface(modifier = Modifier.width(300.dp),
                    shape = RoundedCornerShape(16.dp)
                ) {
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, top = 25.dp, end = 15.dp, bottom = 25.dp),
                            horizontalAlignment = Alignment.Start) {
                            // The headline title sits above a second string about the maximum file
                            // size, which is shown before the choices.
                            Text(
                                text = stringResource(R.string.upload_attachment_title),
                                modifier = Modifier.padding(
                                    start = 10.dp
                                ),
                                color = WRColor.black.displayColor,
                                fontWeight = FontWeight.SemiBold,
                                style = WRTheme.WRTypography.headlineSmall
                            )

                            Text(
                                text = stringResource(R.string.self_report_file_max_size_message),
                                modifier = Modifier.padding(
                                    start = 10.dp,
                                    top = 20.dp,
                                    bottom = 25.dp
                                ),
                                color = WRColor.surfaceVariant.displayColor,
                                style = WRTheme.WRTypography.bodyMedium
                            )

                        // The camera row is composed only when cameraVisible is true, while the
                        // gallery row below is always shown.
                        if (cameraVisible)
                        {
                            // The camera row uses plain startActivity rather than the launcher, so
                            // nothing from the camera comes back through this composable's result
                            // callback.
                            Row(modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 10.dp, top = 12.dp, bottom = 12.dp)
                                .clickable(
                                interactionSource = source,
                                indication = null,
                                onClick = {
                                    if (config.scenario == Scenario.MessageBoard) {
                                        // The tracking event is sent only in the MessageBoard
                                        // scenario and fires before CameraActivity is started.
                                        PendoHelper.trackEvent(PendoEvent.Camera_Button_BottomSheet_Message_Board_YesNoChallenge)
                                    }
                                    val intent = Intent(context, CameraActivity::class.java)
                                    intent.putExtra(EXTRA_FILEPICKER_SCENARIO, config.scenario.name)
                                    context.startActivity(intent)
                                }), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                FAIconRegular(
                                    icon = FA_ICON_REGULAR.Camera,
                                    fontSize = 20.sp,
                                    color = WRColor.surfaceVariant.displayColor,
                                )
                                Text(
                                    text = stringResource(R.string.upload_attachment_camera),
                                    modifier = Modifier
                                        .padding(
                                            start = 20.dp
                                        ),
                                    color = WRColor.black.displayColor,
                                    style = WRTheme.WRTypography.bodyLarge
                                )
                            }
                        }

                            Row(modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 10.dp, top = 12.dp, bottom = 12.dp)
                                .clickable(
                                    interactionSource = source,
                                    indication = null,
                                    onClick = {
                                        if (config.scenario == Scenario.MessageBoard) {
                                            // As with the camera row, the tracking event is sent
                                            // only for MessageBoard, before the picker is
                                            // launched.
                                            PendoHelper.trackEvent(PendoEvent.Photo_Gallery_Button_BottomSheet_Message_Board_YesNoChallenge)
                                        }
                                        val intent = Intent(
                                            Intent.ACTION_OPEN_DOCUMENT,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                        )
                                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                                        intent.putExtra(
                                            Intent.EXTRA_MIME_TYPES, config.getExtraMimeTypes()
                                        )
                                        intent.type = "*/*"
                                        launcher.launch(intent)
                                    }), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                // Gallery icon, matching the camera row's icon size and colour so
                                // both rows line up.
                                FAIconRegular(
                                    icon = FA_ICON_REGULAR.Image,
                                    fontSize = 20.sp,
                                    color = WRColor.surfaceVariant.displayColor,
                                )
                                Text(
                                    text = stringResource(R.string.upload_attachment_photo_gallery),
                                    modifier = Modifier
                                        .padding(
                                            start = 20.dp
                                        ),
                                    color = WRColor.black.displayColor,
                                    style = WRTheme.WRTypography.bodyLarge
                                )
                            }
                        }
                    }
                }
            }
        }
    }
