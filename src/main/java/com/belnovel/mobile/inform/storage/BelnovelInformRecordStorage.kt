/*
 * Stores health records as JSON strings in one SharedPreferences file, keyed by record id, and
 * saves bitmaps as PNG files under a media folder in the app's no-backup directory. The Gson
 * serializer writes and reads records through the InformRecord base type, choosing the subtype by
 * the "type" label, so "sleep" becomes Sleep. putRecord reads the key through getRecord before
 * writing so that a record cannot replace one of another type. clear empties both the preferences
 * file and the media folder.
 */
package com.belnovel.mobile.inform.storage

import android.content.Context
import android.graphics.Bitmap

import com.google.gson.Gson
import com.belnovel.common.RuntimeTypeAdapterFactory
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.inform.infrastructure.Serializer
import com.belnovel.mobile.inform.models.InformRecord
import com.belnovel.mobile.inform.models.Intraday
import com.belnovel.mobile.inform.models.Measurement
import com.belnovel.mobile.inform.models.Nutrition
import com.belnovel.mobile.inform.models.Sleep
import com.belnovel.mobile.inform.models.Summary
import com.belnovel.mobile.inform.models.Workout
import com.belnovel.mobile.storage.StorageManager

import java.io.File
import java.net.URI
import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Belnovel record storage functions
 * @param context context of the library
 * @param storageManager storage system
 */
internal class BelnovelInformRecordStorage(
    context: Context,

    internal val storageManager: StorageManager,

    internal val serializer: Gson = Serializer.gson.newBuilder()
        .registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(InformRecord::class.java, "type", true)
                .registerSubtype(Measurement::class.java, "measurement")
                .registerSubtype(Summary::class.java, "summary")
                .registerSubtype(Sleep::class.java, "sleep")
                .registerSubtype(Workout::class.java, "workout")
                .registerSubtype(Nutrition::class.java, "nutrition")
                .registerSubtype(Intraday::class.java, "intraday")
        )
        .create(),

    private val storageDir: File = context.noBackupFilesDir,

    private val mediaStorageLocation: String = "/belnovel/media/",

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : InformRecordStorage {
    /**
     * Returns null both when the key is missing and when the stored JSON fails to parse, so
     * callers cannot tell the two cases apart.
     */
    override suspend fun getRecord(id: String) = withContext(dispatcher) {
        BelnovelLog.i("Fetching resource for id")
        val json = storageManager.getSharedPreferences(STORAGE_NAME).getString(id, null)

        if (json == null) {
            BelnovelLog.i("Inform Resource $id not found")
            null
        } else {
            BelnovelLog.i("Inform Resource found for $id")
            try {
                return@withContext serializer.fromJson(json, InformRecord::class.java)
            } catch (e: Exception) {
                BelnovelLog.e(e)
            }
            return@withContext null
        }
    }

    /**
     * Reads every stored value, and any entry that fails to parse is logged and dropped. The list
     * can therefore be shorter than the number of stored keys, and no ordering is imposed here.
     */
    override suspend fun getAllRecords(): List<InformRecord> = withContext(dispatcher) {
            return@withContext storageManager
                .getSharedPreferences(STORAGE_NAME)
                .all
                .values.map { it.toString() }
                .mapNotNull {
                    return@mapNotNull try {
                        serializer.fromJson(it, InformRecord::class.java)
                    } catch (e: Exception) {
                        BelnovelLog.e(e)
                        null
                    }
                }
    }

    override suspend fun putRecord(record: InformRecord) = withContext(dispatcher) {
        // The key is logId if set, otherwise id, otherwise a new random UUID. For example, a
        // record with a null logId and an id of "abc" is stored under "abc".
        val id = record.logId ?: record.id ?: UUID.randomUUID().toString()
        // An existing record of the same type is overwritten. One with a different type raises
        // IllegalStateException and nothing is written.
        val existing = getRecord(id)
        if (existing != null) {
            BelnovelLog.i("Resource already exists for $id")
            if (existing.type != record.type) {
                throw IllegalStateException("Resource type mismatch for $id")
            }
        }
        BelnovelLog.i("Storing resource for $id")
        // commit writes synchronously. The id is returned so that callers learn any generated key.
        storageManager.getSharedPreferences(STORAGE_NAME)
            .edit()
            .putString(id, serializer.toJson(record))
            .commit()
        BelnovelLog.i("Stored resource for $id")
        return@withContext id
    }

    override suspend fun removeRecord(id: String) = withContext(dispatcher) {
        // Removing a missing id only logs the fact and does not fail.
        if (storageManager.getSharedPreferences(STORAGE_NAME).contains(id)) {
            BelnovelLog.i("Removing resource for $id")
            storageManager.getSharedPreferences(STORAGE_NAME)
                .edit()
                .remove(id)
                .commit()
            BelnovelLog.i("Removed resource for $id")
        } else {
            BelnovelLog.i("No Resource for $id")
        }
    }

    override suspend fun clear() = withContext(dispatcher) {
        BelnovelLog.i("Clearing storage")
        // This is the same preferences file named by STORAGE_NAME, so every stored record is
        // removed.
        storageManager.getSharedPreferences("inform.resources.prefs")
            .edit()
            .clear()
            .commit() //TODO: what if this is false?
        // Also deletes every bitmap written by saveBitmapToFile.
        File(storageDir, mediaStorageLocation).deleteRecursively()
        BelnovelLog.i("Cleared storage")
    }

    override suspend fun getFile(uri: URI): File {
        return withContext(dispatcher) {
            // java.io.File accepts only absolute file-scheme URIs and throws
            // IllegalArgumentException for any other URI.
            File(uri)
        }
    }

    override suspend fun saveBitmapToFile(image: Bitmap): File {
        return withContext(dispatcher) {
            // The random UUID name gives each call a new file. The path is resolved relative to
            // storageDir even though the media location begins with a slash.
            val file = File(storageDir, "$mediaStorageLocation/${UUID.randomUUID()}.png")
            if (file.exists()){
                file.delete()
            }
            // The media folder is created on first use, and also again after clear has deleted it.
            file.parentFile?.mkdirs() //TODO: what if this is false?
            storageManager.openFileOutput(file.toURI()).use {
                // PNG is lossless, so the quality value of 100 has no effect. The stream is closed
                // by use.
                image.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            file
        }
    }

    private companion object {
        private const val STORAGE_NAME = "inform.resources.prefs"
    }
}
