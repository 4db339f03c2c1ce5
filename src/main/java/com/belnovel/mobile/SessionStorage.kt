package com.belnovel.mobile

import android.graphics.Bitmap
import com.belnovel.mobile.record.Record
import java.io.File
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap

/**
 * Persistent store of the V1 session: queued records, the images waiting for upload and the
 * data kept per bluetooth peripheral.
 */
interface SessionStorage {
    fun clear()

    fun deleteFile(identifier: String): Boolean

    fun getImage(identifier: String): File?

    /** Records whose image still has to be uploaded, by record identifier. */
    fun getImageRecordQueue(): MutableMap<String?, Record?>

    fun getQueuedRecords(): Queue<Record?>

    fun getRecord(identifier: String): Record?

    /** Image files, by record identifier. */
    fun getRecordImageMap(): MutableMap<String?, File?>

    fun putRecord(record: Record): Boolean

    fun removeRecord(record: Record): Boolean

    fun save()

    fun saveImageForRecord(record: Record, bitmap: Bitmap): File?

    fun getDataForBluetoothPeripheralID(matchID: Int): ConcurrentHashMap<String, ConcurrentHashMap<String, Any>>

    fun setDataForBluetoothPeripheral(setID: Int, data: ConcurrentHashMap<String, ConcurrentHashMap<String, Any>>)
}
