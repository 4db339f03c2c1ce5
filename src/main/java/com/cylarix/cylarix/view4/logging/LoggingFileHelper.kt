/*
 * Appends a line of text to a named file in a CylaRix folder under the external storage Documents
 * directory. It first creates either folder, or the file, when missing. Each step is reported to
 * LoggingHelper.addEvent and to Timber. Errors while creating or writing the file are caught and
 * reported as an Error event, not thrown to the caller.
 */
package com.cylarix.cylarix.view4.logging

import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime
import timber.log.Timber

object LoggingFileHelper {

    /**
     * Appends content plus a newline to the named file under the external Documents/CylaRix
     * folder. Failures are logged, never thrown.
     */
    fun writeToFile(fileName: String, content: String ) {
        LoggingHelper.addEvent(Event(LoggingEventType.Info, LocalDateTime.now(), "Start writing to file: " + fileName + ", " + content.length + " characters", ""))
        Timber.d("Start writing to file: " + fileName + ", " + content.length + " characters")
        // The folder used is the external storage root plus /Documents/CylaRix, and fileName is
        // joined to it as given.
        val logPathDocuments = Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DOCUMENTS
        val logPath = logPathDocuments + "/CylaRix"
        val documentsFolder: File = File(logPathDocuments)
        // mkdir creates one level only, so Documents must exist before the CylaRix folder can be
        // made inside it.
        if (!documentsFolder.exists()) {
            // The mkdir result is only reported; execution continues whether or not the folder was
            // made.
            val result = documentsFolder.mkdir()
            LoggingHelper.addEvent(Event(LoggingEventType.Info, LocalDateTime.now(), "Documents folder doesn't exist, creating folder: " + result, ""))
        }
        val logFolder: File = File(logPath)
        if (!logFolder.exists()) {
            val result = logFolder.mkdir()
            LoggingHelper.addEvent(Event(LoggingEventType.Info, LocalDateTime.now(), "CylaRix folder doesn't exist, creating folder: " + result, ""))
        }
        val logFilePath: String = logPath + "/" + fileName
        val logFile: File = File(logFilePath)
        LoggingHelper.addEvent(Event(LoggingEventType.Info, LocalDateTime.now(), "Log file path: " + logPath + "/" + fileName, ""))
        try {
            if (!logFile.exists()) {
                logFile.createNewFile()
                LoggingHelper.addEvent(Event(LoggingEventType.Info, LocalDateTime.now(), "New file created", ""))
            }
            val file = File(logPath, fileName)
            // The true flag opens the stream in append mode, so earlier content is kept, and use
            // closes the stream even when a write throws.
            FileOutputStream(file, true).use { writer ->
                writer.write(content.toByteArray())
                writer.write("\n".toByteArray())
            }
        } catch (e: Exception) {
            // This title contains "error", so LoggingHelper also stores it as a Keyword event.
            LoggingHelper.addEvent(Event(LoggingEventType.Error, LocalDateTime.now(), "Error writing to log file", e.message))
            Timber.d("Error writing to file: " + e.message)
        }
        // These lines follow the try block, so they run whether the write succeeded or failed.
        Timber.d("Finish writing to file: " + logFile.absolutePath)
        Timber.d("Finish writing to file: " + logFile.canonicalPath)
        LoggingHelper.addEvent(Event(LoggingEventType.Info, LocalDateTime.now(), "Finish writing to file, absolutePath: " + logFile.absolutePath + "\n, canonicalPath: " + logFile.canonicalPath, ""))
    }

}
