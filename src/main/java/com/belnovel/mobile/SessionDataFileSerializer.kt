/*
 * Persists a single SessionData object with Java serialization in an app-private file named
 * session_data. All access goes through one lock shared by every instance. write deletes the file,
 * then writes a fresh stream. read returns an empty SessionData when the file is missing, and
 * tries to salvage a SessionData from a file that fails to read normally. Subclasses change only
 * how streams are opened.
 */
package com.belnovel.mobile

import android.content.Context
import com.belnovel.common.SerialVersionOverrideInputStream
import com.belnovel.common.BelnovelLog
import java.io.EOFException
import java.io.File
import java.io.FileNotFoundException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Default file serializer
 *
 * @param context context to create serializer for
 */
internal open class SessionDataFileSerializer(context: Context) {
    companion object {
        /**
         * Held in the companion, so every instance, including the encrypted subclass, synchronizes
         * on the same lock for the same file.
         */
        private val LOCK = Any()
        const val SESSION_DATA_FILE_NAME = "session_data"
    }
    internal val appContext: Context = context.applicationContext
    /**
     * getFileStreamPath resolves the name inside the app's private files directory.
     */
    internal val file: File = appContext.getFileStreamPath(SESSION_DATA_FILE_NAME)

    /**
     * write calls this while already holding LOCK; JVM monitors are reentrant, so the nested
     * synchronized does not block.
     */
    internal fun clear() {
        synchronized(LOCK) {
            if (file.exists()) file.delete()
        }
    }

    internal open fun openInputStream(): ObjectInputStream = SerialVersionOverrideInputStream(file.inputStream())

    internal open fun openOutputStream(): ObjectOutputStream = ObjectOutputStream(file.outputStream())

    internal fun read(): SessionData {
        synchronized(LOCK) {
            try {
                return openInputStream().use { stream ->
                    stream.readObject() as SessionData
                }
            } catch (e: FileNotFoundException) {
                BelnovelLog.v("Session data file does not exist. Creating new file")
                return SessionData()
            } catch (e: Exception) {
                BelnovelLog.w(e.message)
                BelnovelLog.i("Attempting to recover SessionData")
                val objects = ArrayList<Any>()
                openInputStream().use {
                    while (true) {
                        try {
                            objects.add(it.readObject())
                        } catch (eof: EOFException) {
                            break
                        }
                    }
                }
                // Try to pull the SessionData out of the recovered objects; if there is none,
                // the original failure is rethrown.
                objects
                    .filterIsInstance<SessionData>()
                    .firstOrNull()
                    ?.let {
                        BelnovelLog.i("Recovered SessionData from corrupted file")
                        return it
                    }
                throw e
            }
        }
    }

    internal fun write(data: SessionData) {
       synchronized(LOCK) {
           // Deleting first means the stream always starts a new file, which the encrypted
           // subclass also needs, because EncryptedFile cannot open output over an existing file.
           clear()
           openOutputStream().use { os ->
               os.writeObject(data)
               BelnovelLog.d("SessionData written/updated")
           }
       }
    }
}
