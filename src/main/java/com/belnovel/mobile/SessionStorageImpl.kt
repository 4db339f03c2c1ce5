/*
 * Keeps session records, record images, the stored user and per-peripheral Bluetooth data in one
 * SessionData object. That object is read from the serializer on first access and written back
 * through save(). Every method locks this instance. The getters return the live collections, so
 * callers that modify them change stored state directly. Only user changes and Bluetooth data call
 * save() here; changes to records and image queues stay in memory.
 */
package com.belnovel.mobile

import android.content.Context
import android.graphics.Bitmap
import com.belnovel.common.BitmapUtil
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.record.Record
import java.io.File
import java.io.IOException
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap

internal class SessionStorageImpl(context: Context, private val serializer: SessionDataFileSerializer) : SessionStorage, UserStorage {
    /**
     * The application context is held so a passed-in Activity is not kept alive by this object.
     */
    private val context: Context = context.applicationContext
    /**
     * Any read error is logged and replaced by a new SessionData(), so an unreadable file drops
     * the earlier session instead of failing every caller.
     */
    private val sessionData: SessionData by lazy {
        try {
            serializer.read()
        } catch (exception: Exception) {
            BelnovelLog.e(exception)
            BelnovelLog.e("Failed to read SessionData. Returning a new instance for compatibility")
            SessionData()
        }
    }

    /**
     * Image files are deleted before the map is cleared, because the map holds the only File
     * references. serializer.clear() then removes the persisted copy.
     */
    @Synchronized
    override fun clear() {
        getQueuedRecords().clear()
        getImageRecordQueue().clear()
        for (file in getRecordImageMap().values) {
            file?.delete()
        }
        getRecordImageMap().clear()
        serializer.clear()
    }

    /**
     * Returns false when the identifier has no image entry; otherwise it returns File.delete's
     * result.
     */
    override fun deleteFile(identifier: String): Boolean {
        synchronized(this) {
            val file = getImage(identifier) ?: return false
            return file.delete()
        }
    }

    @Synchronized
    override fun getImage(identifier: String): File? {
        return sessionData.imageQueue[identifier]
    }
    @Synchronized
    override fun getImageRecordQueue(): MutableMap<String?, Record?> {
        return sessionData.imageRecordQueue
    }
    @Synchronized
    override fun getQueuedRecords(): Queue<Record?> {
        return sessionData.records
    }

    /**
     * A linear scan by identifier that returns the first match, or null.
     */
    override fun getRecord(identifier: String): Record? {
        synchronized(this) {
            for (record in sessionData.records) {
                if (identifier == record.identifier) return record
            }
            return null
        }
    }

    @Synchronized
    override fun getRecordImageMap(): MutableMap<String?, File?> {
        return sessionData.imageQueue
    }

    @Synchronized
    override fun getStoredUser(): User? {
        return sessionData.user
    }

    /**
     * Removing any record with the same identifier first keeps at most one queued record per
     * identifier.
     */
    override fun putRecord(record: Record): Boolean {
        synchronized(this) {
            removeRecord(record)
            sessionData.records.add(record)
            return false
        }
    }

    /**
     * Matches by identifier, not object equality, then removes the stored instance. Returning
     * right after remove ends the iteration, so the loop never continues over a changed
     * collection. It returns true only when a match was removed.
     */
    override fun removeRecord(record: Record): Boolean {
        synchronized(this) {
            for (storedRecord in sessionData.records) {
                if (storedRecord.identifier == record.identifier) return sessionData.records.remove(storedRecord)
            }
            return false
        }
    }

    /**
     * Returns the previous user, or null, and persists the cleared state immediately.
     */
    @Synchronized
    override fun removeStoredUser(): User? {
        var userToRemove = getStoredUser()
        sessionData.user = null
        save()
        return userToRemove
    }

    /**
     * An IOException is only logged, so callers are not told the write failed; the in-memory data
     * stays as it was.
     */
    @Synchronized
    override fun save() {
        try {
            serializer.write(sessionData)
        } catch (exception: IOException) {
            BelnovelLog.e(exception)
        }
    }

    @Synchronized
    override fun saveImageForRecord(record: Record, bitmap: Bitmap): File? {
        return BitmapUtil.saveBitmapToPrivateStorage(context, bitmap)
    }

    @Synchronized
    override fun storeUser(user: User) {
        sessionData.user = user
        save()
    }

    @Synchronized
    override fun getDataForBluetoothPeripheralID(matchID: Int): ConcurrentHashMap<String, ConcurrentHashMap<String, Any>> {
        return sessionData.getDataForBluetoothPeripheralID(matchID)
    }

    /**
     * The new data is saved at once, unlike the record queues.
     */
    @Synchronized
    override fun setDataForBluetoothPeripheral(setID: Int, data: ConcurrentHashMap<String, ConcurrentHashMap<String, Any>>) {
        sessionData.setDataForBluetoothPeripheral(setID, data)
        save()
    }
}
