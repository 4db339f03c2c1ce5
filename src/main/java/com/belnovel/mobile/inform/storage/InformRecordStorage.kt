package com.belnovel.mobile.inform.storage

import android.graphics.Bitmap

import com.belnovel.mobile.inform.models.InformRecord

import java.io.File
import java.net.URI

/**
 * Interface for InformRecord storage
 */
internal interface InformRecordStorage {
    /**
     * Gets the record for a given id
     */
    suspend fun getRecord(id: String): InformRecord?

    /**
     * Gets all stored records
     */
    suspend fun getAllRecords(): List<InformRecord>

    /**
     * Stores an inform record
     */
    suspend fun putRecord(record: InformRecord): String

    /**
     * Removes the record with the given id
     */
    suspend fun removeRecord(id: String)

    /**
     * Clears all stored records
     */
    suspend fun clear()

    /**
     * Retrieve File from uri
     */
    suspend fun getFile(uri: URI): File

    /**
     * Saves a bitmap to a PNG file
     */
    suspend fun saveBitmapToFile(image: Bitmap): File
}
