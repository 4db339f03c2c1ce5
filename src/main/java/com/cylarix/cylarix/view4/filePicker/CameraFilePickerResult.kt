package com.cylarix.cylarix.view4.filePicker

import android.content.Context
import android.net.Uri
import com.cylarix.cylarix.util4.FileHelperV4
import java.io.File
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Event posted on the default EventBus after a picked or captured file is copied; subscribers get
 * it instead of a return value.
 */
data class CameraFilePickerResult(
    val scenario: Scenario,
    val source: FileSource,
    val localCopyUri: Uri,
    val displayFileName: String,
    val fileSize: Long) {

    companion object {
        fun onFilePicked(context: Context,
                         uri: Uri,
                         fileName: String,
                         scenario: Scenario,
                         fileSource: FileSource,
                         rotation: Int) {
            // Any exception, including one from the copy, is only logged, so no
            // event is posted.
            try {
                val type = getFileType(fileName)
                FileHelperV4.createCopyAndReturnUri(
                    context,
                    uri,
                    fileName,
                    type,
                    rotation,
                    fileSource).apply {
                    // Nothing is posted when the copy fails.
                    if (success) {
                        // Reported size is the length of the base64-encoded copy, or the copy's size if encoding fails
                        val (copyUri, fileSize) = Pair(
                            this.uri!!,
                            FileHelperV4.base64EncodeOther(File(this.uri!!.path ?: "")).let {
                                it?.length?.toLong()
                            } ?: finalFileSize)

                        CameraFilePickerResult(
                            scenario,
                            fileSource,
                            copyUri,
                            fileName,
                            fileSize).also { EventBus.getDefault().post(it) }
                    }
                }
            } catch (e: Exception) {
                Timber.d("Error with FilePicker")
            }
        }

        private fun getFileType(displayFileName: String): FileTypes {
            // A name without "." is matched whole, so it maps to Other. Matching
            // ignores case, so "Scan.JPG" maps to JPEG, while ".jpeg" maps to Other.
            return when (displayFileName
                .substring(displayFileName.lastIndexOf(".").coerceAtLeast(0))
                .lowercase()) {
                ".png" -> FileTypes.PNG
                ".pdf" -> FileTypes.PDF
                ".jpg" -> FileTypes.JPEG
                else -> FileTypes.Other
            }
        }
    }
}
