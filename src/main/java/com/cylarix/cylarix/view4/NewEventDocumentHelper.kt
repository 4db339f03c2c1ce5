/*
 * Downloads an event's document into the app data directory on a background IO coroutine, then
 * announces it through EventBus with a DownloadedEventDocument that carries the saved path. A
 * subscriber can pass that file to openDocument, which starts the image viewer only for JPEG and
 * PNG files. The target path must resolve inside the data directory before any request starts.
 */
package com.cylarix.cylarix.view4

import android.content.Context
import android.content.Intent
import com.cylarix.cylarix.network1.CylaRixService
import com.cylarix.cylarix.network1.v3Challenges.V3ProgramDocument
import com.cylarix.cylarix.view1.program.helpers.EventImageViewer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

object NewEventDocumentHelper {

    // Download file into the app data directory
    fun downloadDocument(eventDocument: V3ProgramDocument, service: CylaRixService, context: Context) {
        val baseDir = context.dataDir
        // The millisecond prefix gives each download a different name unless two start in the same
        // millisecond.
        val filePath =
            baseDir.absolutePath + File.separator + System.currentTimeMillis() + "_" +
                    eventDocument.label
        if (!isInsideDirectory(File(filePath), baseDir)) {
            Timber.d("Document path is outside the app data directory: $filePath")
            return
        }
        // Each call creates a new scope, so nothing cancels the download, and the function returns
        // before the file is written.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            try {
                val response = service.getEventFile(eventDocument.id, eventDocument.label).execute()
                if (response.isSuccessful) {
                    response.body()?.byteStream()?.saveToFile(filePath)
                    EventBus.getDefault().post(
                        DownloadedEventDocument(
                            filePath = filePath
                        )
                    )
                } else {
                    println(response.errorBody()?.string())
                }
            } catch (ex: Exception) {
                Timber.d("Exception: ${ex.message}")
            }
        }
    }

    private fun isInsideDirectory(file: File, directory: File): Boolean {
        return try {
            val basePath = directory.canonicalPath
            // The trailing separator stops a sibling such as "data-other" from matching the prefix
            // of "data".
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            // canonicalPath resolves ".." and symbolic links, so the check compares real
            // locations.
            file.canonicalPath.startsWith(prefix)
        } catch (ex: Exception) {
            // Any error while resolving paths counts as outside the directory.
            false
        }
    }

    /**
     * Will be posted by EventBus after download has been completed
     *
     * @param filePath: The path to the downloaded file
     */
    data class DownloadedEventDocument(
        val filePath: String
    )

    // Open image documents in the image viewer
    fun openDocument(file: File, context: Context) {
        /**
         * The extension check ignores case, and files of any other type are left unopened.
         */
        if (file.path.lowercase().endsWith(".jpeg") || file.path.lowercase()
                .endsWith(".jpg") || file.path.lowercase().endsWith(".png")
        ) {
            val intent = Intent(context, EventImageViewer::class.java)
            intent.putExtra("EXTRA_IMAGE_FILEPATH", file.absolutePath)
            context.startActivity(intent)
        }
    }
}
